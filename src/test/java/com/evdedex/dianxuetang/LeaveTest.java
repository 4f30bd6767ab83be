/*
 * Drives leave requests through the app against the seeded server. A trainee fills the form in
 * LeaveActivity and lists it in MyInitiatedActivity, and the head teacher approves or rejects it
 * in LeaveDetailActivity, reached from SpActivity's leave tab. Each screen is built from the
 * intent that its home row or list row fires, captured through homeRow or open. The tap, pick and
 * pickTime helpers idle the main looper after every click so posted dialogs appear before the next
 * step. Outcomes are checked both on screen and in server.db's leaves array, which holds two
 * requests at seed.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.LeaveActivity;
import com.evdedex.dianxuetang.activity.LeaveDetailActivity;
import com.evdedex.dianxuetang.activity.MyInitiatedActivity;
import com.evdedex.dianxuetang.activity.PhotoViewActivity;
import com.evdedex.dianxuetang.activity.SpActivity;
import com.evdedex.dianxuetang.fragment.tabs.LeaveFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leave requests: a trainee files one (请假) and sees it under 我发起的; the class's head teacher
 * approves it with a picture or rejects it with a reason (审批 → 请假).
 */
public class LeaveTest extends AppTestBase {

    /** 10001 files a leave for PXB001; it goes to the head teacher 10002 and shows in 我发起的. */
    @Test
    public void filesALeaveThatShowsInMyRequests() throws Exception {
        loginAs("10001");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class, homeRow(R.id.home_leave)).setup().get();
        // Waits until the activity holds its class list from the server before the class picker is
        // opened.
        await(() -> ReflectionHelpers.getField(leave, "leavePxbListBeans") != null);

        tap(leave.findViewById(R.id.tv_select_pxb));
        // Item 0 is the class PXB001, as the stored request shows.
        pick(0);
        // Slot 0 at the start maps to 08:00 and slot 1 at the end to 18:00, as the stored begda
        // and endda below show.
        pickTime(leave, R.id.tv_be, 2026, 12, 8, 0);
        pickTime(leave, R.id.tv_end, 2026, 12, 9, 1);
        ((EditText) leave.findViewById(R.id.et_sy)).setText("发烧就医");
        tap(leave.findViewById(R.id.btn_tj));
        // Submission is asynchronous; the form finishes once the server has accepted it.
        await(leave::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 2 is the first slot after the two seeded requests.
        JsonObject filed = server.db.getAsJsonArray("leaves").get(2).getAsJsonObject();
        assertEquals("10001", filed.get("pernr").getAsString());
        assertEquals("PXB001", filed.get("pxbid").getAsString());
        assertEquals("10002", filed.get("stepSpr").getAsString());
        // 00 is pending; approving sets 01 and rejecting sets 02, as the tests below check.
        assertEquals("00", filed.get("stepStatus").getAsString());
        // SimpleDateFormat parses in the JVM's default time zone, so the expected millisecond
        // values follow that zone.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(minutes.parse("2026-12-08 08:00").getTime(), filed.get("begda").getAsLong());
        assertEquals(minutes.parse("2026-12-09 18:00").getTime(), filed.get("endda").getAsLong());

        MyInitiatedActivity mine = Robolectric.buildActivity(MyInitiatedActivity.class, homeRow(R.id.home_my_initiated)).setup().get();
        // The request is found by its start time text, once the list has loaded and laid it out.
        View row = awaitRow((RecyclerView) mine.findViewById(R.id.recyclerView), "开始时间:2026-12-08 08:00");
        assertEquals("待审批", text(row, R.id.tv_tg));
        assertEquals("培训班名称:济南变电运维培训班", text(row, R.id.tv_pxb_name));
    }

    /** 我发起的 → the detail of a rejected request, with its reason and the opinion, no buttons. */
    @Test
    public void myRequestOpensItsDetail() throws Exception {
        loginAs("10001");
        MyInitiatedActivity mine = Robolectric.buildActivity(MyInitiatedActivity.class, homeRow(R.id.home_my_initiated)).setup().get();
        // The seeded request for this class is the rejected one.
        View row = awaitRow((RecyclerView) mine.findViewById(R.id.recyclerView), "济南营销服务培训班");
        assertEquals("审批驳回", text(row, R.id.tv_tg));

        LeaveDetailActivity detail = open(mine, row);

        assertEquals("审批驳回", text(detail, R.id.tv_sptype));
        assertEquals("单位值班", text(detail, R.id.tv_sy));
        assertEquals("值班请另行安排", text(detail, R.id.tv_yj));
        assertEquals("2025-05-05 00:00", text(detail, R.id.tv_be));
        // The approve and reject buttons stay hidden once a request has been decided.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn).getVisibility());
    }

