/*
 * Exercises the 微课 tab, a lesson's detail, liking a lesson and adding a comment, checking both the
 * screens and the records in server.db. openLesson starts the detail with a lessonId extra and
 * waits until its title is filled, which marks the lesson's data as loaded. lesson and comments
 * read the same data back from the server side. praiseIcon identifies the like icon by the
 * drawable resource it was made from, so liking and unliking show up as a switch between the two
 * praise drawables.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.AddMicrolectureCommnets;
import com.evdedex.dianxuetang.activity.MicrolectureDetailActivity;
import com.evdedex.dianxuetang.fragment.tabs.MicrolectureFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 微课: the tab's list, a lesson's detail, its like and a comment. */
public class MicrolectureTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static MicrolectureDetailActivity openLesson(String lessonId) throws InterruptedException {
        MicrolectureDetailActivity detail = Robolectric.buildActivity(MicrolectureDetailActivity.class,
                new Intent().putExtra("lessonId", lessonId)).setup().get();
        // The title starts empty and is filled from the server's answer, so a non-empty title
        // means the detail has loaded.
        await(() -> !text(detail.getWindow().getDecorView(), R.id.tv_detailTitle).isEmpty());
        return detail;
    }

    private static int praiseIcon(MicrolectureDetailActivity detail) {
        // getCreatedFromResId gives the resource id the ImageView's drawable was made from, so it
        // can be compared with R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns null when no stored lesson has this id.
     */
    private static JsonObject lesson(String lessonId) {
        for (JsonElement lesson : server.db.getAsJsonArray("microlectures")) {
            if (lesson.getAsJsonObject().get("lessonId").getAsString().equals(lessonId)) {
                return lesson.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray comments() {
        return server.db.getAsJsonArray("microlectureComments");
    }

    @Test
    public void tabListsTheLessonsAndARowOpensItsDetail() throws InterruptedException {
        loginAs("10001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_microlecture).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView found = null;
        // The fragment manager also holds other fragments; the loop keeps the list from the
        // MicrolectureFragment and leaves found unchanged for the others.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            found = f instanceof MicrolectureFragment ? (RecyclerView) f.getView().findViewById(R.id.recyclerView) : found;
        }
        RecyclerView list = found;
        // three lessons and the load-more row
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);

        View second = list.getChildAt(1);
        assertEquals("安全带的正确佩戴", text(second, R.id.tv_title));
        assertEquals("安全生产", text(second, R.id.tv_tag));
        assertEquals("2025-02-20", text(second, R.id.tv_time));
        assertEquals("30", text(second, R.id.tv_viewNumber));

        second.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MicrolectureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row is lesson 102, and its id travels as a string extra.
        assertEquals("102", detail.getStringExtra("lessonId"));
    }

    @Test
    public void detailCountsTheViewAndTakesALikeAndAComment() throws InterruptedException {
        loginAs("10001");
        MicrolectureDetailActivity detail = openLesson("102");
        View screen = detail.getWindow().getDecorView();
        assertEquals("安全带的正确佩戴", text(screen, R.id.tv_detailTitle));
        assertEquals("高处作业安全带的检查与佩戴方法。", text(screen, R.id.tv_description));
        assertEquals("1", text(screen, R.id.tv_commentNumber));
        // a place for its one picture
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_imgWrapper)).getChildCount());
        // the view is counted: the server's new count is shown
        await(() -> "31".equals(ShadowToast.getTextOfLatestToast()));
        // The list showed 30 views for this lesson; opening the detail raised the count to 31,
        // both in the toast and in server.db.
        assertEquals(31, lesson("102").get("browsingNum").getAsInt());

        detail.findViewById(R.id.ll_praise).performClick();
        // Lesson 102 starts unliked, so one tap switches the icon to the liked drawable.
        assertEquals(R.drawable.microlecture_praise, praiseIcon(detail));

        // Runs main-thread work still pending from the like before the comment tap.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.ll_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddMicrolectureCommnets.class.getName(), next.getComponent().getClassName());
        AddMicrolectureCommnets add = Robolectric.buildActivity(AddMicrolectureCommnets.class, next).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("学到了 50%/100%");
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(add.isFinishing());
        // The new comment is the last entry of microlectureComments.
        JsonObject added = comments().get(comments().size() - 1).getAsJsonObject();
        assertEquals("102", added.get("lessonId").getAsString());
        assertEquals("10001", added.get("pernr").getAsString());
        assertEquals("学到了 50%/100%", added.get("commentContent").getAsString());
        // Compared with today's date in the same yyyy-MM-dd format.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), added.get("commentDate").getAsString());
        // Reopening the lesson fetches its count again: the one comment from before plus the new
        // one gives 2.
        assertEquals("2", text(openLesson("102").getWindow().getDecorView(), R.id.tv_commentNumber));
    }

    @Test
    public void aLessonLikedBeforeIsUnlikedByTheFirstTap() throws InterruptedException {
        loginAs("10001");
        MicrolectureDetailActivity detail = openLesson("101");
        // Lesson 101 is stored as already liked, so the detail opens with the liked icon and the
        // first tap unlikes it.
        assertEquals(R.drawable.microlecture_praise, praiseIcon(detail));

        detail.findViewById(R.id.ll_praise).performClick();
        assertEquals(R.drawable.microlecture_praise_white, praiseIcon(detail));
    }
}
