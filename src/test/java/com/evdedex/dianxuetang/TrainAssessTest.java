/*
 * These tests follow a class's two assessments through MainActivity's fragments and the fill-in
 * activities. home() logs in as 10001 and waits for the current class row; overview and overviewOf
 * put a TrainAssessFragment on main_container and wait until both titles have loaded. top() finds
 * the visible fragment in that container, and tests poll it to follow navigation. Time is driven
 * by hand: tap idles the main looper, later advances its clock, and settle advances 20 ms per poll
 * so lists lay out and timers fire. Outcomes are read from server.db's pg1Results, pg2Results and
 * wrongBooks, which some tests change to make the server fail.
 */
package com.evdedex.dianxuetang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.LevelOneAssessActivity;
import com.evdedex.dianxuetang.activity.LevelOneFillInActivity;
import com.evdedex.dianxuetang.activity.LevelTwoFillInActivity;
import com.evdedex.dianxuetang.fragment.HistoryDetailsFragment;
import com.evdedex.dianxuetang.fragment.LevelOneAssessFragment;
import com.evdedex.dianxuetang.fragment.LevelTwoAssessFragment;
import com.evdedex.dianxuetang.fragment.LevelTwoAssessResultFragment;
import com.evdedex.dianxuetang.fragment.TrainAssessFragment;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training evaluation: the overview of a class's two assessments opened from the
 * home's current class, the level-1 survey, the timed level-2 test and its result, history and
 * wrong answers.
 */
public class TrainAssessTest extends AppTestBase {

    /**
     * The tag the overview fragment is shown under when a test opens it directly.
     */
    private static final String TAG = "CurrentTrainFragment";

    /**
     * Kept so that a later Intent can be delivered to this same MainActivity through newIntent.
     */
    private ActivityController<MainActivity> main;

