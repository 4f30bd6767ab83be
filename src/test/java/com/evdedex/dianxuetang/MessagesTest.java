/*
 * Covers the message centre, a message's detail and where its button leads, and the home screen's
 * news list, each test logged in as user 10001. Screens are opened with Robolectric from the
 * intents the app itself would start, and await polls until asynchronous server answers arrive.
 * rows and message give two views of the same data. rows reads the message cells currently laid
 * out in the RecyclerView, while message looks up the entry in server.db, so tests can check both
 * what is shown and what the server stored. Some tests edit server.db before or between steps to
 * steer what the server returns.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.AppLySignActivity;
import com.evdedex.dianxuetang.activity.MsgCenterActivity;
import com.evdedex.dianxuetang.activity.MsgDetailActivity;
import com.evdedex.dianxuetang.activity.NewsDetailActivity;
import com.evdedex.dianxuetang.activity.TrainClassDetailsActivity;
import com.evdedex.dianxuetang.fragment.home.StudentHomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;


import static com.evdedex.dianxuetang.AccountTest.fromHome;
import static com.evdedex.dianxuetang.AccountTest.tap;
import static com.evdedex.dianxuetang.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre, a message's detail and what it leads to, and the news of the home.
 */
public class MessagesTest extends AppTestBase {

    /**
     * Runs before each test. StudentHomeFragment.ismsg is a static flag, and
     * marksReadAndDeletesMessages waits for it to become true, so a value left over from an
     * earlier test would end that wait at once.
     */
    @Before
    public void login() {
        loginAs("10001");
        StudentHomeFragment.ismsg = false;
    }

