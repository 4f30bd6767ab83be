/*
 * Drives the report-in and QR sign-in screens of a training class end to end under Robolectric. It
 * checks both the views and the records those screens leave in the shared JSON `db`. Each test
 * logs in as a fixed user and builds each next activity from the intent the previous screen
 * started. It waits with `await` for asynchronous loads before asserting. `scan` feeds the scanner
 * a synthetic camera frame that holds a QR code, and `todaysTimes` reads back how many sign-in
 * slots today's record has filled. The list, row and text helpers come from `TrainClassTest`, so
 * both classes read the same data.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.evdedex.dianxuetang.activity.AppLySignActivity;
import com.evdedex.dianxuetang.activity.CurrentTrainClassesActivity;
import com.evdedex.dianxuetang.activity.FullScannerActivity;
import com.evdedex.dianxuetang.activity.SignInRecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.evdedex.dianxuetang.TrainClassTest.db;
import static com.evdedex.dianxuetang.TrainClassTest.drawable;
import static com.evdedex.dianxuetang.TrainClassTest.homeRow;
import static com.evdedex.dianxuetang.TrainClassTest.rows;
import static com.evdedex.dianxuetang.TrainClassTest.signup;
import static com.evdedex.dianxuetang.TrainClassTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training classes: reporting in online (在线报到), the sign-in record and the
 * QR sign-in.
 */
public class TrainClassSignInTest extends AppTestBase {

    @Test
    public void onlineReportInChecksTheUserIn() throws Exception {
        // User 10003 is signed up to PXB001 but has not reported in, so the first row starts with
        // the exclamation icon.
        loginAs("10003");
        Intent intent = homeRow(R.id.home_current_train_classes);
        ActivityController<CurrentTrainClassesActivity> list = Robolectric.buildActivity(CurrentTrainClassesActivity.class, intent).setup();
        View decor = list.get().getWindow().getDecorView();
        // The list loads asynchronously, so both rows must be bound before any row is read.
        await(() -> rows(decor).size() == 2);
        assertEquals(R.drawable.icon_tanhao, drawable(rows(decor).get(0), R.id.has_checked));
        rows(decor).get(0).performClick();
        Intent apply = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("PXB001", apply.getStringExtra("id"));
        // The default of true makes this fail if the extra is missing, so it proves the flag was
        // sent as false.
        assertFalse(apply.getBooleanExtra("is_checkedin", true));

        // Pausing and stopping the list mirrors leaving it for the sign screen, so the later
        // restart triggers the same reload as coming back.
        list.pause().stop();
        AppLySignActivity sign = Robolectric.buildActivity(AppLySignActivity.class, apply).setup().get();
        assertEquals("培训时间：2026-12-01~2030-12-31", text(sign, R.id.apply_sign_time));
        sign.findViewById(R.id.apply_sign_bao).performClick();
        // The report-in request answers later, and the success toast marks its end; only after it
        // can the button and the stored sign-up be checked.
        await(() -> "报到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已报到", text(sign, R.id.apply_sign_bao));
        assertFalse(sign.findViewById(R.id.apply_sign_bao).isEnabled());
        // This reads the live sign-up record, so it confirms the report-in reached the data and
        // not only the screen.
        assertTrue(signup("10003", "PXB001").get("checkIn").getAsBoolean());

        list.restart().resume(); // back to the list, which reloads
        await(() -> drawable(rows(decor).get(0), R.id.has_checked) == R.drawable.icon_duihao);
        // The sign activity is still alive, so its sign-in button can still be tapped after the
        // list resumed.
        sign.findViewById(R.id.apply_sign_in).performClick();
        Intent record = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignInRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("PXB001", record.getStringExtra("id"));
    }

