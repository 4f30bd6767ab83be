/*
 * Exercises the question-bank screens reached from the main activity's 题库 tab: answer history,
 * bank lists, search, banks by category, the user's papers and a paper's details. A test taps to
 * leave a screen, then either checks the started intent with started() or builds the target with
 * open(), and reads its RecyclerView through row() and text(). Server behaviour is changed between
 * steps by editing the JSON in server.db directly: removing a record makes its delete fail,
 * removing the papers array gives a toast carrying 500, and copying records makes lists run over
 * pages. A new EventBus before each test keeps sticky events from passing between tests.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.QuestionBankActivity;
import com.evdedex.dianxuetang.activity.QuestionListActivity;
import com.evdedex.dianxuetang.activity.QuestionResultActivity;
import com.evdedex.dianxuetang.activity.QuestionSearchActivity;
import com.evdedex.dianxuetang.activity.QutionWrongActivity;
import com.evdedex.dianxuetang.activity.TestActivity;
import com.evdedex.dianxuetang.activity.TestDestailsActivity;
import com.evdedex.dianxuetang.activity.TestListActivity;
import com.evdedex.dianxuetang.event.StringEvent;
import com.evdedex.dianxuetang.event.ZylbEvent;
import com.evdedex.dianxuetang.fragment.TestContentFragment;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Question-bank centre (题库 tab): answer history, banks, search, banks by category, my papers and
 * a paper's details.
 */
public class QuestionBanksTest extends AppTestBase {

    /**
     * Set by openBankTab, or directly by a test, and read wherever the intent the main screen
     * started is taken.
     */
    private MainActivity main;

    /** A bus of its own per test: the default one outlives the activities of earlier tests. */
    @Before
    public void newEventBus() {
        // EventBus.getDefault builds a new instance when this static field is null.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Logged in as 张伟, the 题库 tab shown with its history loaded. */
    private RecyclerView openBankTab() throws InterruptedException {
        loginAs("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_test).performClick();
        // Runs the fragment change started by the tab tap before the fragments are looked up.
        ShadowLooper.idleMainLooper();
        Fragment tab = null;
        // The last TestContentFragment found is used; if there is none, tab stays null and the
        // next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestContentFragment) {
                tab = f;
            }
        }
        assertEquals("题库中心", text(tab.getView(), R.id.title22));
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // header, R2, R1 (not 李娜's R3) and the footer
        awaitRows(list, 4);
        return list;
    }

