/*
 * These tests drive the record, favourite, plan and score screens from the home screen under
 * Robolectric. Each test logs in, taps a home row and builds the started activity from the exact
 * Intent that MainActivity recorded. It then checks the texts the screen shows once its data has
 * arrived. fromHome and tapRow both assert the class named in the started Intent before building
 * it, so a row that opens the wrong screen fails at that point. List contents are read through
 * ClassCentreTest.rows, whose second argument is the view id read from every row.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdedex.dianxuetang.activity.MyCollectActivity;
import com.evdedex.dianxuetang.activity.MyOpenFileActivity;
import com.evdedex.dianxuetang.activity.MyTrainFileActivity;
import com.evdedex.dianxuetang.activity.PlanActivity;
import com.evdedex.dianxuetang.activity.PlanDetailActivity;
import com.evdedex.dianxuetang.activity.TrainClassCenterActivity;
import com.evdedex.dianxuetang.activity.TrainFileDetailActivity;
import com.evdedex.dianxuetang.activity.queryscore.ScoreDetailActivity;
import com.evdedex.dianxuetang.activity.queryscore.StudentLessonScoresActivity;
import com.evdedex.dianxuetang.activity.queryscore.TraineeClassesActivity;
import com.evdedex.dianxuetang.activity.queryscore.TraineeLessonScoresActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.evdedex.dianxuetang.ClassCentreTest.rows;
import static com.evdedex.dianxuetang.ClassCentreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Records, favourites, plans and scores, each reached through its home row. */
public class RecordsTest extends AppTestBase {

    /** Taps the home row and opens the screen it starts, with the row's extras. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A fromHome(int row, Class<A> screen) {
        // setup() runs create, start and resume, so the home rows are inflated and clickable
        // before one is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(row).performClick();
        // getNextStartedActivity removes the recorded Intent as it returns it. A row that starts
        // nothing yields null, and the next line then fails with a NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the recorded Intent hands the new screen the same extras the row put
        // there, such as an id or a flag.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps row {@code position} of the screen's list and opens the screen it starts. */
    private static <A extends Activity> A tapRow(Activity activity, int position, Class<A> screen) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The result is discarded; rows is called here only for what it does to the list before a
        // view holder is fetched.
        rows(list, View.NO_ID);
        // The position is an adapter position. A position with no laid-out holder gives null, and
        // itemView then throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Returns the text of view id in every row, in adapter order. The tests poll its size inside
     * await because lists fill only after their data loads.
     */
    private static List<String> titles(Activity activity, int id) {
        return rows((RecyclerView) activity.findViewById(R.id.recyclerView), id);
    }

