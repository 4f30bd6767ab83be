/*
 * Follows course KC001 from the class centre's schedule to its evaluation list, then posts a new
 * evaluation and checks both the server's stored record and the list's reload. The helpers read
 * row texts and star ratings, and evaluations() exposes the server's live courseComments array,
 * which tests grow or inspect directly. The list is kept as an ActivityController so that a pause
 * and resume can stand for coming back from the add screen.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.AddcommentsActivity;
import com.evdedex.dianxuetang.activity.CommentsListActivity;
import com.evdedex.dianxuetang.activity.TrainClassCenterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 课程评价: a course's evaluations, and a new one with its stars. */
public class CourseCommentsTest extends AppTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static float stars(View row) {
        return ((RatingBar) row.findViewById(R.id.stars)).getRating();
    }

    /**
     * The live array from server.db: adding to it changes what the server serves until the next
     * reset.
     */
    private static JsonArray evaluations() {
        return server.db.getAsJsonArray("courseComments");
    }

    /** The evaluations of course KC001, opened from its row in the class centre's schedule. */
    private static ActivityController<CommentsListActivity> openList() throws InterruptedException {
        TrainClassCenterActivity centre = Robolectric.buildActivity(TrainClassCenterActivity.class,
                new Intent().putExtra("id", "PXB001")).setup().get();
        RecyclerView schedule = centre.findViewById(R.id.class_schedule).findViewById(R.id.recyclerView);
        // More than one schedule row means the plans have loaded and row 0 can be tapped.
        await(() -> ClassCentreTest.rows(schedule, R.id.train_plan_name).size() > 1);
        schedule.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals("KC001", next.getStringExtra("id"));
        // The controller is returned, not the activity, so tests can drive pause and resume.
        return Robolectric.buildActivity(CommentsListActivity.class, next).setup();
    }

    @Test
    public void listShowsTheEvaluationsAndANewOneWithItsStars() throws InterruptedException {
        loginAs("10001");
        ActivityController<CommentsListActivity> controller = openList();
        CommentsListActivity list = controller.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // two evaluations and the load-more row, newest first
        await(() -> rows.getChildCount() == 3);
        assertEquals("李娜", text(rows.getChildAt(0), R.id.commentor));
        assertEquals("内容实用", text(rows.getChildAt(0), R.id.comment_content));
        assertEquals(5f, stars(rows.getChildAt(0)), 0);
        assertEquals(4f, stars(rows.getChildAt(1)), 0);

        list.findViewById(R.id.tv_add).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddcommentsActivity.class.getName(), next.getComponent().getClassName());
        AddcommentsActivity add = Robolectric.buildActivity(AddcommentsActivity.class, next).setup().get();
        // Waits for the course's score line; 90.0 matches two evaluations of 5 and 4 stars at 20
        // points a star, the same rate that stores 3 stars as 60 below.
        await(() -> text(add.getWindow().getDecorView(), R.id.tv_score).equals("评分：90.0  评价数：2"));
        ((RatingBar) add.findViewById(R.id.rb_stars)).setRating(3);
        ((EditText) add.findViewById(R.id.et_content)).setText("讲得清楚");
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(add.isFinishing());
        // The new evaluation is appended at the end of the array.
        JsonObject stored = evaluations().get(evaluations().size() - 1).getAsJsonObject();
        assertEquals("KC001", stored.get("kcid").getAsString());
        assertEquals("10001", stored.get("pernr").getAsString());
        assertEquals("60", stored.get("pjfs").getAsString());
        // back on the list, it reloads
        controller.pause().resume();
        // Four rows are three evaluations and the load-more row, with the new one first.
        await(() -> rows.getChildCount() == 4 && "张伟".equals(text(rows.getChildAt(0), R.id.commentor)));
        assertEquals("讲得清楚", text(rows.getChildAt(0), R.id.comment_content));
        assertEquals(3f, stars(rows.getChildAt(0)), 0);
    }

    @Test
    public void anEmptyEvaluationIsNotSent() {
        loginAs("10001");
        AddcommentsActivity add = Robolectric.buildActivity(AddcommentsActivity.class,
                new Intent().putExtra("id", "KC001")).setup().get();
        ((RatingBar) add.findViewById(R.id.rb_stars)).setRating(5);
        add.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The seeded array still has three entries, so nothing was posted.
        assertEquals(3, evaluations().size());
    }

    @Test
    public void listReloadedOnReturnAfterLoadMoreHasEachEvaluationOnce() throws InterruptedException {
        loginAs("10001");
        for (int i = 0; i < 9; i++) {
            // Nine copies of the first seeded evaluation give KC001 eleven: a full first page of
            // ten, and one more behind load-more.
            evaluations().add(evaluations().get(0).deepCopy());
        }
        ActivityController<CommentsListActivity> controller = openList();
        RecyclerView rows = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        // a page of ten, and the load-more row
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 11);
        // the start asks for the first page twice (create and resume): let the second answer land
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // Position 10 is the load-more row; the loop idles in 20 ms steps until the scroll has
        // bound a holder for it.
        rows.scrollToPosition(10);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows.findViewHolderForAdapterPosition(10) != null;
        });
        rows.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.load_more).performClick();
        // Twelve items are all eleven evaluations plus the load-more row.
        await(() -> rows.getAdapter().getItemCount() == 12);

        // back from adding an evaluation, the list reloads
        controller.pause().resume();
        await(() -> rows.getAdapter().getItemCount() != 12);
        // Eleven again means the reload replaced the two loaded pages with the first page rather
        // than appending to them.
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