    /**
     * 10002 approves 10003's request with a photo from the camera (none chosen is refused); the
     * uploaded picture is the compressed one, the approver's screen shows it, and the filer sees the
     * approval and the picture the server serves back.
     */
    @Test
    public void approvesWithACameraPicture() throws Exception {
        loginAs("10002");
        LeaveDetailActivity detail = openPendingAsApprover();
        tap(detail.findViewById(R.id.btn_ty));
        AlertDialog attach = (AlertDialog) ShadowDialog.getLatestDialog();
        attach.findViewById(R.id.btn_sure).performClick();
        // Confirming before any attachment is refused with a toast, and the same dialog is used
        // again below.
        assertEquals("请先上传附件", ShadowToast.getTextOfLatestToast());

        attach.findViewById(R.id.tv_xj).performClick();
        // The camera is started for a result; its intent is captured so that a result can be fed
        // back for it.
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A 64 by 48 bitmap in the data extra is the result the app reads as the camera photo.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // filepath is set once the app has written the compressed photo to a file; its bytes are
        // kept to compare with what the server stores.
        await(() -> ReflectionHelpers.getField(detail, "filepath") != null);
        byte[] compressed = Files.readAllBytes(new File((String) ReflectionHelpers.getField(detail, "filepath")).toPath());
        attach.findViewById(R.id.btn_sure).performClick();
        await(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject qj = server.db.getAsJsonArray("leaves").get(0).getAsJsonObject();
        assertEquals("01", qj.get("stepStatus").getAsString());
        assertArrayEquals(compressed, Base64.getDecoder().decode(qj.get("picture").getAsString()));
        assertEquals("审批通过", text(detail, R.id.tv_sptype));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn).getVisibility());
        // The picture shown on the approver's screen keeps the photo's 64 by 48 size.
        awaitPicture((ImageView) detail.findViewById(R.id.iv_img));

