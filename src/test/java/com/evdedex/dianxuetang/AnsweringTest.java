/*
 * Robolectric tests for answering papers and reading the results. Each test builds a screen from
 * an intent shaped like the one the app's own screens send, then answers by checking radio buttons
 * or ticking boxes and moves with the up and down buttons. It then reads what the server stored in
 * its JSON data: answers, answer records, fault reports and wrong sets. Practice saves an answer
 * when the user moves off a question, while an exam saves nothing until it is handed in. Results
 * open QuestionResultActivity, which leads on to the history, the wrong questions and further
 * practice.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.QuestionBankActivity;
import com.evdedex.dianxuetang.activity.QuestionResultActivity;
import com.evdedex.dianxuetang.activity.QutionWrongActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering a paper: practice saves each answer, the exam is scored and summed up, faulty
 * questions are reported; the result summary: history, wrong questions, the wrong book, going
 * on with the practice.
 */
public class AnsweringTest extends AppTestBase {

    /** The extras TestDestailsActivity gives for paper P10 (seed: 3 questions of 33, 34 and 33 points). */
    private static Intent paper(String paperId, String flag, String type) {
        // The tests pass flag "00" with type "0" for practice and "01" with "1" for an exam; with
        // key "startDt" the tests take the newest answer record as the one this run adds.
        return new Intent().putExtra("paperId", paperId).putExtra("name", "变电运维自测卷").putExtra("key", "startDt")
                .putExtra("flag", flag).putExtra("type", type);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap, apart in time from the one before. */
    private static void tap(Activity screen, int id) {
        // Unlike AccountTest.tap, this idles before the click, so work left by the previous step
        // runs first. The click's own posted work is still pending afterwards, which is why some
        // steps idle or await after a tap.
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
    }

    private static void tick(Activity screen, int... options) {
        // Options are child positions in the box column, 0 being A, 1 B and 2 C, as "Q19=ABC"
        // after ticking 0, 1 and then 2 shows. Boxes are only ticked here, never unticked.
        LinearLayout boxes = screen.findViewById(R.id.checkbox);
        for (int option : options) {
            ((CheckBox) boxes.getChildAt(option)).setChecked(true);
        }
    }

    /** The answers the stand-in keeps for this result, as "question=answer". */
    private static List<String> answersOf(String rid) {
        // Answers come in the order the server keeps them, so the toString comparisons check order
        // too; a changed answer keeps its place.
        List<String> answers = new ArrayList<>();
        for (JsonElement a : state("userAnswers")) {
            if (a.getAsJsonObject().get("rid").getAsString().equals(rid)) {
                answers.add(a.getAsJsonObject().get("qid").getAsString() + "=" + a.getAsJsonObject().get("useranswer").getAsString());
            }
        }
        return answers;
    }

    static JsonArray state(String key) {
        // The live array from the server's data, so a change made to it, as in the last test, is
        // what the server then sees.
        return server.db.getAsJsonArray(key);
    }

    static JsonObject item(String key, String id) {
        // Returns the first entry whose id matches, or null when none does.
        for (JsonElement e : state(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String lastRecordId() {
        // The newest answer record, read only after the paper has loaded; an empty array gives
        // index -1 and throws.
        return state("answerRecords").get(state("answerRecords").size() - 1).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void practiceSavesEachAnswerToItsQuestion() throws InterruptedException {
        loginAs("10001");
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P10", "00", "0"));
        // The counter showing question 1 of 3 means the paper has loaded.
        await(() -> text(bank, R.id.tv_size).equals("--1/3--"));
        assertEquals("1、断路器的主要作用是？", text(bank, R.id.tv_quetion));
        String rid = lastRecordId();

        ((RadioGroup) bank.findViewById(R.id.checks)).check(2);
        // Radio button ids start at 1 for A, so id 2 answers Q18 with B; moving down saves it.
        tap(bank, R.id.tv_down);
        await(() -> answersOf(rid).size() == 1);
        // Question 2 is multiple choice, answered by ticking boxes rather than radio buttons.
        assertEquals("多选题", text(bank, R.id.type));
        tick(bank, 0, 1);
        // Moving up also saves, here Q19 with A and B.
        tap(bank, R.id.tv_up);
        await(() -> answersOf(rid).size() == 2);
        // back on question 2, the answer given there is changed: it replaces the one saved
        tap(bank, R.id.tv_down);
        // The down tap only clicks; this idle lets question 2 show again with A and B still
        // ticked, so adding C gives ABC.
        ShadowLooper.idleMainLooper();
        tick(bank, 2);
        tap(bank, R.id.tv_down);
        await(() -> answersOf(rid).contains("Q19=ABC"));

        // Two entries, not three: the second save for Q19 replaced AB.
        assertEquals("[Q18=B, Q19=ABC]", answersOf(rid).toString());
        JsonObject record = item("answerRecords", rid);
        assertEquals("0", record.get("examType").getAsString());
        assertEquals(2, record.get("currentcount").getAsInt());
        // Points of the right answers: Q18 with B is worth 33 and Q19 with ABC is worth 34, so 33
        // + 34 = 67; currentcount is the two answered questions.
        assertEquals(67, record.get("score").getAsInt());
    }

    @Test
    public void examAnsweredPartlyRightGetsTheComputedScore() throws InterruptedException {
        loginAs("10001");
        // An exam with a time extra shows the timer row.
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P10", "01", "1").putExtra("time", 30));
        await(() -> text(bank, R.id.tv_size).equals("--1/3--"));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.rl_time).getVisibility());
        String rid = lastRecordId();

        ((RadioGroup) bank.findViewById(R.id.checks)).check(2);      // right: 33
        tap(bank, R.id.tv_down);
        // Only A is ticked, while ABC is the right answer.
        tick(bank, 0);                                                // wrong (ABC)
        tap(bank, R.id.tv_down);                                      // true/false left empty
        assertTrue("an exam saves nothing before it is handed in", answersOf(rid).isEmpty());
        tap(bank, R.id.btn_apply);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Handing in asks for confirmation; once it is accepted, the answers and score are sent
        // and the result screen opens.
        await(() -> shadowOf(bank).peekNextStartedActivity() != null);

        Intent result = shadowOf(bank).getNextStartedActivity();
        assertEquals(QuestionResultActivity.class.getName(), result.getComponent().getClassName());
        // Only Q18 is right, giving 33 points. The wrong count of 2 covers the wrong Q19 and the
        // empty Q20, while currentcount counts only the two answered questions.
        assertEquals(33, result.getIntExtra("score", -1));
        assertEquals(2, result.getIntExtra("wrongcount", -1));
        assertEquals(2, result.getIntExtra("currentcount", -1));
        assertEquals(3, result.getIntExtra("totalcount", -1));
        assertEquals(rid, result.getStringExtra("userResultId"));
        JsonObject record = item("answerRecords", rid);
        assertEquals(33, record.get("score").getAsInt());
        // endda is set on hand-in; it stays 0 while the exam is open, as the next test checks.
        assertTrue(record.get("endda").getAsLong() > 0);
        // The empty answer is still saved, as Q20 with nothing after the equals sign.
        assertEquals("[Q18=B, Q19=A, Q20=]", answersOf(rid).toString());

        QuestionResultActivity summary = open(QuestionResultActivity.class, result);
        assertEquals("33", text(summary, R.id.tv_score));
        assertEquals("错  题  数:2", text(summary, R.id.tv_wro_num));
        assertEquals("做  题  数:2/3", text(summary, R.id.tv_num));
    }

    @Test
    public void examWithoutTimeIsNotHandedInByTheTimer() throws InterruptedException {
        loginAs("10001");
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P10", "01", "1"));
        await(() -> text(bank, R.id.tv_size).equals("--1/3--"));
        String rid = lastRecordId();

        // Five minutes of main-looper time pass with no time extra given, and nothing is handed
        // in.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);

        assertNull(shadowOf(bank).getNextStartedActivity());
        assertEquals(0, item("answerRecords", rid).get("endda").getAsLong());
    }

    @Test
    public void missingPaperOrResultShowsTheError() throws InterruptedException {
        loginAs("10001");
        // P99 is not in the server data, so the paper loads with no questions.
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P99", "00", "0"));
        await(() -> "当前题库为空".equals(ShadowToast.getTextOfLatestToast()));
        // Clicked directly, without idling; with no questions, moving down leaves the question
        // text empty.
        bank.findViewById(R.id.tv_down).performClick();
        assertEquals("", text(bank, R.id.tv_quetion));

        open(QuestionBankActivity.class, new Intent().putExtra("userResultId", "R9").putExtra("key", "jxdt")
                .putExtra("name", "变电运维自测卷").putExtra("flag", "00"));
        // Key "jxdt" with a userResultId opens a kept record; R9 is not in the data, so the screen
        // shows its missing-record toast.
        await(() -> "答题记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void faultyQuestionIsReportedAndAnEmptyReportRefused() throws InterruptedException {
        loginAs("10001");
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P10", "00", "0"));
        await(() -> text(bank, R.id.tv_size).equals("--1/3--"));
        // Counted beforehand, so the new report sits at this index.
        int reports = state("faultReports").size();

        // The empty report is not stored: over both tries only one entry is added.
        report(bank, "");
        await(() -> "反馈失败,请重新反馈".equals(ShadowToast.getTextOfLatestToast()));
        report(bank, "选项B表述不完整");
        await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(reports + 1, state("faultReports").size());
        JsonObject report = state("faultReports").get(reports).getAsJsonObject();
        assertEquals("Q18", report.get("questionid").getAsString());
        assertEquals("P10", report.get("paperid").getAsString());
        assertEquals("选项B表述不完整", report.get("remarkf").getAsString());
        assertEquals("10001", report.get("pernr").getAsString());
    }

    private static void report(Activity screen, String text) {
        // The feedback button shows a dialog, which is then taken as the latest dialog.
        tap(screen, R.id.tv_fk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_fknr)).setText(text);
        // Clicked with no idle afterwards; the callers await the toast instead.
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    /** The extras TestContentFragment's "item_jx" gives for a record of the history. */
    private static Intent summary(String rid, String examtype) {
        // Score and counts come from the stored record, so the summary matches the server data.
        JsonObject r = item("answerRecords", rid);
        return new Intent().putExtra("name", "变电运维自测卷").putExtra("userResultId", rid).putExtra("toDate", "2025年05月06日")
                .putExtra("examtype", examtype).putExtra("score", r.get("score").getAsInt())
                .putExtra("wrongcount", r.get("wrongcount").getAsInt()).putExtra("currentcount", r.get("currentcount").getAsInt())
                .putExtra("totalcount", r.get("totalcount").getAsInt());
    }

    private static List<String> rows(Activity screen) {
        // Only rows laid out as children are read, and a row without a title, such as the footer,
        // is skipped.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                rows.add(title.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void resultSummaryToWrongQuestionsToTheWrongBook() throws InterruptedException {
        loginAs("10001");
        QuestionResultActivity summary = open(QuestionResultActivity.class, summary("R2", "1"));
        // R2 is an exam record scored 67; with examtype "1" the continue-practice button is
        // hidden.
        assertEquals("67", text(summary, R.id.tv_score));
        assertEquals(View.GONE, summary.findViewById(R.id.tv_jxdt).getVisibility());

        tap(summary, R.id.btn_ck);
        Intent next = shadowOf(summary).getNextStartedActivity();
        // The wrong-questions button passes k = 3 to the list screen.
        assertEquals(3, next.getIntExtra("k", 0));
        QutionWrongActivity wrong = open(QutionWrongActivity.class, next);
        await(() -> rows(wrong).size() == 1);
        // R2 has a single wrong answer, shown with its right option.
        assertEquals("1、运行中的电压互感器二次侧不允许短路。。正确答案（A）", rows(wrong).get(0));
        int sets = state("wrongSets").size();
        tap(wrong, R.id.btn_add);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(wrong.isFinishing());
        assertEquals(sets + 1, state("wrongSets").size());
        JsonObject set = state("wrongSets").get(sets).getAsJsonObject();
        assertEquals("R2", set.get("userresultid").getAsString());
        // The set names the result and the ids of its wrong answers, here A5 alone.
        assertEquals("[\"A5\"]", set.get("aids").toString());
    }

    @Test
    public void historyShowsTheAnswersAndPracticeGoesOnFromThem() throws InterruptedException {
        loginAs("10001");
        QuestionResultActivity summary = open(QuestionResultActivity.class, summary("R1", "0"));
        // R1 is a practice record; with examtype "0" the score block is hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.ll_fs).getVisibility());

        tap(summary, R.id.tv_his);
        // The history opens the same list screen as the wrong questions.
        QutionWrongActivity history = open(QutionWrongActivity.class, shadowOf(summary).getNextStartedActivity());
        // the nine questions of bank P1 and the footer
        await(() -> ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10);
        assertEquals("1、变压器的主要作用是什么？。正确答案（A）", rows(history).get(0));
        // The button that adds to the wrong book is hidden in the history.
        assertEquals(View.GONE, history.findViewById(R.id.btn_add).getVisibility());
        // Each row's options are radio buttons whose ids start at 1 for A.
        RadioGroup first = ((RecyclerView) history.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.Rgdx);
        assertEquals(1, first.getCheckedRadioButtonId());   // answered A

        // The continue button opens the bank on the same record, showing its kept answers.
        tap(summary, R.id.tv_jxdt);
        QuestionBankActivity bank = open(QuestionBankActivity.class, shadowOf(summary).getNextStartedActivity());
        await(() -> text(bank, R.id.tv_size).equals("--1/9--"));
        // Question 1 opens with A checked, the answer kept in A1.
        assertTrue(((RadioButton) bank.findViewById(1)).isChecked());
        ((RadioGroup) bank.findViewById(R.id.checks)).check(2);
        // Checking B and moving down saves the change to the same answer.
        tap(bank, R.id.tv_down);
        await(() -> answersOf("R1").contains("Q1=B"));

        // the answer A1 is changed, and the practice's score with it
        assertEquals("[Q1=B, Q4=AB]", answersOf("R1").toString());
        // A1 is updated in place rather than a new answer being added.
        assertEquals("B", item("userAnswers", "A1").get("useranswer").getAsString());
        // The test expects the record to be recomputed after the change: score 0 and wrongcount 2.
        assertEquals(0, item("answerRecords", "R1").get("score").getAsInt());
        assertEquals(2, item("answerRecords", "R1").get("wrongcount").getAsInt());
        assertFalse(bank.isFinishing());
    }

    @Test
    public void practiceStartedWithoutAFlagMovesOnAndSaves() throws InterruptedException {
        loginAs("10001");
        // No flag extra is given; the test expects the screen to behave as practice.
        QuestionBankActivity bank = open(QuestionBankActivity.class, new Intent().putExtra("paperId", "P10")
                .putExtra("name", "变电运维自测卷").putExtra("key", "startDt").putExtra("type", "0"));
        await(() -> text(bank, R.id.tv_size).equals("--1/3--"));
        String rid = lastRecordId();

        ((RadioGroup) bank.findViewById(R.id.checks)).check(2);
        tap(bank, R.id.tv_down);
        await(() -> answersOf(rid).size() == 1);
        // Checked right after the await, since the counter moved to question 2 when the answer was
        // saved.
        assertEquals("--2/3--", text(bank, R.id.tv_size));
        tap(bank, R.id.tv_up);
        // Checked straight after the up click, with no wait.
        assertEquals("--1/3--", text(bank, R.id.tv_size));
        tap(bank, R.id.look);
        // The look button shows the answer card as a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPaperThatFailedToLoadTakesNoReportAndShowsAnEmptyCard() throws InterruptedException {
        loginAs("10001");
        QuestionBankActivity bank = open(QuestionBankActivity.class, paper("P99", "00", "0"));
        await(() -> "当前题库为空".equals(ShadowToast.getTextOfLatestToast()));
        // Both counts are taken before reporting, so any extra toast or stored report shows up as
        // a difference.
        int toasts = ShadowToast.shownToastCount();
        int reports = state("faultReports").size();

        report(bank, "选项B表述不完整");
        // Exactly one more toast, with the same text as the empty paper's, and no report is
        // stored.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("当前题库为空", ShadowToast.getTextOfLatestToast());
        assertEquals(reports, state("faultReports").size());

        tap(bank, R.id.look);
        RecyclerView card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ques_titles);
        // measure and layout are called by hand so the RecyclerView would create rows if it had
        // items; none are created, so the card is empty.
        card.measure(0, 0);
        card.layout(0, 0, 1000, 1000);
        assertEquals(0, card.getChildCount());
    }

    @Test
    public void wrongQuestionsOfAResultWithNoneAreNotSubmitted() throws InterruptedException {
        loginAs("10001");
        // R2's one wrong answer is gone
        state("userAnswers").remove(item("userAnswers", "A5"));
        // Counted after A5 is removed and before the list is opened.
        int sets = state("wrongSets").size();
        QuestionResultActivity summary = open(QuestionResultActivity.class, summary("R2", "1"));
        tap(summary, R.id.btn_ck);
        QutionWrongActivity wrong = open(QutionWrongActivity.class, shadowOf(summary).getNextStartedActivity());
        RecyclerView list = (RecyclerView) wrong.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);   // the footer only
        // With no wrong answers, the add button shows the same toast as an empty paper, keeps the
        // screen open and adds no set.
        tap(wrong, R.id.btn_add);
        assertEquals("当前题库为空", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertEquals(sets, state("wrongSets").size());
    }
}
