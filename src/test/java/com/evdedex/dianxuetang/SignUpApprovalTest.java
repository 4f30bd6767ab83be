/*
 * These tests drive sign-up approval as head teacher 10002. SpActivity's ApplyFragment lists the
 * approval tasks, and tapping one opens BaoMSPActivity with its applicants. Deleting an applicant
 * removes their entry from server.db's signups, and approving sets the approval's stepStatus to
 * "01" and closes the screen. A task row's icon shows its state: icon_tanhao while pending,
 * icon_duihao once approved.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.dianxuetang.activity.BaoMSPActivity;
import com.evdedex.dianxuetang.activity.SpActivity;
import com.evdedex.dianxuetang.fragment.tabs.ApplyFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.evdedex.dianxuetang.LeaveTest.awaitRow;
import static com.evdedex.dianxuetang.LeaveTest.homeRow;
import static com.evdedex.dianxuetang.LeaveTest.list;
import static com.evdedex.dianxuetang.LeaveTest.row;
import static com.evdedex.dianxuetang.LeaveTest.tap;
import static com.evdedex.dianxuetang.LeaveTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration approval (审批 → 报名): the head teacher 10002 sees the sign-up tasks of the classes
 * she leads, takes an applicant off a class and approves the task.
 */
public class SignUpApprovalTest extends AppTestBase {

    @Before
    public void noApprovalYet() {
        // needsReload is a static field, so a value left by an earlier test in the same JVM would
        // carry over; clearing it first makes each test start alike.
        BaoMSPActivity.needsReload = false;
    }

    /** 删除 takes 王强 off PXB001, 同意 approves the task, and the 报名 tab shows it approved. */
    @Test
    public void approvesARegistrationAfterDeletingAnApplicant() throws Exception {
        loginAs("10002");
        // The controller is kept so that the list screen can be paused and resumed after the
        // approval.
        ActivityController<SpActivity> sp = Robolectric.buildActivity(SpActivity.class, homeRow(R.id.home_sp)).setup();
        RecyclerView tasks = list(sp.get(), ApplyFragment.class);
        View task = awaitRow(tasks, "济南变电运维培训班");
        assertEquals(R.drawable.icon_tanhao, icon(task));
        BaoMSPActivity approval = open(sp.get(), task);
        RecyclerView applicants = (RecyclerView) approval.findViewById(R.id.recyclerView);
        // Waits until the applicants have loaded before one of them is tapped.
        awaitRow(applicants, "张伟");

        tap(awaitRow(applicants, "王强").findViewById(R.id.tv_del));
        // Two applicants become one once 王强, pernr 10003, is deleted.
        await(() -> applicants.getAdapter().getItemCount() == 1);
        assertFalse(signedUp("PXB001", "10003"));
        // Deleting one applicant leaves the other applicant's signup for PXB001 in place.
        assertTrue(signedUp("PXB001", "10001"));

        tap(approval.findViewById(R.id.btn_ty));
        await(approval::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // approvals index 0 holds this task's approval, now "01".
        assertEquals("01", server.db.getAsJsonArray("approvals").get(0).getAsJsonObject().get("stepStatus").getAsString());

        // Pausing and resuming the list screen is the return from the approval screen; the row
        // then shows icon_duihao.
        sp.pause().resume();
        await(() -> icon(row(tasks, "济南变电运维培训班")) == R.drawable.icon_duihao);
    }

    /** An approved task (taskstatus "01") only shows its applicants: no 同意, no 删除. */
    @Test
    public void approvedTaskOffersNoActions() throws Exception {
        loginAs("10002");
        SpActivity sp = Robolectric.buildActivity(SpActivity.class, homeRow(R.id.home_sp)).setup().get();
        BaoMSPActivity approval = open(sp, awaitRow(list(sp, ApplyFragment.class), "济南营销服务培训班"));

        View applicant = awaitRow((RecyclerView) approval.findViewById(R.id.recyclerView), "张伟");
        // An approved task hides both the 同意 button and each row's 删除.
        assertEquals(View.GONE, approval.findViewById(R.id.btn_ty).getVisibility());
        assertEquals(View.GONE, applicant.findViewById(R.id.tv_del).getVisibility());
        assertEquals("13800000001", text(applicant, R.id.tv_phone));
        assertEquals("国网济南供电公司", text(applicant, R.id.tv_dw));
        assertEquals("变电运维工", text(applicant, R.id.tv_plans));
    }

    private static BaoMSPActivity open(SpActivity sp, View task) {
        tap(task);
        Intent intent = shadowOf(sp).getNextStartedActivity();
        assertEquals(BaoMSPActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaoMSPActivity.class, intent).setup().get();
    }

    /** The drawable resource of the task row's tick or exclamation mark. */
    private static int icon(View task) {
        // A null row gives 0, which matches no drawable, so a poll through row keeps waiting
        // instead of throwing.
        return task == null ? 0 : shadowOf(((ImageView) task.findViewById(R.id.has_checked)).getDrawable()).getCreatedFromResId();
    }

    private static boolean signedUp(String pxbid, String pernr) {
        // A linear scan of signups; true on the first entry whose pxbid and pernr both match.
        for (JsonElement e : server.db.getAsJsonArray("signups")) {
            JsonObject signup = e.getAsJsonObject();
            if (signup.get("pxbid").getAsString().equals(pxbid) && signup.get("pernr").getAsString().equals(pernr)) {
                return true;
            }
        }
        return false;
    }
}