    /** The screen that the last tap started, set up as it starts. */
    private static <A extends Activity> A open(Activity from, Class<A> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The intent of the screen that the last tap started. */
    private static Intent started(Activity from, Class<?> screen) {
        // Takes and removes the next started intent, so each start is read once; if nothing was
        // started the component lookup fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void awaitRows(RecyclerView list, int count) throws InterruptedException {
        // The adapter is null until the screen sets one, so that is checked before counting;
        // counts include header and footer rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first, since findViewHolderForAdapterPosition finds
        // only attached holders.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The stand-in's state. */
    private static JsonObject db() {
        return server.db;
    }

    /** The index of the item {@code id} in the stand-in's list, or -1. */
    private static int indexOf(String list, String id) {
        // A linear scan by id; callers remove only ids that are present, since remove(-1) would
        // throw.
        JsonArray items = db().getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The tab's 题库清单 opens the list of all banks. */
    private QuestionListActivity openBankList() throws InterruptedException {
        RecyclerView history = openBankTab();
        row(history, 0).findViewById(R.id.tv_questions).performClick();
        QuestionListActivity banks = open(main, QuestionListActivity.class);
        awaitRows(list(banks), 4);
        return banks;
    }

    private static void search(QuestionSearchActivity search, String key) {
        EditText field = (EditText) search.findViewById(R.id.et_mysearch);
        field.setText(key);
        field.requestFocus();
        // Robolectric keeps the activity's focus apart from the views'
        shadowOf(search).setCurrentFocus(field);
        // Only a key-up Enter is sent, and the search runs with the field's current text, an empty
        // one included.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the item named {@code name} in the category popup. */
    private static void choose(String name) {
        // Uses the latest popup shown anywhere in the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Category popups keep their list under one of two ids; whichever is present is used.
        RecyclerView items = content.findViewById(R.id.rv_zylb) != null
                ? (RecyclerView) content.findViewById(R.id.rv_zylb) : (RecyclerView) content.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand at 1000 by 1000, so its children exist to be
        // read.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // An item is either a TextView itself or holds its label under R.id.text.
            TextView label = item instanceof TextView ? (TextView) item : (TextView) item.findViewById(R.id.text);
            if (label.getText().toString().equals(name)) {
                label.performClick();
                // Picking an item must also close the popup.
                assertFalse(popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    @Test
    public void tabShowsTheUsersHistoryAndOpensAResult() throws InterruptedException {
        RecyclerView history = openBankTab();

        // Row 0 is the header, so R2 is at 1 and R1 at 2.
        View r2 = row(history, 1);
        assertEquals("我的变电练习卷", text(r2, R.id.tv_name));
        assertEquals("来源:考试", text(r2, R.id.tv_type));
        // Questions done over the total: 3/3 for R2, 2/3 for R1.
        assertEquals("做题数:3/3", text(r2, R.id.tv_num));
        assertEquals("错题数:1", text(r2, R.id.tv_wro_num));
        View r1 = row(history, 2);
        assertEquals("变电运维基础题库", text(r1, R.id.tv_name));
        assertEquals("来源:练习", text(r1, R.id.tv_type));
        assertEquals("做题数:2/3", text(r1, R.id.tv_num));

        // item_jx opens the record's result screen, with the record's data passed as extras.
        r2.findViewById(R.id.item_jx).performClick();
        Intent result = started(main, QuestionResultActivity.class);
        assertEquals("R2", result.getStringExtra("userResultId"));
        assertEquals("我的变电练习卷", result.getStringExtra("name"));
        // Score 67, with one wrong out of three; examtype "1" matches 来源:考试 on the row.
        assertEquals(67, result.getIntExtra("score", -1));
        assertEquals(1, result.getIntExtra("wrongcount", -1));
        assertEquals(3, result.getIntExtra("totalcount", -1));
        assertEquals(3, result.getIntExtra("currentcount", -1));
        assertEquals("1", result.getStringExtra("examtype"));
    }

    @Test
    public void deletingARecordSticksAndARecordGoneOnTheServerStays() throws InterruptedException {
        RecyclerView history = openBankTab();
        // R2 was deleted elsewhere meanwhile
        db().getAsJsonArray("answerRecords").remove(indexOf("answerRecords", "R2"));

        row(history, 1).findViewById(R.id.btn_del).performClick();
        // The server no longer has R2, so its delete is refused and the list keeps 4 rows.
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, history.getAdapter().getItemCount());

        row(history, 2).findViewById(R.id.btn_del).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // R1 is gone from the server as well as from the list, and R2 stays at position 1.
        assertEquals(-1, indexOf("answerRecords", "R1"));
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("我的变电练习卷", text(row(history, 1), R.id.tv_name));
    }

    @Test
    public void listsTheBanksAndOpensOnesQuestions() throws InterruptedException {
        QuestionListActivity banks = openBankList();

        // the banks only, not the users' papers
        assertEquals("变电运维基础题库", text(row(list(banks), 0), R.id.tv_name));
        assertEquals("变电设备检修题库", text(row(list(banks), 1), R.id.tv_name));
        assertEquals("配电线路运检题库", text(row(list(banks), 2), R.id.tv_name));

        // Tapping a bank opens its questions, with the bank id and k set to 4.
        row(list(banks), 2).performClick();
        Intent questions = started(banks, QutionWrongActivity.class);
        assertEquals("P3", questions.getStringExtra("id"));
        assertEquals(4, questions.getIntExtra("k", 0));

        // the bank's own questions, without their answers, and no 加载更多
        QutionWrongActivity p3 = Robolectric.buildActivity(QutionWrongActivity.class, questions).setup().get();
        // Three questions and a footer make 4 rows; the footer's load-more area is hidden because
        // P3 fits on one page.
        awaitRows(list(p3), 4);
        assertEquals("1、居民区10kV架空导线对地的最小距离为？", text(row(list(p3), 0), R.id.tv_title));
        assertEquals("3、登杆前应检查杆根是否牢固。", text(row(list(p3), 2), R.id.tv_title));
        assertEquals(View.GONE, row(list(p3), 3).findViewById(R.id.load_more_layout).getVisibility());
    }

    @Test
    public void aBanksQuestionsComeAPageAtATime() throws InterruptedException {
        // 变电运维基础题库 has 9 questions: two more make a second page of ten
        for (String id : new String[]{"Q90", "Q91"}) {
            // Each copy is the first question in the list with only a new id, so it keeps that
            // question's paper id and content.
            JsonObject question = db().getAsJsonArray("questions").get(0).getAsJsonObject().deepCopy();
            question.addProperty("id", id);
            db().getAsJsonArray("questions").add(question);
        }
        QuestionListActivity banks = openBankList();
        row(list(banks), 0).performClick();
        QutionWrongActivity p1 = open(banks, QutionWrongActivity.class);
        // Ten questions fill the first page, plus the footer: 11 rows.
        awaitRows(list(p1), 11);

        // Load more brings the 11th question, the copy numbered 11, giving 12 rows; the footer
        // then hides because nothing is left.
        row(list(p1), 10).findViewById(R.id.load_more).performClick();
        awaitRows(list(p1), 12);
        assertEquals("11、变压器的主要作用是什么？", text(row(list(p1), 10), R.id.tv_title));
        assertEquals(View.GONE, row(list(p1), 11).findViewById(R.id.load_more_layout).getVisibility());
    }

    private QuestionSearchActivity openSearch() throws InterruptedException {
        QuestionListActivity banks = openBankList();
        // the list saves the category dictionary that the search reads
        await(() -> LoginManager.getInstance(banks).getZylb() != null);
        banks.findViewById(R.id.my_search).performClick();
        return open(banks, QuestionSearchActivity.class);
    }

    @Test
    public void searchesBanksByNameAndCategory() throws InterruptedException {
        QuestionSearchActivity search = openSearch();

        // "变电" matches two banks by name, which with the footer make 3 rows; each row also shows
        // its category.
        search(search, "变电");
        awaitRows(list(search), 3);
        assertEquals("变电运维基础题库", text(row(list(search), 0), R.id.tv_name));
        assertEquals("变电运维", text(row(list(search), 0), R.id.tv_zylb));
        assertEquals("变电设备检修题库", text(row(list(search), 1), R.id.tv_name));

        search.findViewById(R.id.tv_lb).performClick();
        choose("配电线路");
        assertEquals("配电线路", text(search.getWindow().getDecorView(), R.id.tv_lb));
        // An empty key with 配电线路 chosen lists the one bank in that category, plus the footer.
        search(search, "");
        awaitRows(list(search), 2);
        assertEquals("配电线路运检题库", text(row(list(search), 0), R.id.tv_name));

        row(list(search), 0).performClick();
        Intent questions = started(search, QutionWrongActivity.class);
        assertEquals("P3", questions.getStringExtra("id"));
        assertEquals(4, questions.getIntExtra("k", 0));
    }

    @Test
    public void aNewSearchStartsAtTheFirstPage() throws InterruptedException {
        QuestionSearchActivity search = openSearch();
        // one bank a page, so that 变电 takes two
        ReflectionHelpers.setField(search, "mMax", 1);

        search(search, "变电");
        // One bank on the first page plus the footer.
        awaitRows(list(search), 2);
        row(list(search), 1).findViewById(R.id.load_more).performClick();
        awaitRows(list(search), 3);
        // The second page adds the other 变电 bank at position 1.
        assertEquals("变电设备检修题库", text(row(list(search), 1), R.id.tv_name));

        search(search, "配电");
        // A new key starts again from page 1 instead of adding to the old results, so only the 配电
        // bank and the footer remain.
        await(() -> "配电线路运检题库".equals(text(row(list(search), 0), R.id.tv_name)));
        assertEquals(2, list(search).getAdapter().getItemCount());
    }

    @Test
    public void aFailedSearchShowsTheErrorAndAddsNoRow() throws InterruptedException {
        QuestionSearchActivity search = openSearch();
        search(search, "变电");
        awaitRows(list(search), 3);

        // the server fails on the next search
        db().remove("papers");
        search(search, "配电");
        // The wait checks only that the toast text carries the 500 status.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("500"));
        // The failed search leaves the earlier rows and their count as they were.
        assertEquals(3, list(search).getAdapter().getItemCount());
        assertEquals("变电运维基础题库", text(row(list(search), 0), R.id.tv_name));
    }

    @Test
    public void listsBanksByTheCategoryChosenInThePopup() throws InterruptedException {
        // straight from the home: the 题库 tab is never shown
        loginAs("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sticky ZylbEvent appears once the main screen is set up; it is awaited before the
        // list is opened.
        await(() -> EventBus.getDefault().getStickyEvent(ZylbEvent.class) != null);
        // a level-2 result id, as the assessment tab leaves it for its result screens
        EventBus.getDefault().postSticky(new StringEvent("PG2R1"));
        main.findViewById(R.id.home_test_list).performClick();
        TestListActivity byCategory = open(main, TestListActivity.class);
        // The home entry passes p as 0.
        assertEquals(0, byCategory.getIntent().getIntExtra("p", -1));
        // Three banks plus the footer.
        awaitRows(list(byCategory), 4);

        byCategory.findViewById(R.id.iv_zylb).performClick();
        choose("配电线路");
        awaitRows(list(byCategory), 2);
        assertEquals("配电线路运检题库", text(row(list(byCategory), 0), R.id.tv_name));
        assertEquals("配电线路", text(byCategory.getWindow().getDecorView(), R.id.tv_zylb));
        // Choosing a category must not replace the sticky StringEvent posted before.
        assertEquals("PG2R1", EventBus.getDefault().getStickyEvent(StringEvent.class).message);

        row(list(byCategory), 0).performClick();
        Intent questions = started(byCategory, QutionWrongActivity.class);
        assertEquals("P3", questions.getStringExtra("id"));
        assertEquals(4, questions.getIntExtra("k", 0));
    }

    private TestActivity openMyPapers() throws InterruptedException {
        RecyclerView history = openBankTab();
        // tv_test_questions in the header opens the user's own papers.
        row(history, 0).findViewById(R.id.tv_test_questions).performClick();
        TestActivity papers = open(main, TestActivity.class);
        // P10 and P11 of 张伟 (not 李娜's P12) and the footer
        awaitRows(list(papers), 3);
        return papers;
    }

    @Test
    public void listsMyPapersAndOpensOne() throws InterruptedException {
        TestActivity papers = openMyPapers();
        assertEquals("我的变电练习卷", text(row(list(papers), 0), R.id.tv_name));
        assertEquals("变电随机组卷", text(row(list(papers), 1), R.id.tv_name));

        // rl_tk opens the paper's details with its id.
        row(list(papers), 1).findViewById(R.id.rl_tk).performClick();
        assertEquals("P11", started(papers, TestDestailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void deletingAPaperSticksAndAPaperGoneOnTheServerStays() throws InterruptedException {
        TestActivity papers = openMyPapers();
        db().getAsJsonArray("papers").remove(indexOf("papers", "P10"));

        row(list(papers), 0).findViewById(R.id.btn_del).performClick();
        // P10 is already gone from the server, so its delete fails and the 3 rows stay.
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list(papers).getAdapter().getItemCount());

        row(list(papers), 1).findViewById(R.id.btn_del).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // P11 is removed from the server, which leaves one paper and the footer.
        assertEquals(-1, indexOf("papers", "P11"));
        assertEquals(2, list(papers).getAdapter().getItemCount());
    }

    @Test
    public void paperDetailsStartPracticeAndExam() throws InterruptedException {
        loginAs("10001");
        TestDestailsActivity details = Robolectric.buildActivity(TestDestailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestDestailsActivity.class).putExtra("id", "P10"))
                .setup().get();
        View screen = details.getWindow().getDecorView();
        // The title is awaited, then author, time in minutes and introduction are read at once.
        await(() -> "我的变电练习卷".equals(text(screen, R.id.tv_title)));
        assertEquals("作者:张伟", text(screen, R.id.tv_zz));
        assertEquals("30分钟", text(screen, R.id.tv_time));
        assertEquals("自选的变电运维题", text(screen, R.id.tv_jj));

        details.findViewById(R.id.btn_lx).performClick();
        Intent practice = started(details, QuestionBankActivity.class);
        assertEquals("P10", practice.getStringExtra("paperId"));
        assertEquals("我的变电练习卷", practice.getStringExtra("name"));
        // Practice passes flag "00" and type "0", and no time.
        assertEquals("startDt", practice.getStringExtra("key"));
        assertEquals("00", practice.getStringExtra("flag"));
        assertEquals("0", practice.getStringExtra("type"));
        assertFalse(practice.hasExtra("time"));

        // Idles the looper before the second button, so the exam tap is not handled together with
        // the practice tap.
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.btn_ks).performClick();
        Intent exam = started(details, QuestionBankActivity.class);
        assertEquals("P10", exam.getStringExtra("paperId"));
        assertEquals("01", exam.getStringExtra("flag"));
        assertEquals("1", exam.getStringExtra("type"));
        // The exam passes flag "01" and type "1", with the paper's 30 minutes as time.
        assertEquals(30, exam.getIntExtra("time", 0));
    }

    @Test
    public void historyRowWhosePaperIsGoneShowsNoStaleName() throws InterruptedException {
        RecyclerView history = openBankTab();
        assertEquals("我的变电练习卷", text(row(history, 1), R.id.tv_name));
        // 张伟's paper P10, that R2 was answered on, is deleted; the history is pulled again
        db().getAsJsonArray("papers").remove(indexOf("papers", "P10"));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) history.getParent();
        // Set refreshing first, so the wait below passes only after the refresh has finished and
        // cleared it.
        swipe.setRefreshing(true);
        // Calls onRefresh on the tab's fragment directly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TestContentFragment) {
                ((TestContentFragment) f).onRefresh();
            }
        }
        await(() -> !swipe.isRefreshing());

        assertEquals("做题数:3/3", text(row(history, 1), R.id.tv_num));
        // The record keeps its counts, but the name shows empty instead of the deleted paper's old
        // name.
        assertEquals("", text(row(history, 1), R.id.tv_name));
    }

    /** Copies of the item {@code id} of the stand-in's papers, named {@code name}0, 1, ... */
    private static void addPapers(String id, String name, int count) {
        JsonArray papers = db().getAsJsonArray("papers");
        for (int i = 0; i < count; i++) {
            // The source is looked up again on each pass; copies get ids P90, P91 and so on and
            // names name0, name1 and so on, so the lookup still finds the original.
            JsonObject paper = papers.get(indexOf("papers", id)).getAsJsonObject().deepCopy();
            paper.addProperty("id", "P9" + i);
            paper.addProperty("pname", name + i);
            papers.add(paper);
        }
    }

    /** Taps 加载更多 in the footer at {@code footer} while the server fails, then again. */
    private static void loadMoreFailingOnce(RecyclerView list, int footer) throws InterruptedException {
        // The array is set aside and put back as the same object, so the retry sees exactly the
        // papers from before.
        JsonArray papers = db().getAsJsonArray("papers");
        db().remove("papers");
        // The toast count is taken first, so an older toast already mentioning 500 cannot satisfy
        // the wait.
        int toasts = ShadowToast.shownToastCount();
        row(list, footer).findViewById(R.id.load_more).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast().contains("500"));
        db().add("papers", papers);
        // The retry taps the same footer, which must ask for the failed page again.
        row(list, footer).findViewById(R.id.load_more).performClick();
    }

    @Test
    public void aBankPageThatFailedIsAskedForAgain() throws InterruptedException {
        // Three banks plus eight copies make 11: a page of ten and the footer give 11 rows.
        addPapers("P1", "题库", 8);
        RecyclerView history = openBankTab();
        row(history, 0).findViewById(R.id.tv_questions).performClick();
        QuestionListActivity banks = open(main, QuestionListActivity.class);
        awaitRows(list(banks), 11);

        loadMoreFailingOnce(list(banks), 10);
        awaitRows(list(banks), 12);
        // After the failure, load more brings the eleventh bank, the last copy 题库7.
        assertEquals("题库7", text(row(list(banks), 10), R.id.tv_name));
    }

    @Test
    public void aSearchPageThatFailedIsAskedForAgain() throws InterruptedException {
        QuestionSearchActivity search = openSearch();
        ReflectionHelpers.setField(search, "mMax", 1);
        search(search, "变电");
        awaitRows(list(search), 2);

        // With one bank per page, the retry brings the second 变电 bank.
        loadMoreFailingOnce(list(search), 1);
        awaitRows(list(search), 3);
        assertEquals("变电设备检修题库", text(row(list(search), 1), R.id.tv_name));
    }

    @Test
    public void aPageOfMyPapersThatFailedIsToldAndAskedForAgain() throws InterruptedException {
        // The user's two papers plus nine copies make 11: ten on the first page, and 我的卷8 on the
        // second.
        addPapers("P10", "我的卷", 9);
        RecyclerView history = openBankTab();
        row(history, 0).findViewById(R.id.tv_test_questions).performClick();
        TestActivity papers = open(main, TestActivity.class);
        awaitRows(list(papers), 11);

        loadMoreFailingOnce(list(papers), 10);
        awaitRows(list(papers), 12);
        assertEquals("我的卷8", text(row(list(papers), 10), R.id.tv_name));
    }

    @Test
    public void searchOpenedBeforeTheCategoriesCameStillSearches() throws InterruptedException {
        // tapped on the bank list before its category dictionary has come
        loginAs("10001");
        // Built directly, the search screen opens without waiting for the category dictionary.
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();

        search.findViewById(R.id.tv_lb).performClick();
        // 全部 can still be chosen, and the search then finds the 配电 bank.
        choose("全部");
        search(search, "配电");
        awaitRows(list(search), 2);
        assertEquals("配电线路运检题库", text(row(list(search), 0), R.id.tv_name));
    }
}
