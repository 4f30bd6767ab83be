/*
 * These tests exercise SettingsActivity and the rating and feedback screens it opens. @Before logs
 * in as 10001 and builds the settings screen from the Intent that AccountTest.fromHome returns for
 * the settings row. Small helpers read the drawable resource behind the push tick and the message
 * of the newest AlertDialog. Tests change server.db or the app's cache directory, then check both
 * what the screen shows and what was stored.
 */
package com.evdedex.dianxuetang;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.FeedBackActivity;
import com.evdedex.dianxuetang.activity.GradeAppActivity;
import com.evdedex.dianxuetang.activity.SettingsActivity;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;


import static com.evdedex.dianxuetang.AccountTest.awaitToast;
import static com.evdedex.dianxuetang.AccountTest.confirm;
import static com.evdedex.dianxuetang.AccountTest.fromHome;
import static com.evdedex.dianxuetang.AccountTest.tap;
import static com.evdedex.dianxuetang.AccountTest.text;
import static com.evdedex.dianxuetang.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: message push, cache, update check, rating and feedback.
 */
public class SettingsTest extends AppTestBase {

    private SettingsActivity settings;

    @Before
    public void openSettings() {
        loginAs("10001");
        settings = Robolectric.buildActivity(SettingsActivity.class, fromHome(R.id.home_settings)).setup().get();
    }

    private static int tick(SettingsActivity settings) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so the tick
        // can be compared with R.drawable.tick_on and tick_off.
        return shadowOf(((ImageView) settings.findViewById(R.id.msg_push_tick)).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog dialog() {
        // The cast throws ClassCastException if the newest dialog is not a support-library
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework id of an AlertDialog's message TextView.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pushSwitchIsSavedAndShownOnReturn() {
        // Push starts switched on for a fresh login.
        assertEquals(R.drawable.tick_on, tick(settings));

        tap(settings, R.id.msg_push_tick);

        assertEquals(R.drawable.tick_off, tick(settings));
        // The tap is stored through LoginManager, not only drawn.
        assertFalse(LoginManager.getInstance(settings).isMsgPushOn());
        // A second SettingsActivity, built without the home Intent, reads the stored value and
        // also shows the tick off.
        assertEquals(R.drawable.tick_off, tick(Robolectric.setupActivity(SettingsActivity.class)));
    }

    @Test
    public void clearsTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes; at 1024 bytes per K this shows as 2.00K, with two decimals.
            out.write(new byte[2048]);
        }
        // Built after the write, because the size is measured when the screen starts.
        settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("2.00K", text(settings, R.id.cache_amount));

        tap(settings, R.id.ll_clear_cache);

        assertEquals("清除成功", message(dialog()));
        // An emptied cache reads 0K, without decimals.
        assertEquals("0K", text(settings, R.id.cache_amount));
        assertFalse(cached.exists());
    }

    @Test
    public void offersTheNewerVersionForDownload() throws InterruptedException {
        assertEquals("1.0", text(settings, R.id.tv_ver));
        tap(settings, R.id.ll_check_updates);
        // The version check answers asynchronously, so the test waits until an AlertDialog is the
        // latest dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("新增消息中心与资讯", message(dialog()));
        // The neutral button starts an ACTION_VIEW Intent for the download link, as the lines
        // below check.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-download.example/app", download.getDataString());
    }

    @Test
    public void saysUpToDateWhenTheInstalledVersionIsTheLatest() throws InterruptedException {
        JsonObject installed = new JsonObject();
        installed.addProperty("platform", "Android");
        installed.addProperty("appversion", "1.0");
        // Adding an Android entry equal to the installed 1.0 makes the check find nothing newer.
        // It then shows a toast and no dialog.
        server.db.getAsJsonArray("appVersions").add(installed);

        tap(settings, R.id.ll_check_updates);

        awaitToast("已是最新版本");
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void ratingIsAddedToTheAverage() throws InterruptedException {
        tap(settings, R.id.grade_app);
        // Kept so that a second rating screen can later be built from the same Intent.
        Intent start = shadowOf(settings).getNextStartedActivity();
        GradeAppActivity grade = Robolectric.buildActivity(GradeAppActivity.class, start).setup().get();
        await(() -> text(grade, R.id.average_score_1).equals("平均得分:90.0"));
        // The bar shows the average divided by 20: 90.0 gives 4.5 stars.
        assertEquals(4.5f, ((RatingBar) grade.findViewById(R.id.average_score)).getRating(), 0);

        ((RatingBar) grade.findViewById(R.id.grade_score)).setRating(3);
        // The same factor applies in reverse: three stars are submitted as 60.0.
        tap(grade, R.id.submit_score);
        assertEquals("确定提交评分60.0吗？", message(dialog()));
        confirm();
        awaitToast("提交成功");
        // A successful submit closes the rating screen.
        assertTrue(grade.isFinishing());

        GradeAppActivity again = Robolectric.buildActivity(GradeAppActivity.class, start).setup().get();
        // A fresh screen loads the new mean, which drops from 90.0 to 80.0 once 60.0 is stored.
        await(() -> text(again, R.id.average_score_1).equals("平均得分:80.0"));
    }

    private FeedBackActivity openFeedback() throws InterruptedException {
        tap(settings, R.id.my_feedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The three problem types arrive from the server as radio buttons; until then the group
        // has fewer children.
        await(() -> ((RadioGroup) feedback.findViewById(R.id.feedback_type)).getChildCount() == 3);
        return feedback;
    }

    @Test
    public void sendsFeedbackOfAType() throws InterruptedException {
        FeedBackActivity feedback = openFeedback();
        RadioGroup types = feedback.getView(R.id.feedback_type);
        assertEquals("使用问题", ((TextView) types.getChildAt(1)).getText().toString());

        // Child 1, 使用问题, is stored as problemType 2, so the stored type is the child index plus
        // one.
        types.check(types.getChildAt(1).getId());
        type(feedback, R.id.ques_describe, "消息中心无法删除消息");
        tap(feedback, R.id.submit_feedback);
        assertEquals("确定提交吗？", message(dialog()));
        confirm();
        awaitToast("提交成功");

        assertTrue(feedback.isFinishing());
        JsonArray kept = server.db.getAsJsonArray("feedbacks");
        // The feedback just sent is the last entry of the feedbacks list.
        JsonObject sent = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("10001", sent.get("pernr").getAsString());
        assertEquals(2, sent.get("problemType").getAsInt());
        assertEquals("消息中心无法删除消息", sent.get("questionOption").getAsString());
    }

    @Test
    public void feedbackNeedsATypeAndADescription() throws InterruptedException {
        FeedBackActivity feedback = openFeedback();
        tap(feedback, R.id.submit_feedback);
        // The type is checked before the description, so an empty form reports the missing type
        // first.
        assertEquals("请选择问题类型！", ShadowToast.getTextOfLatestToast());

        RadioGroup types = feedback.getView(R.id.feedback_type);
        types.check(types.getChildAt(0).getId());
        tap(feedback, R.id.submit_feedback);
        assertEquals("请描述问题！", ShadowToast.getTextOfLatestToast());
        // Neither failed check submits or closes the screen.
        assertFalse(feedback.isFinishing());
    }
}
