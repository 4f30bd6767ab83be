/*
 * Exercises the class centre and what it opens: the base introduction, the arrangement tabs and
 * the courseware download, each against seeded server data. Screens are built straight from the
 * intents the previous screen fired. Server answers land on the main looper, so each check first
 * awaits a visible sign of them, such as a notice text or a row count. Some tests edit server.db
 * before opening the screen so its first request sees the change, and the base class reseeds
 * between tests. The row helper is shared with other tests.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.BaseIntroductionActivity;
import com.evdedex.dianxuetang.activity.TrainArrangeActivity;
import com.evdedex.dianxuetang.activity.TrainClassCenterActivity;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.fragment.tabs.StudentsListFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainManageRulesFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainPlansFragment;
import com.evdedex.dianxuetang.fragment.tabs.WarmPromptFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class centre: guide chain, arrangement tabs, courseware download. */
public class ClassCentreTest extends AppTestBase {

    /** The class centre as TrainClassFragment opens it for a checked-in class. */
    private static TrainClassCenterActivity centre(String pxbid, String pxddId) {
        // The second argument is sent as the extra cover_url; the centre later passes it on as
        // logo, as the introduction test checks with JD01.
        return Robolectric.buildActivity(TrainClassCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TrainClassCenterActivity.class).putExtra("id", pxbid).putExtra("cover_url", pxddId)).setup().get();
    }

    /**
     * Throws if the view is missing or not a TextView, which inside an await ends the test with an
     * error instead of waiting.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list laid out tall enough for every row; the texts of {@code id} in each row (none yet: empty). */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Before the adapter is set there are no rows, so an await on a row count just keeps
        // waiting.
        if (list.getAdapter() == null) {
            return texts;
        }
        // An exact 1080 by 20000 pixel layout gives every position a bound view holder; at a
        // normal height, rows off screen would have none and the lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            // Rows without a view of this id are skipped rather than counted as empty.
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Only fragments already added to the manager are searched, so a pager page must be
        // created before its fragment can be found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls the list down and waits until its answer is shown (the spinner stops). */
    private static void pull(BaseRecyclerViewFragment<?> list) throws InterruptedException {
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeRefreshLayout);
        // Set first so the await below starts from a spinning state; otherwise it could pass at
        // once, before the answer arrives.
        swipe.setRefreshing(true);
        list.onRefresh();
        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void centreShowsNameAndNoticeAndOpensTheBaseIntroduction() throws InterruptedException {
        loginAs("10001");
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        // Waiting on the notice text means the class's answer has arrived before the name and the
        // dialog are checked.
        await(() -> text(centre, R.id.to_students_text).startsWith("各位学员：欢迎参加济南变电运维培训班"));

        assertEquals("济南变电运维培训班", text(centre, R.id.tv_name));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        centre.findViewById(R.id.train_base).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(BaseIntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JD01", next.getStringExtra("logo"));
        assertEquals("济南变电运维培训班", next.getStringExtra("pxbName"));

        BaseIntroductionActivity base = Robolectric.buildActivity(BaseIntroductionActivity.class, next).setup().get();
        assertEquals("济南变电运维培训班", text(base, R.id.tv_pxb_name));
        assertTrue(text(base, R.id.tv_xcjj).startsWith("济南培训基地位于历下区"));
        // The logo comes by its own request, so the test waits until the image view holds a
        // bitmap.
        await(() -> ((ImageView) base.findViewById(R.id.iv_logo)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void unknownClassRunsTheChainToItsEndWithoutBaseOrNotice() throws InterruptedException {
        loginAs("10001");
        TrainClassCenterActivity centre = centre("PXB999", "JD01");
        // An unknown class brings no text to wait for, so the closing of the loading dialog marks
        // the end of the chain.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("", text(centre, R.id.tv_name));
        assertEquals(View.GONE, centre.findViewById(R.id.train_base).getVisibility());
        assertEquals("", text(centre, R.id.to_students_text));
    }

    @Test
    public void classWithoutANameStillGetsItsHeaderAndNotice() throws InterruptedException {
        loginAs("10001");
        // Removes the name from the first seeded class, which the centre then opens as PXB001; the
        // reset before the next test restores it.
        server.db.getAsJsonArray("classes").get(0).getAsJsonObject().remove("pxbName");
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        await(() -> text(centre, R.id.to_students_text).startsWith("各位学员：欢迎参加济南变电运维培训班"));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(centre, R.id.tv_name));
        // The header still gets its bg_ts image when the name is missing.
        assertEquals(R.drawable.bg_ts, shadowOf(((ImageView) centre.findViewById(R.id.iv_t)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void arrangementTabsShowScheduleRulesRosterAndPrompt() throws InterruptedException {
        loginAs("10001");
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        centre.findViewById(R.id.train).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        // Index 1 is the page the arrangement screen opens on, as the pager check below shows.
        assertEquals(1, next.getIntExtra("index", -1));
        TrainArrangeActivity arrange = Robolectric.buildActivity(TrainArrangeActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) arrange.findViewById(R.id.view_pager_train_arrange);
        assertEquals(1, pager.getCurrentItem());

        TrainPlansFragment plans = fragment(arrange, TrainPlansFragment.class);
        TrainManageRulesFragment rules = fragment(arrange, TrainManageRulesFragment.class);
        StudentsListFragment roster = fragment(arrange, StudentsListFragment.class);
        RecyclerView planList = plans.getView().findViewById(R.id.recyclerView);
        RecyclerView ruleList = rules.getView().findViewById(R.id.recyclerView);
        RecyclerView rosterList = roster.getView().findViewById(R.id.recyclerView);
        // The roster's count of three includes a header row of column titles, so it holds two
        // students.
        await(() -> rows(planList, R.id.train_plan_name).size() == 3 && rows(ruleList, R.id.name).size() == 4
                && rows(rosterList, R.id.tv_name).size() == 3);

        assertEquals("课程名称：变电站设备巡视", rows(planList, R.id.train_plan_name).get(0));
        assertEquals("授课教师：陈静", rows(planList, R.id.train_plan_teacher).get(1));
        assertArrayEquals(new String[]{"班主任职责", "教学管理规定", "请假管理规定", "生活管理规定"},
                rows(ruleList, R.id.name).toArray());
        assertEquals("请假须经班主任批准，一天以上报培训中心备案。", rows(ruleList, R.id.rules).get(2));
        assertArrayEquals(new String[]{"姓名", "张伟", "王强"}, rows(rosterList, R.id.tv_name).toArray());
        assertArrayEquals(new String[]{"性别", "男", "男"}, rows(rosterList, R.id.tv_sex).toArray());
        // The second student has no room on record and shows an empty cell.
        assertArrayEquals(new String[]{"房间号", "305", ""}, rows(rosterList, R.id.tv_room).toArray());

        // A second load (pull to refresh) replaces the rows instead of adding to them.
        pull(rules);
        pull(roster);
        assertEquals(4, rows(ruleList, R.id.name).size());
        assertEquals(3, rows(rosterList, R.id.tv_name).size());

        // Moving to page 3 and idling lets the pager create WarmPromptFragment, which the lookup
        // below needs.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        WarmPromptFragment prompt = fragment(arrange, WarmPromptFragment.class);
        await(() -> "基地一号餐厅".equals(((TextView) prompt.getView().findViewById(R.id.eating_room)).getText().toString()));
        assertEquals("李娜 13800000002", ((TextView) prompt.getView().findViewById(R.id.contact_member)).getText().toString());
        assertEquals("0531-88880001", ((TextView) prompt.getView().findViewById(R.id.service_phone)).getText().toString());
    }

    @Test
    public void coursewareIsDownloadedToTheCoursewareFolderAndOpenedInWps() throws Exception {
        loginAs("10001");
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        View download = centre.findViewById(R.id.down_load_file);
        // Tapping only once the control is visible keeps the click from landing on a view that is
        // still hidden.
        await(() -> download.getVisibility() == View.VISIBLE);
        download.performClick();
        // Peeking leaves the intent in place for the get below; the download and the open happen
        // asynchronously.
        await(() -> shadowOf(centre).peekNextStartedActivity() != null);

        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("cn.wps.moffice_eng", open.getComponent().getPackageName());
        // The intent's data carries the file's path, so the saved file can be read back from disk.
        File file = new File(open.getData().getPath());
        assertEquals("变电运维规程.txt", file.getName());
        assertEquals("课件", file.getParentFile().getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("变电运维规程\n一、倒闸操作"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutWpsTheDownloadSaysWhereTheFileIs() throws InterruptedException {
        loginAs("10001");
        // With activity checking on, starting an intent that no installed activity handles throws,
        // which makes the WPS open fail as on a phone without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        View download = centre.findViewById(R.id.down_load_file);
        await(() -> download.getVisibility() == View.VISIBLE);
        download.performClick();
        await(() -> "打开wps异常,请确保手机已安装WPS".equals(ShadowToast.getTextOfLatestToast()));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message names the folder under Download where the file was saved.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("【Download】-【课件】"));
    }

    @Test
    public void classWithoutCoursewareShowsNoDownload() throws InterruptedException {
        loginAs("10001");
        TrainClassCenterActivity centre = centre("PXB003", "JD01");
        // PXB003's notice marks its load as finished before the download control is checked.
        await(() -> text(centre, R.id.to_students_text).startsWith("济南营销服务培训班已结业"));

        assertEquals(View.GONE, centre.findViewById(R.id.down_load_file).getVisibility());
    }

    @Test
    public void rosterShowsAStudentWithNoSexOnRecord() throws InterruptedException {
        loginAs("10001");
        // Removing sex from the third seeded user before the centre opens makes the roster load
        // without it.
        server.db.getAsJsonArray("users").get(2).getAsJsonObject().remove("sex");   // 王强
        TrainClassCenterActivity centre = centre("PXB001", "JD01");
        centre.findViewById(R.id.train).performClick();
        TrainArrangeActivity arrange = Robolectric.buildActivity(TrainArrangeActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView rosterList = fragment(arrange, StudentsListFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> rows(rosterList, R.id.tv_name).size() == 3);

        assertArrayEquals(new String[]{"姓名", "张伟", "王强"}, rows(rosterList, R.id.tv_name).toArray());
        // Row 0 is the header, so row 1 is the first student, whose sex is unaffected.
        assertEquals("男", rows(rosterList, R.id.tv_sex).get(1));
    }
}
