/*
 * Drives the 在线学习 tab: its home list of categories, the browsing screen with its sort and class
 * tabs, a course's detail and video, and the home banner. openStudyTab logs in, opens the tab and
 * keeps the StudyOnlingFragment's root view in home. homeRow, and the tests that start
 * StudyClassesActivity from home's buttons, rely on that field, so openStudyTab must run first.
 * names reads course names out of the list's adapter and returns an empty list while there is no
 * adapter, which lets await poll for an exact order. Some tests change server.db to alter what the
 * server lists.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdedex.dianxuetang.activity.studyonline.StudyClassDetailActivity;
import com.evdedex.dianxuetang.activity.studyonline.StudyClassesActivity;
import com.evdedex.dianxuetang.activity.studyonline.VideoActivity;
import com.evdedex.dianxuetang.bean.OnlineClass;
import com.evdedex.dianxuetang.fragment.studyonline.StudyOnlingFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 在线学习: the tab's home, browsing, a course's detail and its video. */
public class OnlineStudyTest extends AppTestBase {

    /**
     * Set by openStudyTab; bannerStopsAdvancingOnceTheHomeIsGone sets main itself and never uses
     * home.
     */
    private MainActivity main;
    private View home;

    /** Logged in, the 在线学习 tab is open and its four categories have answered. */
    private void openStudyTab() throws InterruptedException {
        loginAs("10001");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_study_online).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyOnlingFragment) {
                home = f.getView();
            }
        }
        // A non-null adapter on the home list is taken as the sign that the categories have
        // answered.
        await(() -> ((ListView) home.findViewById(R.id.listView)).getAdapter() != null);
    }

    /** Row {@code i} of the home's list, as the list shows it. */
    private View homeRow(int i) {
        ListView list = home.findViewById(R.id.listView);
        // Asks the adapter for a fresh row view instead of reading a laid-out child, so a row can
        // be checked whether or not it is on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Tab {@code i} of the second tab row. */
    private static View tab(StudyClassesActivity classes, int i) {
        // Tests tap tv_category or tv_classify just before this call, and the child at the given
        // index is read from ll_wrapper as it is at that moment.
        return ((ViewGroup) classes.findViewById(R.id.ll_wrapper)).getChildAt(i);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The adapter != null check lets await call this before the list has any data.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((OnlineClass) adapter.getItem(i)).getCasename());
        }
        return names;
    }

    @Test
    public void homeShowsTheTopTwoOfEachCategoryAndACardOpensTheDetail() throws InterruptedException {
        openStudyTab();

        View first = homeRow(0);
        assertEquals("新员工培训", text(first, R.id.tv_title));
        // the two hottest of type 0
        assertEquals("电力安全工作规程", text(first, R.id.tv_name_left));
        assertEquals("320人已学习", text(first, R.id.tv_num_left));
        assertEquals("变电站巡视基础", text(first, R.id.tv_name_right));
        // 国际化培训项目 has a single course: it shows alone
        View last = homeRow(3);
        assertEquals("国际化培训项目", text(last, R.id.tv_title));
        assertEquals("国际电工标准导读", text(last, R.id.tv_name_left));
        // With a single course, the right card is hidden with INVISIBLE, which keeps its space in
        // the row.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.rl_right).getVisibility());

        first.findViewById(R.id.rl_left).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StudyClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the course as a Parcelable extra named bean.
        assertEquals("OC001", ((OnlineClass) detail.getParcelableExtra("bean")).getId());
    }

    @Test
    public void browsesByTypeThenBySortAndClassTabs() throws InterruptedException {
        openStudyTab();
        home.findViewById(R.id.ll_entrust).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        StudyClassesActivity classes = Robolectric.buildActivity(StudyClassesActivity.class, browse).setup().get();
        ListView list = (ListView) classes.findViewById(R.id.listView);
        // ll_entrust opens the browsing screen for one category, whose two courses arrive in this
        // order.
        await(() -> names(list).equals(Arrays.asList("配电网运维实务", "项目管理概论")));

        // 学时: all courses, most hours first
        classes.findViewById(R.id.tv_category).performClick();
        tab(classes, 2).performClick();
        await(() -> names(list).equals(Arrays.asList("继电保护调试", "配电网运维实务", "国际电工标准导读",
                "电力安全工作规程", "变电站巡视基础", "企业文化与职业素养", "项目管理概论", "公文写作")));

        // 电工类 only
        ShadowLooper.idleMainLooper();
        // Idles first so work pending from the previous tab finishes before another tab row is
        // opened.
        classes.findViewById(R.id.tv_classify).performClick();
        tab(classes, 1).performClick();
        await(() -> names(list).equals(Arrays.asList("电力安全工作规程", "变电站巡视基础", "配电网运维实务",
                "继电保护调试", "国际电工标准导读")));

        // Position 3 in the 电工类 list is 继电保护调试, which is expected to carry id OC006.
        list.performItemClick(null, 3, 3);
        Intent detail = shadowOf(classes).getNextStartedActivity();
        assertEquals("OC006", ((OnlineClass) detail.getParcelableExtra("bean")).getId());
    }

    @Test
    public void reloadOnAnEmptyListAsksForTheLastTabAgain() throws InterruptedException {
        openStudyTab();
        // 国际化培训项目 has no course for now
        JsonElement course = server.db.getAsJsonArray("onlineClasses").remove(7);
        home.findViewById(R.id.ll_intern).performClick();
        StudyClassesActivity classes = Robolectric.buildActivity(StudyClassesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) classes.findViewById(R.id.listView);
        // An empty view set on the list marks the empty state, which offers the reload button.
        await(() -> list.getEmptyView() != null);

        // The course is put back before the reload, so the repeated request for the same tab
        // returns it.
        server.db.getAsJsonArray("onlineClasses").add(course);
        classes.findViewById(R.id.reload).performClick();
        await(() -> names(list).equals(Arrays.asList("国际电工标准导读")));
    }

    @Test
    public void detailPlaysTheCourseFileFromTheServer() throws Exception {
        openStudyTab();
        // The right card of the first category is its second course, 变电站巡视基础.
        homeRow(0).findViewById(R.id.rl_right).performClick();
        StudyClassDetailActivity detail = Robolectric.buildActivity(StudyClassDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("变电站巡视基础", text(detail.getWindow().getDecorView(), R.id.tv_image));
        assertEquals("变电站设备巡视的路线、项目和记录方法。", text(detail.getWindow().getDecorView(), R.id.tv_content));

        detail.findViewById(R.id.btn_joinStudy).performClick();
        Intent watch = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), watch.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, watch).setup().get();
        String address = shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString();
        assertEquals("http://" + System.getProperty("dianxuetang.server") + "upload/OC003.pdf", address);
        // the address serves the course's file
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Copies the stream byte by byte until read returns -1 at its end.
            for (int b; (b = in.read()) >= 0; ) {
                bytes.write(b);
            }
            // The whole body must equal this single header line, checked as ASCII.
            assertEquals("%PDF-1.4\n", new String(bytes.toByteArray(), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void listScrolledWhileAnotherTabLoadsKeepsItsRows() throws InterruptedException {
        openStudyTab();
        home.findViewById(R.id.ll_entrust).performClick();
        StudyClassesActivity classes = Robolectric.buildActivity(StudyClassesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) classes.findViewById(R.id.listView);
        await(() -> names(list).size() == 2);
        classes.findViewById(R.id.tv_category).performClick();
        tab(classes, 2).performClick();
        await(() -> names(list).size() == 8);
        // Advancing the clock 20 ms lets the list finish its layout, so getHeight is non-zero for
        // the scroll below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // laid out

        // 学习人数 tapped, and the list scrolled before its answer
        tab(classes, 3).performClick();
        // The list is scrolled while the 学习人数 request is still pending. After the answer it must
        // hold all eight names in the new order, without losing rows it scrolled past.
        list.scrollListBy(list.getHeight());
        await(() -> names(list).equals(Arrays.asList("公文写作", "电力安全工作规程", "变电站巡视基础",
                "企业文化与职业素养", "配电网运维实务", "继电保护调试", "项目管理概论", "国际电工标准导读")));
    }

    @Test
    public void bannerStopsAdvancingOnceTheHomeIsGone() {
        loginAs("10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_study_online).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager banner = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyOnlingFragment) {
                banner = f.getView().findViewById(R.id.viewpager);
            }
        }
        // 3.1 seconds of main-looper time is enough for the banner to reach item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());

        // After destroy, another 6.1 seconds of looper time must leave the banner on item 1, so
        // its timer must stop posting advances.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(1, banner.getCurrentItem());
    }
}