    @Test
    public void archiveListsTheAttendedClassesAndShowsTheirResults() throws InterruptedException {
        loginAs("10001");
        MyTrainFileActivity archive = fromHome(R.id.home_my_train_file, MyTrainFileActivity.class);
        // Waiting for exactly two titles keeps the comparison below from running against a
        // half-filled list.
        await(() -> titles(archive, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("济南变电运维培训班", "济南营销服务培训班"), titles(archive, R.id.tv_title));

        // Position 1 is the second title, 济南营销服务培训班, which is the class the detail's train_class
        // line names.
        TrainFileDetailActivity detail = tapRow(archive, 1, TrainFileDetailActivity.class);
        assertEquals("培训班：济南营销服务培训班", text(detail, R.id.train_class));
        assertEquals("送培单位：国网济南供电公司", text(detail, R.id.train_unit));
        assertEquals("出勤数据：全勤8天 缺勤1天 旷课0天 迟到1次", text(detail, R.id.check_out_data));
        assertEquals("理论考试成绩88分", text(detail, R.id.theory_score));
        assertEquals("综合成绩优秀", text(detail, R.id.total_score));
    }

    @Test
    public void archiveOfAClassWithoutResultsShowsNoDataAndZeros() throws InterruptedException {
        loginAs("10001");
        MyTrainFileActivity archive = fromHome(R.id.home_my_train_file, MyTrainFileActivity.class);
        await(() -> titles(archive, R.id.tv_title).size() == 2);

        // Position 0 is the class with no results: hours read 暂无数据 and every count and score reads
        // 0.
        TrainFileDetailActivity detail = tapRow(archive, 0, TrainFileDetailActivity.class);
        assertEquals("培训学时：暂无数据", text(detail, R.id.train_length));
        assertEquals("出勤数据：全勤0天 缺勤0天 旷课0天 迟到0次", text(detail, R.id.check_out_data));
        assertEquals("理论考试成绩0分", text(detail, R.id.theory_score));
    }

    @Test
    public void favouritesShowTheirTitlesAndOpenTheDetail() throws InterruptedException {
        loginAs("10001");
        MyCollectActivity favourites = fromHome(R.id.home_my_collect, MyCollectActivity.class);
        await(() -> titles(favourites, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("配电线路检修技能提升", "营销服务规范精讲"), titles(favourites, R.id.tv_title));

        // The favourites list shows each item's training content as its title, while the detail
        // names the class, 泰安配电线路培训班.
        TrainFileDetailActivity detail = tapRow(favourites, 0, TrainFileDetailActivity.class);
        assertEquals("培训班：泰安配电线路培训班", text(detail, R.id.train_class));
        assertEquals("培训内容：配电线路检修技能提升", text(detail, R.id.train_content));
        assertEquals("培训地点：泰安培训基地", text(detail, R.id.train_location));
    }

    @Test
    public void classesIOpenedLeadToTheirClassCentre() throws InterruptedException {
        // This test runs as 10002, the user whose opened classes fill three rows.
        loginAs("10002");
        MyOpenFileActivity opened = fromHome(R.id.home_my_open_file, MyOpenFileActivity.class);
        await(() -> titles(opened, R.id.class_name).size() == 3);
        // This label uses an ASCII colon after 承办单位, unlike the full-width colons on the other
        // screens.
        assertEquals("承办单位:营销部", titles(opened, R.id.train_dw).get(2));

        TrainClassCenterActivity centre = tapRow(opened, 1, TrainClassCenterActivity.class);
        // The extras are read from the Intent the centre was built with, which is the one row 1
        // started: id PXB002, cover_url JD02 and flag 1.
        Intent started = centre.getIntent();
        assertEquals("PXB002", started.getStringExtra("id"));
        assertEquals("JD02", started.getStringExtra("cover_url"));
        assertEquals(1, started.getIntExtra("flag", 0));
        // The class name is fetched after the screen starts, so the test waits for it.
        await(() -> "泰安配电线路培训班".equals(text(centre, R.id.tv_name)));
    }

    @Test
    public void provincialPlansOpenTheirDetailButNotFromTheHeader() throws InterruptedException {
        loginAs("10001");
        PlanActivity plans = fromHome(R.id.home_plan_province, PlanActivity.class);
        // One PlanActivity serves both provincial and unit plans; only title22 and the listed
        // plans tell them apart.
        assertEquals("省计划", text(plans, R.id.title22));
        await(() -> titles(plans, R.id.tv_pxb_name).size() == 3);
        // Position 0 is a header row carrying the column caption 培训班名称, so data rows start at
        // position 1, whose serial tv_xh reads "1".
        assertEquals(Arrays.asList("培训班名称", "变电运维骨干培训", "配网抢修技能培训"), titles(plans, R.id.tv_pxb_name));
        assertEquals("1", titles(plans, R.id.tv_xh).get(1));

        // The same preparation tapRow does, written out because the header must start nothing and
        // tapRow would assert a started screen.
        rows((RecyclerView) plans.findViewById(R.id.recyclerView), View.NO_ID);
        ((RecyclerView) plans.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(plans).getNextStartedActivity());
        // Runs the work the header tap posted, so the next tap starts from an idle looper.
        ShadowLooper.idleMainLooper();

        // Position 1 is the first real plan, 变电运维骨干培训.
        PlanDetailActivity detail = tapRow(plans, 1, PlanDetailActivity.class);
        await(() -> "培训名称：变电运维骨干培训".equals(text(detail, R.id.train_name)));
        assertEquals("培训层级：网省级", text(detail, R.id.train_level));
        assertEquals("班主任电话：13800000002", text(detail, R.id.tv_class_phone));
    }

    @Test
    public void unitPlansAreTheUsersUnitsOnly() throws InterruptedException {
        loginAs("10001");
        PlanActivity plans = fromHome(R.id.home_plan_unit, PlanActivity.class);
        // Unit plans are a different pair of rows under the same header.
        assertEquals("本单位计划", text(plans, R.id.title22));
        await(() -> titles(plans, R.id.tv_pxb_name).size() == 3);
        assertEquals(Arrays.asList("培训班名称", "营业厅服务礼仪培训", "新员工安全培训"), titles(plans, R.id.tv_pxb_name));
    }

    @Test
    public void unknownPlanShowsTheServersMessage() throws InterruptedException {
        loginAs("10001");
        // The detail is built directly with an id, JH999, that the server data does not hold. The
        // failure surfaces only as a toast carrying the server's message.
        Robolectric.buildActivity(PlanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlanDetailActivity.class).putExtra("id", "JH999")).setup();
        await(() -> "计划不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void traineeScoresGoFromClassesToLessonsToDetail() {
        loginAs("10001");
        // No await follows: the counts below are asserted as soon as setup returns, so these score
        // screens have their rows by then.
        TraineeClassesActivity classes = fromHome(R.id.home_trainee_scores, TraineeClassesActivity.class);
        assertEquals("我的成绩", text(classes, R.id.title22));
        RecyclerView list = (RecyclerView) classes.findViewById(R.id.recyclerView);
        // Seven items, of which position 6, the last, has view type 1.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(6));

        TraineeLessonScoresActivity lessons = tapRow(classes, 0, TraineeLessonScoresActivity.class);
        assertEquals(5, ((RecyclerView) lessons.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Position 4 is the last of the five lesson rows.
        ScoreDetailActivity detail = tapRow(lessons, 4, ScoreDetailActivity.class);
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void studentScoresPickAYearAndOpenTheDetail() {
        loginAs("10001");
        StudentLessonScoresActivity lessons = fromHome(R.id.home_student_scores, StudentLessonScoresActivity.class);
        // Before any pick, the screen shows 2018第一学期 with four lessons.
        assertEquals("2018第一学期", text(lessons, R.id.tv_selection));
        assertEquals(4, ((RecyclerView) lessons.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        lessons.findViewById(R.id.ll_year).performClick();
        // The year row opens a PopupWindow rather than an activity, so it is taken from the shadow
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView years = popup.getContentView().findViewById(R.id.list);
        // Item 1 is the second year in the list. Picking it updates both tv_year and tv_selection,
        // to 学年 2017 and 2017年第一学期.
        shadowOf(years).performItemClick(1);
        assertEquals("学年 2017", text(lessons, R.id.tv_year));
        assertEquals("2017年第一学期", text(lessons, R.id.tv_selection));
        // Runs what the year pick posted before a lesson row is tapped.
        ShadowLooper.idleMainLooper();

        // Only the class of the started screen is checked; the returned activity is not used.
        tapRow(lessons, 2, ScoreDetailActivity.class);
    }
}