        // Switching user within the test replaces the token the client sends, so the filer's own
        // requests are listed.
        loginAs("10003");
        MyInitiatedActivity mine = Robolectric.buildActivity(MyInitiatedActivity.class, homeRow(R.id.home_my_initiated)).setup().get();
        View row = awaitRow((RecyclerView) mine.findViewById(R.id.recyclerView), "济南变电运维培训班");
        assertEquals("审批通过", text(row, R.id.tv_tg));
        LeaveDetailActivity filed = open(mine, row);
        awaitPicture((ImageView) filed.findViewById(R.id.iv_img));
        tap(filed.findViewById(R.id.iv_img));
        Intent big = shadowOf(filed).getNextStartedActivity();
        // The path extra carries the request id QJ001.
        assertEquals("QJ001", big.getStringExtra("path"));
        awaitPicture((ImageView) Robolectric.buildActivity(PhotoViewActivity.class, big).setup().get().findViewById(R.id.iv_photo));
    }

    /** rejecting asks for a reason (an empty one is refused), then the request is 驳回 with it. */
    @Test
    public void rejectsWithAReason() throws Exception {
        loginAs("10002");
        LeaveDetailActivity detail = openPendingAsApprover();
        tap(detail.findViewById(R.id.btn_bh));
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty reason is refused with a toast and leaves the dialog open for input.
        reason.findViewById(R.id.btn_sure).performClick();
        assertEquals("驳回意见不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());

        ((EditText) reason.findViewById(R.id.et_fknr)).setText("班级考核期间不准假");
        reason.findViewById(R.id.btn_sure).performClick();
        await(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject qj = server.db.getAsJsonArray("leaves").get(0).getAsJsonObject();
        assertEquals("02", qj.get("stepStatus").getAsString());
        // The reason is stored as remark and shown as the opinion on the detail screen.
        assertEquals("班级考核期间不准假", qj.get("remark").getAsString());
        assertEquals("审批驳回", text(detail, R.id.tv_sptype));
        assertEquals("班级考核期间不准假", text(detail, R.id.tv_yj));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn).getVisibility());
    }

    /** Leave form checks: no class, an end before the start (when picked, and after the start moves), no reason. */
    @Test
    public void refusesARequestWithoutClassReasonOrWithTheEndBeforeTheStart() throws Exception {
        loginAs("10001");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        await(() -> ReflectionHelpers.getField(leave, "leavePxbListBeans") != null);
        // Submitting before a class is chosen is the first thing refused.
        tap(leave.findViewById(R.id.btn_tj));
        assertEquals("请选择培训班", ShadowToast.getTextOfLatestToast());

        tap(leave.findViewById(R.id.tv_select_pxb));
        pick(0);
        pickTime(leave, R.id.tv_be, 2026, 12, 9, 1);
        // A morning end on the same day as an afternoon start is refused, and with no earlier end
        // the field keeps its placeholder.
        pickTime(leave, R.id.tv_end, 2026, 12, 9, 0);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(leave, R.id.tv_end));

        // An evening end on that day is accepted, so the missing reason is the next refusal.
        pickTime(leave, R.id.tv_end, 2026, 12, 9, 2);
        tap(leave.findViewById(R.id.btn_tj));
        assertEquals("请假事由不能为空", ShadowToast.getTextOfLatestToast());

        // Moving the start to the next morning leaves the end earlier than it, and the check at
        // submit catches this.
        pickTime(leave, R.id.tv_be, 2026, 12, 10, 0);
        ((EditText) leave.findViewById(R.id.et_sy)).setText("发烧就医");
        tap(leave.findViewById(R.id.btn_tj));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(leave.isFinishing());
        // Still two requests: none of the refused submissions reached the server.
        assertEquals(2, server.db.getAsJsonArray("leaves").size());
    }

    /** an end refused as earlier than the start leaves the end shown, and that end is sent. */
    @Test
    public void aRefusedEndKeepsTheEndShown() throws Exception {
        loginAs("10001");
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class, homeRow(R.id.home_leave)).setup().get();
        await(() -> ReflectionHelpers.getField(leave, "leavePxbListBeans") != null);
        tap(leave.findViewById(R.id.tv_select_pxb));
        pick(0);
        pickTime(leave, R.id.tv_be, 2026, 12, 9, 1);
        pickTime(leave, R.id.tv_end, 2026, 12, 10, 0);
        // After an accepted end on the next morning, a same-day morning end is refused, and the
        // earlier choice stays shown and is sent as 08:00.
        pickTime(leave, R.id.tv_end, 2026, 12, 9, 0);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-10 上午", text(leave, R.id.tv_end));

        ((EditText) leave.findViewById(R.id.et_sy)).setText("发烧就医");
        tap(leave.findViewById(R.id.btn_tj));
        await(leave::isFinishing);
        JsonObject filed = server.db.getAsJsonArray("leaves").get(2).getAsJsonObject();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-10 08:00").getTime(), filed.get("endda").getAsLong());
    }

    // ---- helpers ----

    /** The intent that the home's row starts. */
    static Intent homeRow(int id) {
        // A fresh MainActivity is built on each call; the intent the clicked row starts is
        // returned without being started.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** 审批 → 请假 tab → the pending request of 10003, opened as the list opens it. */
    private LeaveDetailActivity openPendingAsApprover() throws Exception {
        SpActivity sp = Robolectric.buildActivity(SpActivity.class, homeRow(R.id.home_sp)).setup().get();
        // The row is found by the filer's name.
        View row = awaitRow(list(sp, LeaveFragment.class), "王强");
        assertEquals("待审批", text(row, R.id.tv_tg));
        LeaveDetailActivity detail = open(sp, row);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btn).getVisibility());
        assertEquals("待审批", text(detail, R.id.tv_sptype));
        return detail;
    }

    /** The list of the tab showing this fragment class. */
    static RecyclerView list(SpActivity sp, Class<? extends Fragment> tab) {
        // Searches only fragments the manager already holds, and throws AssertionError if the
        // tab's fragment isn't there.
        for (Fragment fragment : sp.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps the row and starts the detail screen it asks for. */
    private static LeaveDetailActivity open(Activity from, View row) {
        tap(row);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LeaveDetailActivity.class, intent).setup().get();
    }

    /** The list's row that shows this text, once the list's answer is there and laid out. */
    static View awaitRow(RecyclerView list, String shown) throws InterruptedException {
        // row is called once more after the wait, so the view returned comes from the latest
        // layout.
        await(() -> row(list, shown) != null);
        return row(list, shown);
    }

    /** The list's row that shows this text now (after a frame's layout), or null. */
    static View row(RecyclerView list, String shown) {
        // Advancing the main looper 20 ms lets pending layout run, so the children reflect the
        // adapter's latest data; only attached children are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first: a TextView matches when its text contains the string, and a group matches if
     * any descendant does; substring matching lets a label prefix come before the text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the image view shows the 64 x 48 photo. */
    private static void awaitPicture(ImageView image) throws InterruptedException {
        // The 64 by 48 size tells the test's photo apart from any other image the view might hold.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(48, shown.getHeight());
    }

    /** Picks a date in the date dialog and a time of day (0 上午, 1 下午, 2 晚上) in the list after it. */
    private static void pickTime(Activity activity, int field, int year, int month, int day, int timeOfDay) {
        tap(activity.findViewById(field));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 12 is passed as 11.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date's handler show the time-of-day list, which pick then finds as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        pick(timeOfDay);
    }

    /** Taps the item of the list dialog showing now. */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The position and the id are both the index; no item view is passed.
        dialog.getListView().performItemClick(null, index, index);
        // Idling runs the work the click posts, such as the next dialog or a toast.
        ShadowLooper.idleMainLooper();
    }

    static void tap(View view) {
        // Idling after the click runs anything it posted, so dialogs and toasts are there when the
        // caller checks.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
