/*
 * Drives the paper-making screens under Robolectric and checks both what they show and what the
 * server's JSON state ends up holding. Each test logs in, builds an activity, and reaches the next
 * screen by reading the intent the previous one started through next(), then setting up the target
 * activity from that intent. Input goes through type() and tap(). Results are checked on views
 * with text(), or against the lists read by state() and item(). Questions are compared as single
 * strings built by questionsOf(), so one assertEquals covers type, content, answer and score.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.AddTestActivity;
import com.evdedex.dianxuetang.activity.CreateActivity;
import com.evdedex.dianxuetang.activity.PreviewTestActivity;
import com.evdedex.dianxuetang.activity.RandomAddTestActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.evdedex.dianxuetang.AnsweringTest.item;
import static com.evdedex.dianxuetang.AnsweringTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Making papers: by hand with questions, at random from a bank, and previewing one,
 * deleting a question.
 */
public class PaperMakingTest extends AppTestBase {

    private static String text(Activity screen, int id) {
        // Casting to TextView also covers EditText fields; an id missing from the screen gives a
        // null view and fails with an exception rather than an assertion.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, apart in time from the one before. */
    private static void tap(Activity screen, int id) {
        // Idling the main looper first runs whatever earlier typing and taps posted, so this click
        // is handled after their effects instead of mixed in with them.
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
    }

    private static Intent next(Activity screen) throws InterruptedException {
        // Peeking leaves the intent in place while waiting; the get below then consumes it, so the
        // next call waits for a newer start.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a toast with the same text left by an earlier step
        // already satisfies the wait; the preview test resets toasts for this reason.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The questions the stand-in keeps for this paper, as "type:content=answer/score". */
    private static List<String> questionsOf(String paperId) {
        // Keeps the order of the server's questions list, so questions appear in the order they
        // were stored.
        List<String> questions = new ArrayList<>();
        for (JsonElement e : state("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("paperid").getAsString().equals(paperId)) {
                // Example: a multiple-choice question "Q" with answer ABD worth 5 points gives
                // "02:Q=ABD/5".
                questions.add(q.get("qtype").getAsString() + ":" + q.get("content").getAsString() + "="
                        + q.get("answers").getAsString() + "/" + q.get("fz").getAsInt());
            }
        }
        return questions;
    }

    /** CreateActivity with its form filled and "添加试题" tapped: the new paper's AddTestActivity. */
    private static AddTestActivity createPaper(ActivityController<CreateActivity> create) throws InterruptedException {
        // Name, answer time "20" and remark are filled before tapping add, because an empty title
        // makes CreateActivity refuse the tap, as the form test shows.
        type(create.get(), R.id.et_name, "班组安全小测");
        type(create.get(), R.id.et_date, "20");
        type(create.get(), R.id.et_remark, "自己出题");
        tap(create.get(), R.id.tv_add_test);
        // The started intent carries the new paper's id, which the tests read back with
        // getStringExtra("id").
        return Robolectric.buildActivity(AddTestActivity.class, next(create.get())).setup().get();
    }

    private static void addQuestion(AddTestActivity add, int qtype, String content, String answer, String fz, String... options) {
        ((RadioGroup) add.findViewById(R.id.rg_qtype)).check(qtype);
        type(add, R.id.et_content, content);
        // Options fill A to D in the order given, so at most four may be passed; a fifth would
        // index past this array.
        int[] fields = {R.id.et_a, R.id.et_b, R.id.et_c, R.id.et_d};
        for (int i = 0; i < options.length; i++) {
            type(add, fields[i], options[i]);
        }
        type(add, R.id.et_answer, answer);
        type(add, R.id.et_fz, fz);
        type(add, R.id.et_jx, "见安规");
        // Save is tapped without waiting; callers await the toast themselves, since the outcome
        // differs for a paper the user did not make.
        tap(add, R.id.tv_save);
    }

    private static String lastPaperId() {
        // Takes the last element of the papers list, so it relies on a new paper being appended at
        // the end.
        return state("papers").get(state("papers").size() - 1).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void paperMadeByHandWithAQuestion() throws InterruptedException {
        loginAs("10001");
        ActivityController<CreateActivity> create = Robolectric.buildActivity(CreateActivity.class).setup();
        AddTestActivity add = createPaper(create);
        String id = add.getIntent().getStringExtra("id");
        JsonObject paper = item("papers", id);
        assertEquals("班组安全小测", paper.get("pname").getAsString());
        // A hand-made paper is stored with type "1"; the random paper in
        // randomPaperHasTheAskedCountsPerType gets "0".
        assertEquals("1", paper.get("type").getAsString());
        assertEquals("10001", paper.get("createby").getAsString());

        addQuestion(add, R.id.rb_duox, "工作许可人应检查哪些内容？", "abd", "5", "安全措施是否完善", "工作地点", "天气", "接地线位置");
        awaitToast("保存成功");
        // A successful save empties the content field for the next question; after the refused
        // save in the form test the text stays.
        assertEquals("", text(add, R.id.et_content));
        // The answer typed as "abd" is stored uppercased as "ABD", and the rb_duox button gives
        // qtype "02".
        assertEquals("[02:工作许可人应检查哪些内容？=ABD/5]", questionsOf(id).toString());
        JsonObject question = state("questions").get(state("questions").size() - 1).getAsJsonObject();
        // The four options are joined in A to D order, with "$;$" between them.
        assertEquals("安全措施是否完善$;$工作地点$;$天气$;$接地线位置", question.get("selections").getAsString());

        // back on the paper: its counts and total, then its preview
        create.pause().resume();
        // Polled rather than read at once, since the total need not be updated when resume
        // returns; 5 is the one question's score, and it counts as multiple choice (1), not single
        // choice (0).
        await(() -> text(create.get(), R.id.tv_zf).equals("5"));
        assertEquals("1", text(create.get(), R.id.tv_check_count));
        assertEquals("0", text(create.get(), R.id.tv_radio_count));
        tap(create.get(), R.id.tv_Preview);
        Intent preview = next(create.get());
        assertEquals(PreviewTestActivity.class.getName(), preview.getComponent().getClassName());
        // del is 1 for a preview opened from the create screen; the random preview hides tv_del
        // instead.
        assertEquals(1, preview.getIntExtra("del", 0));
        assertEquals(id, preview.getStringExtra("id"));
    }

    @Test
    public void paperFormsAreCheckedAndOnlyTheMakerAddsQuestions() throws InterruptedException {
        loginAs("10001");
        int papers = state("papers").size();
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class).setup().get();
        tap(create, R.id.tv_add_test);
        // Each refusal is read from the latest toast right after its tap: an empty title blocks
        // adding questions, a missing time blocks saving, and an unsaved paper cannot be
        // previewed.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_name, "班组安全小测");
        tap(create, R.id.tv_save);
        assertEquals("答题时间不能为空", ShadowToast.getTextOfLatestToast());
        tap(create, R.id.tv_Preview);
        assertEquals("当前无法预览", ShadowToast.getTextOfLatestToast());
        // None of the refused actions may create a paper.
        assertEquals(papers, state("papers").size());

        // P12 was made by 10002
        AddTestActivity add = Robolectric.buildActivity(AddTestActivity.class, new Intent().putExtra("id", "P12")).setup().get();
        // The question form checks content, then answer, then score, one per tap; each step fills
        // only the field the step before complained about.
        tap(add, R.id.tv_save);
        assertEquals("题目不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_content, "登杆前应检查安全带。");
        tap(add, R.id.tv_save);
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_answer, "A");
        tap(add, R.id.tv_save);
        assertEquals("分值不能为空", ShadowToast.getTextOfLatestToast());
        int questions = questionsOf("P12").size();
        // A complete, valid question for another user's paper must still be refused; that toast is
        // awaited rather than read at once.
        addQuestion(add, R.id.rb_pd, "登杆前应检查安全带。", "A", "10");
        awaitToast("只能修改自己创建的试卷");
        // The count is unchanged and, unlike after a successful save, the content field keeps what
        // was typed.
        assertEquals(questions, questionsOf("P12").size());
        assertEquals("登杆前应检查安全带。", text(add, R.id.et_content));
    }

    /** Picks a bank from the dialog of tv_select, once the banks are loaded. */
    private static void pickBank(RandomAddTestActivity random, String name) throws InterruptedException {
        // The latest dialog on entry is taken to be the bank-loading one; tv_select is tapped only
        // once it has closed, so the picker lists loaded banks.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        tap(random, R.id.tv_select);
        ListView banks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < banks.getAdapter().getCount(); i++) {
            // Items are matched by equality with the name; if none matches, nothing is clicked and
            // no error is raised here.
            if (name.equals(banks.getAdapter().getItem(i))) {
                banks.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void randomPaperHasTheAskedCountsPerType() throws InterruptedException {
        loginAs("10001");
        RandomAddTestActivity random = Robolectric.buildActivity(RandomAddTestActivity.class).setup().get();
        pickBank(random, "变电运维基础题库");
        // The labels count the picked bank's questions: 3 single choice, 2 multiple choice and 2
        // judgment.
        await(() -> text(random, R.id.tv_radio_count).equals("单选数量:(3)"));
        assertEquals("多选数量:(2)", text(random, R.id.tv_check_count));
        assertEquals("判断数量:(2)", text(random, R.id.tv_judgment_count));
        type(random, R.id.et_test_name, "变电随机小测");
        type(random, R.id.et_test_date, "30");
        type(random, R.id.et_test_radio, "2");
        type(random, R.id.tv_test_radio_fz, "5");
        type(random, R.id.et_test_check, "1");
        type(random, R.id.tv_test_check_fz, "10");
        type(random, R.id.et_test_judgment, "1");
        type(random, R.id.tv_test_judgment_fz, "5");
        // The total sums count times score over the types: 2×5 + 1×10 + 1×5 = 25, shown with one
        // decimal.
        assertEquals("总分:25.0", text(random, R.id.tv_zf));

        tap(random, R.id.tv_Preview);
        PreviewTestActivity preview = Robolectric.buildActivity(PreviewTestActivity.class, next(random)).setup().get();
        // 2 + 1 + 1 = 4 questions are drawn, and the first is shown.
        assertEquals("--1/4--", text(preview, R.id.tv_size));
        assertEquals(View.GONE, preview.findViewById(R.id.tv_del).getVisibility());
        List<String> drawn = new ArrayList<>();
        // The first randomDraws record lists the drawn question ids; their contents are kept in
        // draw order to match against the preview and the saved paper.
        for (JsonElement qid : state("randomDraws").get(0).getAsJsonObject().getAsJsonArray("qids")) {
            drawn.add(item("questions", qid.getAsString()).get("content").getAsString());
        }
        // Only the ending is compared, because the question view puts a prefix before the text.
        assertTrue(text(preview, R.id.tv_quetion).endsWith(drawn.get(0)));

        tap(random, R.id.tv_save);
        awaitToast("保存成功");
        // A successful random save finishes the screen instead of clearing the form.
        assertTrue(random.isFinishing());
        String id = lastPaperId();
        assertEquals("0", item("papers", id).get("type").getAsString());
        // questionK holds the bank the questions came from: P1 for the bank picked above.
        assertEquals("P1", item("papers", id).get("questionK").getAsString());
        List<String> saved = questionsOf(id);
        assertEquals(4, saved.size());
        for (int i = 0; i < saved.size(); i++) {
            String[] typeAndScore = {"01", "01", "02", "03"};
            int[] scores = {5, 5, 10, 5};
            // Saved order follows draw order: two single-choice ("01") at 5, one multiple-choice
            // ("02") at 10 and one judgment ("03") at 5, each with the drawn content; the saved
            // string is the failure message.
            assertTrue(saved.get(i), saved.get(i).startsWith(typeAndScore[i] + ":" + drawn.get(i) + "="));
            assertTrue(saved.get(i), saved.get(i).endsWith("/" + scores[i]));
        }
    }

    @Test
    public void randomFormCapsCountsAndZeroesMissingTypes() throws InterruptedException {
        loginAs("10001");
        RandomAddTestActivity random = Robolectric.buildActivity(RandomAddTestActivity.class).setup().get();
        type(random, R.id.et_test_name, "配电随机小测");
        type(random, R.id.et_test_date, "30");
        tap(random, R.id.tv_save);
        // With no bank picked, saving is refused even though name and time are filled.
        assertEquals("请选择题库", ShadowToast.getTextOfLatestToast());

        pickBank(random, "变电运维基础题库");
        await(() -> text(random, R.id.tv_radio_count).equals("单选数量:(3)"));
        type(random, R.id.et_test_radio, "9");
        // A count above what the bank holds is cut down as it is typed, so 9 becomes the bank's 3.
        assertEquals("3", text(random, R.id.et_test_radio));
        tap(random, R.id.tv_Preview);
        // With only the single-choice count filled, preview is refused.
        assertEquals("题目数量不能为空", ShadowToast.getTextOfLatestToast());

        // bank P3 has no multiple-choice questions
        pickBank(random, "配电线路运检题库");
        await(() -> text(random, R.id.tv_check_count).equals("多选数量:()"));
        // A type the new bank lacks shows an empty count, and its field is set to 0; the
        // single-choice field typed for the old bank is cleared, and its label shows the new
        // bank's 2.
        assertEquals("0", text(random, R.id.et_test_check));
        assertEquals("单选数量:(2)", text(random, R.id.tv_radio_count));
        assertEquals("", text(random, R.id.et_test_radio));
    }

    @Test
    public void previewShowsEachQuestionsAnswerAndDeletesOne() throws InterruptedException {
        loginAs("10001");
        ActivityController<CreateActivity> create = Robolectric.buildActivity(CreateActivity.class).setup();
        AddTestActivity add = createPaper(create);
        String id = add.getIntent().getStringExtra("id");
        addQuestion(add, R.id.rb_dx, "验电应使用什么？", "B", "5", "万用表", "相应电压等级的验电器");
        awaitToast("保存成功");
        // Clears the first save's toast, so the next wait cannot pass on it.
        ShadowToast.reset();
        addQuestion(add, R.id.rb_pd, "验电后应立即装设接地线。", "A", "5");
        awaitToast("保存成功");
        create.pause().resume();
        // 10 is the two questions' 5 + 5.
        await(() -> text(create.get(), R.id.tv_zf).equals("10"));
        tap(create.get(), R.id.tv_Preview);
        PreviewTestActivity preview = Robolectric.buildActivity(PreviewTestActivity.class, next(create.get())).setup().get();
        assertEquals("--1/2--", text(preview, R.id.tv_size));
        assertEquals("正确答案:B", text(preview, R.id.tv_answer));

        // the question grid shows the current question's answer, and opens question 2
        tap(preview, R.id.look);
        // Runs the looper so the popup's grid has its cells before they are read.
        ShadowLooper.idleMainLooper();
        View grid = ReflectionHelpers.getField(preview.mCustomPopWindow, "mContentView");
        RecyclerView cells = grid.findViewById(R.id.ques_titles);
        assertEquals(2, cells.getChildCount());
        assertEquals("正确答案:B", text(preview, R.id.tv_answer));
        // Tapping the second cell's text moves the preview to question 2, the judgment question.
        cells.getChildAt(1).findViewById(R.id.text).performClick();
        assertEquals("--2/2--", text(preview, R.id.tv_size));
        assertEquals("判断题", text(preview, R.id.tv_type));
        assertEquals("正确答案:A", text(preview, R.id.tv_answer));

        // Deleting removes the question on show, here question 2, and the preview drops to the one
        // that is left.
        tap(preview, R.id.tv_del);
        awaitToast("删除成功");
        assertEquals("[01:验电应使用什么？=B/5]", questionsOf(id).toString());
        assertEquals("--1/1--", text(preview, R.id.tv_size));
        assertEquals("1、验电应使用什么？", text(preview, R.id.tv_quetion));
    }

    @Test
    public void randomFormClearsWhatWasTypedWhenTheNextBankHasNoQuestions() throws InterruptedException {
        loginAs("10001");
        // bank P2 has lost its questions
        for (Iterator<JsonElement> q = state("questions").iterator(); q.hasNext(); ) {
            if (q.next().getAsJsonObject().get("paperid").getAsString().equals("P2")) {
                // Removing through the iterator lets the loop drop every P2 question while walking
                // the same list.
                q.remove();
            }
        }
        RandomAddTestActivity random = Robolectric.buildActivity(RandomAddTestActivity.class).setup().get();
        pickBank(random, "变电运维基础题库");
        await(() -> text(random, R.id.tv_radio_count).equals("单选数量:(3)"));
        type(random, R.id.et_test_radio, "2");
        type(random, R.id.tv_test_radio_fz, "5");
        // 2 × 5 = 10.
        assertEquals("总分:10.0", text(random, R.id.tv_zf));

        pickBank(random, "变电设备检修题库");
        await(() -> text(random, R.id.tv_radio_count).equals("单选数量:()"));
        // A bank with no questions clears the typed count and score, and the total falls back to
        // 0.0.
        assertEquals("", text(random, R.id.et_test_radio));
        assertEquals("", text(random, R.id.tv_test_radio_fz));
        assertEquals("总分:0.0", text(random, R.id.tv_zf));
    }

    @Test
    public void randomFormTakesAScoreBegunWithTheDecimalPoint() throws InterruptedException {
        loginAs("10001");
        RandomAddTestActivity random = Robolectric.buildActivity(RandomAddTestActivity.class).setup().get();
        pickBank(random, "变电运维基础题库");
        await(() -> text(random, R.id.tv_radio_count).equals("单选数量:(3)"));
        type(random, R.id.et_test_radio, "2");
        type(random, R.id.tv_test_radio_fz, ".");
        // A lone "." is taken as zero rather than rejected.
        assertEquals("总分:0.0", text(random, R.id.tv_zf));
        type(random, R.id.tv_test_radio_fz, ".5");
        // ".5" reads as 0.5, so 2 × 0.5 = 1.0.
        assertEquals("总分:1.0", text(random, R.id.tv_zf));
    }
}
