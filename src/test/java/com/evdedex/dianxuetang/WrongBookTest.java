/*
 * Robolectric tests for the wrong-question book screen, the review screen it opens, and the third
 * page of the test tab. Each test logs in as user 10001, builds real activities and taps their
 * views, then checks the shown text, checked options, toasts and started intents against the
 * shared server data. Some tests change that data before the screens load it, through state, item
 * or add. The helpers find list rows by their title and wait for rows or started activities that
 * arrive after asynchronous loads.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.PreviewTestActivity;
import com.evdedex.dianxuetang.activity.QutionWrongActivity;
import com.evdedex.dianxuetang.activity.WrongBankActivity;
import com.evdedex.dianxuetang.fragment.HistoryDetailsFragment;
import com.evdedex.dianxuetang.fragment.tabs.WrongBankFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.evdedex.dianxuetang.AnsweringTest.item;
import static com.evdedex.dianxuetang.AnsweringTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrong-question book and the 试题 tab's pages. */
public class WrongBookTest extends AppTestBase {

    /**
     * Reads a TextView's current text as a plain String, so tests can compare it with equals.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of the list in {@code root} whose title is {@code title}, or null. */
    private static View row(View root, String title) {
        // Only the rows the RecyclerView has laid out are children, so a row that has not been
        // bound yet, or has scrolled away, is reported as null rather than found.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title view are skipped instead of throwing.
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View awaitRow(View root, String title) throws InterruptedException {
        // The row is looked up again after the wait, because the await condition only gives back a
        // boolean.
        await(() -> row(root, title) != null);
        return row(root, title);
    }

    private static Intent next(Activity screen) throws InterruptedException {
        // peek leaves the intent queued so the wait can poll it, and getNextStartedActivity then
        // takes it off the queue, so the next call sees the activity started after it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void wrongBookOpensASetWithTheAnswersGivenAndTheRightOnes() throws InterruptedException {
        loginAs("10001");
        WrongBankActivity book = Robolectric.buildActivity(WrongBankActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        View exam = awaitRow(root, "我的变电练习卷 考试错题");
        assertEquals("错题数：1", ((TextView) exam.findViewById(R.id.tv_wro_num)).getText().toString());
        assertNotNull(row(root, "变电运维基础题库 练习错题"));

        exam.findViewById(R.id.ll_wrong).performClick();
        Intent next = next(book);
        assertEquals(PreviewTestActivity.class.getName(), next.getComponent().getClassName());
        PreviewTestActivity review = Robolectric.buildActivity(PreviewTestActivity.class, next).setup().get();
        await(() -> text(review, R.id.tv_size).equals("--1/1--"));
        assertEquals("1、运行中的电压互感器二次侧不允许短路。", text(review, R.id.tv_quetion));
        // View id 2 is the option the user chose in this set, so it must be checked and disabled
        // for read-only review.
        RadioButton given = (RadioButton) review.findViewById(2);
        assertTrue("the answer given (错) is shown", given.isChecked());
        assertFalse(given.isEnabled());
        assertEquals("正确答案:A", text(review, R.id.tv_answer));
        assertEquals("解析:电压互感器二次短路会烧毁互感器。", text(review, R.id.tv_jx));

        // a faulty question is reported from here too
        int reports = state("faultReports").size();
        // Pending main-thread work is run first so the review screen is settled before the
        // feedback dialog opens.
        ShadowLooper.idleMainLooper();
        review.findViewById(R.id.tv_fk).performClick();
        // The feedback tap opens a dialog, and the latest one Robolectric tracked is the one just
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_fknr)).setText("解析太简略");
        dialog.findViewById(R.id.btn_sure).performClick();
        await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject report = state("faultReports").get(reports).getAsJsonObject();
        assertEquals("Q20", report.get("questionid").getAsString());
        assertEquals("解析太简略", report.get("remarkf").getAsString());
    }

    @Test
    public void levelTwoSetOpenedFromItsTitleShowsTheAnswerGivenAndTheRightOne() throws InterruptedException {
        loginAs("10001");
        WrongBankActivity book = Robolectric.buildActivity(WrongBankActivity.class).setup().get();
        awaitRow(book.getWindow().getDecorView(), "济南营销服务培训班结业测试错题").findViewById(R.id.ll_wrong).performClick();
        PreviewTestActivity review = Robolectric.buildActivity(PreviewTestActivity.class, next(book)).setup().get();
        await(() -> text(review, R.id.tv_size).equals("--1/1--"));
        assertEquals("1、客户投诉应在24小时内联系客户。", text(review, R.id.tv_quetion));
        assertTrue("the answer given (错) is shown", ((RadioButton) review.findViewById(2)).isChecked());
        assertEquals("正确答案:A", text(review, R.id.tv_answer));
    }