    /** 10001 logged in, the home shown with the current class loaded. */
    private MainActivity home() throws InterruptedException {
        loginAs("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // The current class is fetched after startup; the row reads this text once it has arrived.
        await(() -> text(activity.findViewById(R.id.home_current_class)).equals("当前培训：济南变电运维培训班"));
        return activity;
    }

    /** The home row tapped: the overview of the current class, both assessments loaded. */
    private MainActivity overview() throws InterruptedException {
        MainActivity activity = home();
        activity.findViewById(R.id.home_current_class).performClick();
        awaitOverview(activity);
        return activity;
    }

    /** The overview of another class, opened as the home row opens it. */
    private MainActivity overviewOf(String pxbid, String pxbName) throws InterruptedException {
        MainActivity activity = home();
        Bundle args = new Bundle();
        args.putString("id", pxbid);
        args.putString("pxbName", pxbName);
        activity.showFragment(TAG, top(activity), new TrainAssessFragment(), args);
        awaitOverview(activity);
        return activity;
    }

    /** Until a new overview shows the answers of both assessments. */
    private static void awaitOverview(MainActivity activity) throws InterruptedException {
        // Captured first so that an overview already on screen cannot satisfy the wait. The titles
        // change from their placeholders 一级评估 and 二级评估 once the data arrives, even when it reads
        // 暂未发布该评估.
        Fragment before = top(activity);
        await(() -> top(activity) instanceof TrainAssessFragment && top(activity) != before
                && !text(view(activity, R.id.tv_pg1_title)).equals("一级评估")
                && !text(view(activity, R.id.tv_pg2_title)).equals("二级评估"));
    }

    /** The fragment shown last in MainActivity. */
    private static Fragment top(MainActivity activity) {
        Fragment top = null;
        // The loop keeps the last match, since getFragments lists fragments in order of adding.
        // Null entries are skipped, and the method returns null if no fragment is showing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.main_container) {
                top = f;
            }
        }
        return top;
    }

    private static <T extends View> T view(MainActivity activity, int id) {
        // Searching only the top fragment's view makes ids used by several fragments, such as
        // tv_title, resolve to the one on screen.
        return top(activity).getView().findViewById(id);
    }

    /** A tap, then the main looper runs, as between a user's taps. */
    private static void tap(View view) {
        view.performClick();
        // Runs everything the click posted, so the next step sees its effects.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static void later(long millis) {
        // idleFor advances the main looper's clock and runs the tasks that fall due, which is how
        // delays and countdowns are made to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like await, with the clock running, so that lists are laid out. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            // Each poll moves the clock 20 ms before checking, so layout passes and posted work
            // run between checks.
            later(20);
            return condition.getAsBoolean();
        });
    }

    /** The seed list's item whose key is value. */
    private static JsonObject find(String list, String key, String value) {
        // The object returned is the live entry in server.db, so changing it changes what the
        // server holds. The method returns null when nothing matches.
        for (JsonElement item : server.db.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** 10001's result of this assessment. */
    private static JsonObject result(String list, String pgid) {
        for (JsonElement item : server.db.getAsJsonArray(list)) {
            JsonObject r = item.getAsJsonObject();
            // Only user 10001's record is looked up; the method returns null when there is none.
            if (r.get("pgid").getAsString().equals(pgid) && r.get("pernr").getAsString().equals("10001")) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void homeRowOpensTheOverviewOfBothAssessments() throws InterruptedException {
        MainActivity activity = overview();

        assertEquals("济南变电运维培训班", text(view(activity, R.id.tv_name)));
        assertEquals("济南变电运维培训班满意度评估", text(view(activity, R.id.tv_pg1_title)));
        assertEquals("济南变电运维培训班结业测试", text(view(activity, R.id.tv_pg2_title)));
        // neither is done yet
        assertEquals(R.drawable.icon_tanhao, icon(view(activity, R.id.iv_ts)));
        assertEquals(R.drawable.icon_tanhao, icon(view(activity, R.id.iv_ts2)));
        LoginManager loginManager = LoginManager.getInstance(activity);
        // Opening the overview leaves the current class's id and logo stored in LoginManager.
        assertEquals("PXB001", loginManager.getCurrentCheckedInClassId());
        assertEquals("JD01", loginManager.getCurrentClassLogo());
    }

    @Test
    public void levelOneRowOpensTheSurveyIntroOfTheCurrentClass() throws InterruptedException {
        MainActivity activity = home();
        activity.findViewById(R.id.home_level_one).performClick();
        // peekNextStartedActivity does not remove the Intent, so the getNextStartedActivity below
        // still finds it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        LevelOneAssessActivity intro = Robolectric.buildActivity(LevelOneAssessActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        assertEquals("济南变电运维培训班", text(intro.findViewById(R.id.tv_title)));
        assertEquals("开始评估", text(intro.findViewById(R.id.btn_Level_one_start)));
        // The home row opens the intro as an activity, and its start button opens the survey with
        // pgid PG1-001 and pxbid PXB001.
        tap(intro.findViewById(R.id.btn_Level_one_start));
        Intent fill = shadowOf(intro).getNextStartedActivity();
        assertEquals(LevelOneFillInActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("PG1-001", fill.getStringExtra("pgid"));
        assertEquals("PXB001", fill.getStringExtra("pxbid"));
    }

    @Test
    public void anAssessmentNotPublishedSaysSoAndOpensNothing() throws InterruptedException {
        // PXB002 has neither assessment published.
        MainActivity activity = overviewOf("PXB002", "泰安配电线路培训班");

        assertEquals("暂未发布该评估", text(view(activity, R.id.tv_pg1_title)));
        assertEquals("暂未发布该评估", text(view(activity, R.id.tv_pg2_title)));
        tap(view(activity, R.id.level_two_assess));
        assertEquals("暂未发布该评估", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see a toast from the second tap, not the
        // one left by the first.
        ShadowToast.reset();
        tap(view(activity, R.id.level_one_assess));
        assertEquals("暂未发布该评估", ShadowToast.getTextOfLatestToast());
        // Neither tap moves away from the overview.
        assertTrue(top(activity) instanceof TrainAssessFragment);
    }

    @Test
    public void surveyStoresTheAnswersOfTheRowsTapped() throws InterruptedException {
        MainActivity activity = overview();
        // From the overview, the survey intro opens as a fragment inside MainActivity, not as the
        // activity the home row starts.
        tap(view(activity, R.id.level_one_assess));
        await(() -> top(activity) instanceof LevelOneAssessFragment);
        assertEquals("济南变电运维培训班", text(view(activity, R.id.tv_title)));
        tap(view(activity, R.id.btn_Level_one_start));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("PG1-001", started.getStringExtra("pgid"));

        LevelOneFillInActivity fillIn = Robolectric.buildActivity(LevelOneFillInActivity.class, started).setup().get();
        RecyclerView rows = (RecyclerView) fillIn.findViewById(R.id.recyclerView);
        // Waits for the first section, 教学内容, to load with more than two rows laid out, since
        // choose needs laid-out rows.
        settle(() -> text(fillIn.findViewById(R.id.tv_type)).equals("教学内容") && rows.getChildCount() > 2);
        // section 1: the first row 满意, the second 不满意
        choose(rows, 0, 2);
        choose(rows, 1, 4);
        // tv_down moves to the next section, whose rows must be laid out again before the next
        // choice.
        tap(fillIn.findViewById(R.id.tv_down));
        settle(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("师资水平", text(fillIn.findViewById(R.id.tv_type)));
        // Row 0 of 师资水平 becomes P1Q03 with "3".
        choose(rows, 0, 3);
        for (String section : new String[]{"组织管理", "后勤保障", "总体评价", "建议"}) {
            tap(fillIn.findViewById(R.id.tv_down));
            settle(() -> rows.findViewHolderForAdapterPosition(0) != null);
            assertEquals(section, text(fillIn.findViewById(R.id.tv_type)));
        }
        ((EditText) rows.getChildAt(0).findViewById(R.id.etText)).setText("多安排实操");
        tap(fillIn.findViewById(R.id.btn_apply));
        // endda is added to the record once the survey has been stored.
        await(() -> result("pg1Results", "PG1-001").has("endda"));

        JsonObject survey = result("pg1Results", "PG1-001");
        Map<String, String> answers = new HashMap<>();
        for (JsonElement a : survey.getAsJsonArray("answers")) {
            answers.put(a.getAsJsonObject().get("qid").getAsString(), a.getAsJsonObject().get("pj").getAsString());
        }
        assertEquals("2", answers.get("P1Q01"));
        assertEquals("4", answers.get("P1Q02"));
        assertEquals("3", answers.get("P1Q03"));
        // P1Q04 was never tapped yet is stored as "1", and untapped rows count among the six
        // answers.
        assertEquals("1", answers.get("P1Q04"));
        assertEquals(6, answers.size());
        assertEquals("多安排实操", survey.get("jy").getAsString());
        // back to the home
        settle(() -> shadowOf(fillIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(fillIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fillIn.isFinishing());
    }

    /** Taps the option (1..4) of the row. */
    private static void choose(RecyclerView rows, int row, int option) {
        // The row must already be laid out, or findViewHolderForAdapterPosition gives null. Option
        // n is the group's child n-1.
        RadioGroup group = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checks);
        tap(group.getChildAt(option - 1));
    }

    /** The overview's level-2 start tapped: the test screen, with the questions. */
    private LevelTwoFillInActivity startTest(MainActivity activity) throws InterruptedException {
        tap(view(activity, R.id.level_two_assess));
        await(() -> top(activity) instanceof LevelTwoAssessFragment);
        // A ten-minute limit, which timeOutSubmitsTheAnswersGivenSoFar passes by one second.
        assertEquals("作答时间：10分钟", text(view(activity, R.id.tv_date2)));
        tap(view(activity, R.id.btn_Level_two_start));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(LevelTwoFillInActivity.class, started).setup().get();
    }

    private static void option(LevelTwoFillInActivity test, int option) {
        // Only the current question's radio group is on screen, so the same id always finds it.
        tap(((RadioGroup) test.findViewById(R.id.checks)).getChildAt(option - 1));
    }

    @Test
    public void testAnsweredPartlyRightIsScoredFromTheAnswers() throws InterruptedException {
        MainActivity activity = overview();
        LevelTwoFillInActivity test = startTest(activity);
        assertEquals("1、变电站倒闸操作至少应由几人进行？", text(test.findViewById(R.id.tv_quetion)));
        option(test, 2);                                  // B, right
        tap(test.findViewById(R.id.tv_down));
        option(test, 3);                                  // C, wrong
        tap(test.findViewById(R.id.tv_down));
        option(test, 2);                                  // 错, right
        tap(test.findViewById(R.id.tv_down));             // the 4th left unanswered
        tap(test.findViewById(R.id.btn_apply));

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你还有4题未做确定提交吗", text(confirm.findViewById(android.R.id.message)));
        // The positive button confirms the submit.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> result("pg2Results", "PG2-001").has("score"));
        assertEquals(50, result("pg2Results", "PG2-001").get("score").getAsInt());

        // the result is shown on the home screen
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(top(activity) instanceof LevelTwoAssessResultFragment);
        assertEquals("济南变电运维培训班", text(view(activity, R.id.tv_title)));
        assertEquals(View.VISIBLE, view(activity, R.id.lltext).getVisibility());
        // the overview, opened again from the home, shows it done, with the score
        activity.findViewById(R.id.home_current_class).performClick();
        awaitOverview(activity);
        // Once the result exists, the second assessment's icon changes to the tick.
        assertEquals(R.drawable.icon_duihao, icon(view(activity, R.id.iv_ts2)));
        tap(view(activity, R.id.level_two_assess));
        await(() -> top(activity) instanceof LevelTwoAssessResultFragment);
        // The overview now opens the result fragment with the stored score.
        assertEquals("50分", text(view(activity, R.id.tv_fs)));
    }

    @Test
    public void timeOutSubmitsTheAnswersGivenSoFar() throws InterruptedException {
        LevelTwoFillInActivity test = startTest(overview());
        option(test, 2);                                  // B, right
        // Three taps forward bring the fourth question, a multiple choice, on screen.
        for (int i = 0; i < 3; i++) {
            tap(test.findViewById(R.id.tv_down));
        }
        // the multiple choice on screen when the time runs out: A, B and D, right
        LinearLayout boxes = (LinearLayout) test.findViewById(R.id.checkbox);
        for (int box : new int[]{0, 1, 3}) {
            ((CheckBox) boxes.getChildAt(box)).setChecked(true);
        }
        // The record already exists before any submit, since get is called on it; only its score
        // is missing.
        assertNull(result("pg2Results", "PG2-001").get("score"));
        // 10 × 60 × 1000 + 1000 = 601000 ms, one second past the ten-minute limit, so the
        // countdown ends and submits.
        later(10 * 60 * 1000 + 1000);
        await(() -> result("pg2Results", "PG2-001").has("score"));

        assertEquals(50, result("pg2Results", "PG2-001").get("score").getAsInt());
        // The clock stops at 00:00:00.
        assertEquals("00:00:00", text(test.findViewById(R.id.time)));
    }

    @Test
    public void historyAndWrongAnswersAddedToTheWrongBook() throws InterruptedException {
        // PXB003 already holds a stored level-2 result of 50.
        MainActivity activity = overviewOf("PXB003", "济南营销服务培训班");
        tap(view(activity, R.id.level_two_assess));
        await(() -> top(activity) instanceof LevelTwoAssessResultFragment);
        assertEquals("50分", text(view(activity, R.id.tv_fs)));
        Fragment result = top(activity);

        // the whole answer sheet, numbered 1 and 2, with no add button
        tap(result.getView().findViewById(R.id.tv_his_detail));
        await(() -> top(activity) instanceof HistoryDetailsFragment);
        Fragment history = top(activity);
        RecyclerView rows = view(activity, R.id.recyclerView);
        settle(() -> rows.getChildCount() >= 2);
        assertTrue(text(rows.getChildAt(0).findViewById(R.id.tv_title)).startsWith("1、营业厅首问负责制"));
        assertTrue(text(rows.getChildAt(1).findViewById(R.id.tv_title)).startsWith("2、客户投诉"));
        assertEquals(View.GONE, view(activity, R.id.btn_add).getVisibility());

        // the wrong answers only, added to the wrong book
        tap(result.getView().findViewById(R.id.btn_ck));
        await(() -> top(activity) instanceof HistoryDetailsFragment && top(activity) != history);
        assertEquals(View.VISIBLE, view(activity, R.id.btn_add).getVisibility());
        RecyclerView wrong = view(activity, R.id.recyclerView);
        settle(() -> wrong.getChildCount() >= 1);
        assertTrue(text(wrong.getChildAt(0).findViewById(R.id.tv_title)).startsWith("1、客户投诉"));
        // The count before the add is the index the new set will take.
        int sets = server.db.getAsJsonArray("wrongBooks").size();
        tap(view(activity, R.id.btn_add));
        await(() -> server.db.getAsJsonArray("wrongBooks").size() == sets + 1);

        JsonObject set = server.db.getAsJsonArray("wrongBooks").get(sets).getAsJsonObject();
        assertEquals("10001", set.get("pernr").getAsString());
        assertEquals("PR2-101", set.get("userresultid").getAsString());
        assertEquals("01", set.get("mstype").getAsString());
        // aids lists the one wrongly answered question, PA-1002, from result PR2-101.
        assertEquals("[\"PA-1002\"]", set.get("aids").toString());
        // then the overview of the current class
        settle(() -> top(activity) instanceof TrainAssessFragment);
        assertEquals("济南变电运维培训班", text(view(activity, R.id.tv_name)));
    }

    // ---- the survey's and the test's buttons and timer ----

    /** The survey's intro, opened from the home row. */
    private LevelOneAssessActivity surveyIntro() throws InterruptedException {
        MainActivity activity = home();
        activity.findViewById(R.id.home_level_one).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LevelOneAssessActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The intro's start tapped: the survey. */
    private static LevelOneFillInActivity startSurvey(LevelOneAssessActivity intro) {
        tap(intro.findViewById(R.id.btn_Level_one_start));
        return Robolectric.buildActivity(LevelOneFillInActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
    }

    @Test
    public void surveyWhoseQuestionsFailedToLoadKeepsItsButtonsQuiet() throws InterruptedException {
        LevelOneAssessActivity intro = surveyIntro();
        // find returns the live entry, so setting pgstatus to 02 after the intro has opened makes
        // the server refuse the survey.
        find("pg1Infos", "id", "PG1-001").addProperty("pgstatus", "02");     // closed meanwhile
        LevelOneFillInActivity fillIn = startSurvey(intro);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该评估不在进行中", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.tv_down, R.id.tv_up, R.id.look, R.id.btn_apply}) {
            // Each button is tapped with no questions loaded; the test passes only if none of them
            // throws or leaves the screen.
            tap(fillIn.findViewById(id));
        }
        assertEquals("一级评估", text(fillIn.findViewById(R.id.title22)));
    }

    @Test
    public void surveyWhoseSubmitFailedCanBeSubmittedAgain() throws InterruptedException {
        LevelOneFillInActivity fillIn = startSurvey(surveyIntro());
        RecyclerView rows = (RecyclerView) fillIn.findViewById(R.id.recyclerView);
        settle(() -> text(fillIn.findViewById(R.id.tv_type)).equals("教学内容") && rows.getChildCount() > 2);
        JsonObject survey = result("pg1Results", "PG1-001");
        // Removing the record makes the submit fail with 评估记录不存在. The same object is added back
        // below, so its endda can be awaited directly.
        server.db.getAsJsonArray("pg1Results").remove(survey);                  // the server fails for now
        tap(fillIn.findViewById(R.id.btn_apply));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("评估记录不存在", ShadowToast.getTextOfLatestToast());
        // A failed submit leaves the button enabled so the user can try again.
        assertTrue(fillIn.findViewById(R.id.btn_apply).isEnabled());

        server.db.getAsJsonArray("pg1Results").add(survey);
        tap(fillIn.findViewById(R.id.btn_apply));
        await(() -> survey.has("endda"));
    }

    @Test
    public void testLeftBeforeItsTimeRunsOutIsNotSubmittedAgain() throws InterruptedException {
        MainActivity activity = overview();
        tap(view(activity, R.id.level_two_assess));
        await(() -> top(activity) instanceof LevelTwoAssessFragment);
        tap(view(activity, R.id.btn_Level_two_start));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<LevelTwoFillInActivity> screen = Robolectric.buildActivity(LevelTwoFillInActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        LevelTwoFillInActivity test = screen.get();
        option(test, 2);
        // back, and the answers are submitted
        test.onBackPressed();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> result("pg2Results", "PG2-001").has("score"));

        // the result on the home closes the test screen; its time then runs out
        screen.pause().stop().destroy();
        String left = text(test.findViewById(R.id.time));
        // The same 601000 ms that ends a running test.
        later(10 * 60 * 1000 + 1000);
        assertEquals(left, text(test.findViewById(R.id.time)));
    }

    @Test
    public void assessmentsThatFailedToLoadOpenNothing() throws InterruptedException {
        // the server fails on both assessments of the current class
        server.db.remove("pg1Infos");
        server.db.remove("pg2Infos");
        MainActivity activity = home();
        activity.findViewById(R.id.home_current_class).performClick();
        // The wait ends once a dialog has been shown and dismissed, meaning the failed loads have
        // finished.
        await(() -> top(activity) instanceof TrainAssessFragment
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        tap(view(activity, R.id.level_one_assess));
        tap(view(activity, R.id.level_two_assess));
        // Taps on either assessment leave the overview in place.
        assertTrue(top(activity) instanceof TrainAssessFragment);
    }

    @Test
    public void answerSheetPulledDownShowsEachQuestionOnce() throws InterruptedException {
        MainActivity activity = overviewOf("PXB003", "济南营销服务培训班");
        tap(view(activity, R.id.level_two_assess));
        await(() -> top(activity) instanceof LevelTwoAssessResultFragment);
        tap(view(activity, R.id.tv_his_detail));
        await(() -> top(activity) instanceof HistoryDetailsFragment);
        RecyclerView rows = view(activity, R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());

        ((HistoryDetailsFragment) top(activity)).onRefresh();
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