    @Test
    public void qrSignInAddsARecord() throws Exception {
        // User 10001 has already reported in to PXB001, which is why is_checkedin is passed as
        // true below.
        loginAs("10001");
        // as 在线报到 opens a class reported in to
        AppLySignActivity sign = Robolectric.buildActivity(AppLySignActivity.class, new Intent()
                .putExtra("id", "PXB001").putExtra("cover_url", "JD01").putExtra("is_checkedin", true)
                .putExtra("pxbName", "济南变电运维培训班").putExtra("begda", "2026-12-01").putExtra("endda", "2030-12-31"))
                .setup().get();
        assertFalse(sign.findViewById(R.id.apply_sign_bao).isEnabled());
        sign.findViewById(R.id.apply_sign_in).performClick();
        SignInRecordActivity record = Robolectric.buildActivity(SignInRecordActivity.class,
                shadowOf(sign).getNextStartedActivity()).setup().get();
        // Before any scan in this test, the header counts three sign-ins.
        await(() -> "3次".equals(text(record, R.id.tv_name)));
        List<View> rows = rows(record.getWindow().getDecorView());
        assertEquals(4, rows.size()); // a time signed twice shows once
        assertEquals(stamp("1796169900000"), text(rows.get(0), R.id.sign_in_record_time)); // the latest day first

        // Tapping sign-in closes the record screen and starts the scanner, which is built from
        // that started intent.
        record.findViewById(R.id.sign_in).performClick();
        assertTrue(record.isFinishing());
        FullScannerActivity scanner = Robolectric.buildActivity(FullScannerActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        // `scan` returns at once, but the sign-in request answers later, hence the wait for the
        // toast.
        scan(scanner, "PXB001");
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(scanner.isFinishing());
        // Today's record now has one filled slot, while the header total rises from three to four.
        assertEquals(1, todaysTimes("10001", "PXB001"));

        SignInRecordActivity again = Robolectric.buildActivity(SignInRecordActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        await(() -> "4次".equals(text(again, R.id.tv_name)));

        // scanned again a second later: that time comes first, as the latest
        String first = text(rows(again.getWindow().getDecorView()).get(0), R.id.sign_in_record_time);
        // Record times are shown to the second, so a full second's wait keeps the second scan's
        // time distinct from the first.
        Thread.sleep(1000);
        FullScannerActivity second = Robolectric.buildActivity(FullScannerActivity.class,
                new Intent().putExtra("id", "PXB001")).setup().get();
        scan(second, "PXB001");
        // A refused sign-in leaves the scanner open, so its finishing marks success here.
        await(second::isFinishing);
        SignInRecordActivity latest = Robolectric.buildActivity(SignInRecordActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        await(() -> "5次".equals(text(latest, R.id.tv_name)));
        // The time that was latest has moved to the second row, so the rows are ordered newest
        // first by time within a day too.
        assertEquals(first, text(rows(latest.getWindow().getDecorView()).get(1), R.id.sign_in_record_time));
    }

    @Test
    public void signInIsRefusedForAnotherClassesCodeOrBeforeReportingIn() throws Exception {
        loginAs("10003");
        FullScannerActivity scanner = Robolectric.buildActivity(FullScannerActivity.class,
                new Intent().putExtra("id", "PXB001")).setup().get();
        // A code for another class is refused without a request, so its toast can be read straight
        // away.
        scan(scanner, "PXB002");
        assertEquals("不是本培训班的签到二维码", ShadowToast.getTextOfLatestToast());

        scan(scanner, "PXB001"); // signed up, but not reported in
        // The class code matches, so the refusal now depends on the user's report-in state.
        await(() -> "未报到，不能签到".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in keeps the scanner open for another try.
        assertFalse(scanner.isFinishing());
        assertEquals(0, todaysTimes("10003", "PXB001"));
    }

    // ---- helpers ----

    /** Holds a QR code of this text before the camera: one NV21 preview frame. */
    private static void scan(FullScannerActivity scanner, String text) throws Exception {
        // The camera is read from the private field by this name, so renaming mCamera breaks every
        // scanning test.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luminance plane followed by interleaved chroma,
        // width*height*3/2 bytes in all; a 640x480 preview gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Chroma 128 is neutral, so the picture has no colour.
        Arrays.fill(frame, (byte) 128);
        // Only the first width*height bytes are luminance, and these are set to white.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        // The code is 300x300, so the preview must be at least that size in each direction, or the
        // offsets go negative and the writes fall outside the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // These centre the code; for 640x480, left = 170 and top = 90.
        int left = (size.width - 300) / 2;
        int top = (size.height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // Each dark module becomes black luminance at row top+y, column left+x of the
                    // plane.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // This hands the frame to the preview callback the scanner registered, as a real camera
        // would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static String stamp(String millis) {
        // The pattern is the one the record rows show, in the JVM's default time zone.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(Long.parseLong(millis)));
    }

    /** How many times the user signed in to the class today. */
    private static int todaysTimes(String pernr, String pxbid) {
        // This is today in the kqdate form; a run that crosses midnight between the scan and this
        // read would look at the wrong day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the first record that matches user, class and today is counted; with three slots
        // the result is 0 to 3.
        for (JsonElement item : db().getAsJsonArray("signIns")) {
            JsonObject r = item.getAsJsonObject();
            if (r.get("pernr").getAsString().equals(pernr) && r.get("pxbid").getAsString().equals(pxbid)
                    && r.get("kqdate").getAsString().equals(today)) {
                // A slot counts once its key is present, whatever its value.
                return (r.has("sign1time") ? 1 : 0) + (r.has("sign2time") ? 1 : 0) + (r.has("sign3time") ? 1 : 0);
            }
        }
        return 0;
    }
}