    @Test
    public void deletingASetRemovesItAndAFailedDeleteIsShown() throws InterruptedException {
        loginAs("10001");
        WrongBankActivity book = Robolectric.buildActivity(WrongBankActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        awaitRow(root, "我的变电练习卷 考试错题").findViewById(R.id.btn_del).performClick();
        // The toast appears before the list is redrawn, so the looper is idled before checking
        // that the row is gone.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertNull(row(root, "我的变电练习卷 考试错题"));
        assertNull(item("wrongSets", "W1"));

        // W2 is gone from the server meanwhile (deleted elsewhere): its row stays
        state("wrongSets").remove(item("wrongSets", "W2"));
        row(root, "变电运维基础题库 练习错题").findViewById(R.id.btn_del).performClick();
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertNotNull(row(root, "变电运维基础题库 练习错题"));
    }

    /** A level-2 wrong set of 10001 as the level-2 result adds it (addWrong), with its answer and question. */
    private static void levelTwoSet() {
        // The four choices are joined with the "$;$" separator, and the answer B is the second of
        // them.
        add("pg2Questions", "{id:'P2Q9',pgid:'PG2-9',qtype:'01',content:'倒闸操作至少应由几人进行？',"
                + "selections:'一人$;$两人$;$三人$;$四人',answers:'B',fz:25,rightkeyExplain:'一人操作，一人监护。'}");
        // The recorded answer is A while the right answer is B, which makes this a wrong answer.
        add("pg2Answers", "{id:'PA9',rid:'PR9',pqid:'P2Q9',useranswer:'A',answer:'B',score:0}");
        // The book entry links to result PR9 and answer PA9. PA9 points at question P2Q9, so
        // opening the set reaches that question.
        add("wrongBooks", "{id:'WB9',pernr:'10001',setname:'结业测试错题',createdate:1796517000000,wcount:'1',"
                + "mstype:'01',delflag:'0',userresultid:'PR9',aids:['PA9']}");
    }

    /**
     * JsonParser.parseString is lenient, so the single-quoted literals above parse. A missing key
     * gets an empty array before the item is appended.
     */
    private static void add(String key, String json) {
        JsonObject db = server.db;
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        db.getAsJsonArray(key).add(JsonParser.parseString(json));
    }

    @Test
    public void levelTwoSetOpensItsWrongAnswersOnTheHome() throws InterruptedException {
        loginAs("10001");
        // Added after login and before the activity is built, so the book's first load already
        // contains the set.
        levelTwoSet();
        WrongBankActivity book = Robolectric.buildActivity(WrongBankActivity.class).setup().get();
        awaitRow(book.getWindow().getDecorView(), "结业测试错题").performClick();
        Intent home = next(book);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home intent is delivered to an already running MainActivity, which then shows the
        // fragment tagged with the activity's name.
        main.newIntent(home);
        ShadowLooper.idleMainLooper();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentByTag("WrongBankActivity");
        assertTrue(shown instanceof HistoryDetailsFragment);
        assertTrue(shown.isVisible());
        View answer = awaitRow(shown.getView(), "1、倒闸操作至少应由几人进行？。正确答案（B）");
        // The recorded answer A shows as checked radio id 1, just as the 错 answer in the other
        // sets shows as id 2.
        assertEquals(1, ((RadioGroup) answer.findViewById(R.id.Rgdx)).getCheckedRadioButtonId());
        // In this read-only review the add button is hidden.
        assertEquals(View.GONE, shown.getView().findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void testTabPagesEndWithTheWrongBook() throws InterruptedException {
        loginAs("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_test_list).performClick();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("在线考试", tabs.getTabAt(0).getText().toString());
        assertEquals("自测", tabs.getTabAt(1).getText().toString());
        assertEquals("错题库", tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // Each fragment is checked, and the last WrongBankFragment found is the one kept.
        Fragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            page = f instanceof WrongBankFragment ? f : page;
        }
        assertNotNull(page);
        View root = page.getView();
        awaitRow(root, "我的变电练习卷 考试错题").performClick();
        Intent next = next(main);
        assertEquals(QutionWrongActivity.class.getName(), next.getComponent().getClassName());
        // The row click passes the set's id W1 as the "id" extra to the screen that lists its
        // questions.
        assertEquals("W1", next.getStringExtra("id"));

        QutionWrongActivity wrong = Robolectric.buildActivity(QutionWrongActivity.class, next).setup().get();
        View question = awaitRow(wrong.getWindow().getDecorView(), "1、运行中的电压互感器二次侧不允许短路。。正确答案（A）");
        assertEquals(2, ((RadioGroup) question.findViewById(R.id.Rgdx)).getCheckedRadioButtonId());
        assertEquals("错题查看", text(wrong, R.id.title22));
    }

    @Test
    public void reviewOfAnEmptySetShowsNoneAndNextBeforeTheQuestionsArriveStaysOnTheFirst() throws InterruptedException {
        loginAs("10001");
        // JsonObject.add replaces the existing aids member, which leaves W2 with no answers.
        item("wrongSets", "W2").add("aids", new JsonArray());
        WrongBankActivity book = Robolectric.buildActivity(WrongBankActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        awaitRow(root, "变电运维基础题库 练习错题").findViewById(R.id.ll_wrong).performClick();
        PreviewTestActivity empty = Robolectric.buildActivity(PreviewTestActivity.class, next(book)).setup().get();
        await(() -> "当前题库已为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, empty.findViewById(R.id.tv_quetion).getVisibility());
        // Earlier toasts are cleared, so the next assertion can only pass on a toast caused by the
        // feedback tap.
        ShadowToast.reset();
        empty.findViewById(R.id.tv_fk).performClick();
        assertEquals("当前题库已为空", ShadowToast.getTextOfLatestToast());

        awaitRow(root, "我的变电练习卷 考试错题").findViewById(R.id.ll_wrong).performClick();
        // next is tapped while the set's questions are still on their way
        ActivityController<PreviewTestActivity> opening = Robolectric.buildActivity(PreviewTestActivity.class, next(book)).create();
        opening.get().findViewById(R.id.tv_down).performClick();
        // The lifecycle is finished after the early tap, and the review must still start on
        // question one of one.
        PreviewTestActivity review = opening.start().postCreate(null).resume().visible().get();
        await(() -> text(review, R.id.tv_size).equals("--1/1--"));
        assertEquals("1、运行中的电压互感器二次侧不允许短路。", text(review, R.id.tv_quetion));
    }
}