    /** The message centre as the home row opens it, once its rows are shown. */
    private static MsgCenterActivity openMessages() throws InterruptedException {
        // fromHome builds the intent the home screen's message row would start; setup runs the
        // activity's start-up, which sends its list request.
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class, fromHome(R.id.home_msg_center)).setup().get();
        // The list fills only after the server answers, so the test waits for at least one message
        // row.
        await(() -> rows(centre).size() > 0);
        return centre;
    }

    /** The message rows shown, without the footer. */
    private static List<View> rows(MsgCenterActivity centre) {
        RecyclerView list = centre.getView(R.id.recyclerView);
        // Idling the main looper first lets pending adapter changes lay out, so the children match
        // the latest data.
        ShadowLooper.idleMainLooper();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding a content view count as messages; the footer has none and is
            // skipped, so three messages give three rows.
            if (list.getChildAt(i).findViewById(R.id.msg_center_item_content) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.msg_center_item_content)).getText().toString();
    }

    /**
     * Returns the stored message with this id, or null when none matches; tests use the null
     * result to detect a deletion on the server.
     */
    private static JsonObject message(String msgId) {
        for (JsonElement m : server.db.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("msgId").getAsString().equals(msgId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The detail of the message in this row, as its arrow opens it, once the class is loaded. */
    private static MsgDetailActivity openDetail(int row) throws InterruptedException {
        MsgCenterActivity centre = openMessages();
        rows(centre).get(row).findViewById(R.id.msg_center_item_arrow).performClick();
        // Builds the detail from the intent the arrow tap started, so it gets exactly the extras
        // the app passes.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // The detail shows a dialog while it loads the message's class; once the dialog is no
        // longer showing, the class data has arrived.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    @Test
    public void marksReadAndDeletesMessages() throws InterruptedException {
        MsgCenterActivity centre = openMessages();
        List<View> rows = rows(centre);
        assertEquals(3, rows.size());
        assertEquals("泰安配电线路培训班开始报名，请及时报名。", content(rows.get(0)));
        assertEquals("2026-11-20", ((TextView) rows.get(0).findViewById(R.id.tv_date)).getText().toString());
        // In the server's data the first message is unread and the third is read, so only the
        // first row shows the mark.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.unread_mark).getVisibility());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.unread_mark).getVisibility());

        rows.get(0).findViewById(R.id.set_read).performClick();
        // ismsg turning true marks the end of the read request, and the server record is checked
        // only after that.
        await(() -> StudentHomeFragment.ismsg);
        assertTrue(message("M001").get("read").getAsBoolean());
        assertEquals(View.GONE, rows(centre).get(0).findViewById(R.id.unread_mark).getVisibility());
        assertEquals(View.GONE, rows(centre).get(0).findViewById(R.id.set_read).getVisibility());

        rows(centre).get(2).findViewById(R.id.btn_del).performClick();
        // The row goes away at once, before the server confirms; the await below waits for the
        // server's side of the deletion.
        assertEquals(2, rows(centre).size());
        // the unread message still offers "标为已读"
        assertEquals(View.VISIBLE, rows(centre).get(1).findViewById(R.id.set_read).getVisibility());
        await(() -> message("M003") == null);

        // Reopening the centre loads a fresh list from the server, which shows the read state and
        // the deletion were stored and not only drawn.
        List<View> again = rows(openMessages());
        assertEquals(2, again.size());
        assertEquals(View.GONE, again.get(0).findViewById(R.id.unread_mark).getVisibility());
        assertEquals("济南变电运维培训班即将开班，请按时报到。", content(again.get(1)));
    }

    @Test
    public void anUnreadMessageMovedIntoARowShownReadCanBeMarkedRead() throws InterruptedException {
        MsgCenterActivity centre = openMessages();
        // Marking row 0 read hides its set-read button. Deleting that row then shifts the next,
        // still unread message into position 0, and the assertions check that its button is shown
        // again rather than keeping the hidden state.
        rows(centre).get(0).findViewById(R.id.set_read).performClick();
        rows(centre).get(0).findViewById(R.id.btn_del).performClick();

        View unread = rows(centre).get(0);
        assertEquals("济南变电运维培训班即将开班，请按时报到。", content(unread));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.set_read).getVisibility());
    }

    @Test
    public void signUpMessageLeadsToTheClass() throws InterruptedException {
        MsgDetailActivity detail = openDetail(0);
        assertEquals("泰安配电线路培训班开始报名，请及时报名。", text(detail, R.id.train_class));
        assertEquals("报名", text(detail, R.id.check_in));
        // Opening the detail marks the message read on the server, and the wait covers that
        // request's delay.
        await(() -> message("M001").get("read").getAsBoolean());

        tap(detail, R.id.check_in);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrainClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extras come from the class loaded for the message: its id, its name and its cover
        // value.
        assertEquals("PXB002", next.getStringExtra("id"));
        assertEquals("泰安配电线路培训班", next.getStringExtra("pxbName"));
        assertEquals("JD02", next.getStringExtra("cover_url"));
    }

    @Test
    public void checkInMessageLeadsToCheckInAndOtherMessagesNowhere() throws InterruptedException {
        MsgDetailActivity checkIn = openDetail(1);
        assertEquals("报到", text(checkIn, R.id.check_in));
        tap(checkIn, R.id.check_in);
        Intent next = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(AppLySignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PXB001", next.getStringExtra("id"));
        // For this check-in message, is_checkedin is expected to be true, along with the class's
        // start and end dates as strings.
        assertTrue(next.getBooleanExtra("is_checkedin", false));
        assertEquals("2026/12/01", next.getStringExtra("begda"));
        assertEquals("2030/12/31", next.getStringExtra("endda"));

        // a notice about a class (type 02) has no button
        MsgDetailActivity notice = openDetail(2);
        assertEquals(View.GONE, notice.findViewById(R.id.check_in).getVisibility());
    }

    @Test
    public void buttonOfAMessageWhoseClassFailedToLoadLoadsItAgain() throws InterruptedException {
        // The second stored class is the one M001 refers to. Changing its id makes the class
        // lookup fail while the detail opens, and restoring it right after lets a later load
        // succeed.
        JsonObject ta = server.db.getAsJsonArray("classes").get(1).getAsJsonObject();
        ta.addProperty("pxbid", "PXB002-gone"); // the class info of M001's PXB002 fails
        MsgDetailActivity detail = openDetail(0);
        ta.addProperty("pxbid", "PXB002");

        // The first tap after the failed load starts nothing and loads the class again behind a
        // dialog; the second tap, after that dialog closes, opens the class.
        tap(detail, R.id.check_in);
        assertNull(shadowOf(detail).getNextStartedActivity());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(detail, R.id.check_in);
        assertEquals("泰安配电线路培训班", shadowOf(detail).getNextStartedActivity().getStringExtra("pxbName"));
    }

    @Test
    public void homeListsTheNewsAndOpensOne() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout news = main.getView(R.id.home_news);
        // News items are added as plain child views after the server answers, so three children
        // means all three items have arrived.
        await(() -> news.getChildCount() == 3);
        assertEquals("变电实训室投入使用", ((TextView) news.getChildAt(0)).getText().toString());
        assertEquals("泰安配电线路培训班报名", ((TextView) news.getChildAt(2)).getText().toString());

        news.getChildAt(1).performClick();
        // The click starts the detail with the item's id, and the test builds NewsDetailActivity
        // from that same intent.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals("N001", start.getStringExtra("id"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, start).setup().get();
        await(() -> text(detail, R.id.news_title).equals("年度培训工作会议召开"));

        assertEquals("2026/11/02", text(detail, R.id.news_time));
        assertEquals("培训中心办公室", text(detail, R.id.news_resource));
        // getLastLoadDataWithBaseURL returns the HTML the detail handed to the WebView, so the
        // body can be checked as text.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("培训中心召开2026年度培训工作会议"));
        // Image sources in the body must be full addresses on the server named by the
        // dianxuetang.server property, and the marker string checked next must no longer appear.
        assertTrue(html.contains("src=\"http://" + System.getProperty("dianxuetang.server") + "file/news/N001.jpg\""));
        assertFalse(html.contains("URL@#&&123/"));
    }
}
