/*
 * Exercises the training-class screens end to end under Robolectric: the class tab and search, a
 * class's details with sign-up and guides, forwarding its notice through the organisation tree,
 * and the registration records. Tests tap real views and wait with `await` for asynchronous loads.
 * They then assert on both the screen and the shared JSON `db`, which some of them also edit to
 * set up a case. The package-visible helpers `homeRow`, `rows`, `text`, `drawable`, `db` and
 * `signup` are reused by `TrainClassSignInTest`, so changing them affects both classes. Intents
 * that screens start are checked, and most next screens are then built from them, so each step
 * also tests what the next screen receives.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.OrgCostructActivity;
import com.evdedex.dianxuetang.activity.RegistrationRecordsActivity;
import com.evdedex.dianxuetang.activity.TrainClassCenterActivity;
import com.evdedex.dianxuetang.activity.TrainClassDetailsActivity;
import com.evdedex.dianxuetang.activity.TrainClassSearchResultActivity;
import com.evdedex.dianxuetang.activity.ZoomImageActivity;
import com.evdedex.dianxuetang.fragment.TrainClassFragment;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Training classes: the 培训班 tab, search, a class's details with sign-up, the
 * reporting and traffic guides, forwarding the class notice and the registration records.
 */
public class TrainClassTest extends AppTestBase {

    /**
     * These are class names as the data shows them: JN for PXB001, TA for PXB002 and JN_ENDED for
     * the ended PXB003.
     */
    private static final String JN = "济南变电运维培训班";
    private static final String TA = "泰安配电线路培训班";
    private static final String JN_ENDED = "济南营销服务培训班";

    @Test
    public void classTabListsTheCurrentClassesAndOpensOne() throws Exception {
        // For user 10001, PXB001 is reported in and PXB002 is not, which decides each row's icon
        // and where it leads.
        loginAs("10001");
        TrainClassFragment tab = classTab();
        List<View> rows = rows(tab.getView());

        assertEquals(3, rows.size()); // two classes (the ended one is left out) and the footer
        assertEquals(JN, text(rows.get(0), R.id.class_name));
        assertEquals("开班时间:2026-12-01", text(rows.get(0), R.id.train_time));
        assertEquals(R.drawable.icon_duihao, drawable(rows.get(0), R.id.has_checked));
        assertEquals(TA, text(rows.get(1), R.id.class_name));
        assertEquals(R.drawable.icon_tanhao, drawable(rows.get(1), R.id.has_checked));
        // Loading the tab also leaves "2" as LoginManager's num.
        assertEquals("2", LoginManager.getInstance(tab.getActivity()).getNum());
        // Covers load asynchronously; a BitmapDrawable shows that the picture has arrived.
        await(() -> ((ImageView) rows.get(1).findViewById(R.id.class_cover)).getDrawable() instanceof BitmapDrawable);

        rows.get(0).performClick(); // reported in: the class centre
        Intent centre = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TrainClassCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("PXB001", centre.getStringExtra("id"));
        // This runs the main-thread work queued by the first click before the second click.
        ShadowLooper.idleMainLooper();
        rows.get(1).performClick();
        Intent details = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Comparing toUri(0) checks the component and every extra at once, so an extra the app
        // adds or drops fails the test.
        assertEquals(detailsOf("PXB002", "JD02", TA).toUri(0), details.toUri(0));
    }

    @Test
    public void searchFindsClassesByName() throws Exception {
        loginAs("10001");
        TrainClassFragment tab = classTab();
        Activity main = tab.getActivity();
        EditText search = tab.getView().findViewById(R.id.search_edit);
        // An empty search is refused with a toast and starts nothing.
        enter(main, search);
        assertEquals("请输入搜索条件！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        search.setText("济南");
        enter(main, search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainClassSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        TrainClassSearchResultActivity result = Robolectric.buildActivity(TrainClassSearchResultActivity.class, intent).setup().get();
        // Unlike the tab, the search results include the ended class, here in the second row.
        await(() -> rows(result.getWindow().getDecorView()).size() == 3);
        List<View> rows = rows(result.getWindow().getDecorView());
        assertEquals(JN, text(rows.get(0), R.id.class_name));
        assertEquals(JN_ENDED, text(rows.get(1), R.id.class_name));
        rows.get(1).performClick();
        // Tapping the ended class leads to the class centre, not to its details.
        assertEquals(TrainClassCenterActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithFeedbackReportsIn() throws Exception {
        loginAs("10001");
        // For 10001, PXB002 has no sign-up yet, so the button offers to report in.
        TrainClassDetailsActivity details = details("PXB002", "JD02", TA);
        // The name appears once the details have loaded, and the other fields are read after it.
        await(() -> TA.equals(details.mTvName.getText().toString()));
        // The quota line is read as loaded data for PXB002.
        assertEquals("培训名额：0", text(details, R.id.train_quota));
        assertEquals("辅导员姓名：李娜", text(details, R.id.tv_class_teacher));
        assertEquals("请报到", text(details, R.id.btn_apply));

        // Report-in goes through two dialogs: first the feedback dialog, then the sign-up
        // confirmation that confirm() accepts.
        details.findViewById(R.id.btn_apply).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.et_fknr)).setText("希望安排住宿");
        feedback.findViewById(R.id.btn_sure).performClick();
        confirm();

        await(() -> "已报到".equals(text(details, R.id.btn_apply)));
        assertFalse(details.findViewById(R.id.btn_apply).isEnabled());
        // isBao is static, so its value outlives this activity and is visible to the tab.
        assertTrue(TrainClassFragment.isBao);
        // "01" is the stored state once reported in; a later test sets "02" to mark a refusal.
        assertEquals("01", signup("10001", "PXB002").get("applyed").getAsString());
        // The feedback is written by a separate, later request, so its array is waited for.
        await(() -> db().has("classFeedback"));
        JsonObject sent = db().getAsJsonArray("classFeedback").get(0).getAsJsonObject();
        assertEquals("希望安排住宿", sent.get("backcontent").getAsString());
        assertEquals("10001", sent.get("pernr").getAsString());
        assertEquals("PXB002", sent.get("pxbid").getAsString());
    }

    @Test
    public void feedbackIsOptionalButNotEmptyAndSignUpNeedsConfirming() throws Exception {
        loginAs("10001");
        TrainClassDetailsActivity details = details("PXB002", "JD02", TA);
        // Waiting for a loaded field makes sure the details are in before the button is tapped.
        await(() -> "辅导员姓名：李娜".equals(text(details, R.id.tv_class_teacher)));

        details.findViewById(R.id.btn_apply).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_sure).performClick();
        // Empty feedback is refused, and the dialog stays open.
        assertEquals("请填写需要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.btn_cancel).performClick(); // 不反馈
        // Declining the confirmation must leave no sign-up behind.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // This runs the queued main-thread work before the sign-up is checked.
        ShadowLooper.idleMainLooper();
        assertNull(signup("10001", "PXB002"));

        details.findViewById(R.id.btn_apply).performClick();
        // Skipping feedback still leads to the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        confirm();
        await(() -> "已报到".equals(text(details, R.id.btn_apply)));
        assertEquals("01", signup("10001", "PXB002").get("applyed").getAsString());
        // With the feedback skipped, nothing is written to classFeedback.
        assertFalse(db().has("classFeedback"));
    }

    @Test
    public void buttonOfAnEndedOrRefusedClassIsDisabled() throws Exception {
        loginAs("10003");
        TrainClassDetailsActivity ended = details("PXB003", "JD01", JN_ENDED);
        // An ended class's state comes from loaded data, so the label is waited for.
        await(() -> "报到过期".equals(text(ended, R.id.btn_apply)));
        assertFalse(ended.findViewById(R.id.btn_apply).isEnabled());

        signup("10003", "PXB001").addProperty("applyed", "02"); // the approver refused it
        // The edit above went into the live record, so this details screen loads the refused
        // state.
        TrainClassDetailsActivity refused = details("PXB001", "JD01", JN);
        await(() -> "审核未通过".equals(text(refused, R.id.btn_apply)));
        assertFalse(refused.findViewById(R.id.btn_apply).isEnabled());
    }

    @Test
    public void reportingGuideShowsTheClassGuide() throws Exception {
        loginAs("10001");
        TrainClassDetailsActivity details = details("PXB002", "JD02", TA);
        ((ViewPager) details.findViewById(R.id.view_pager_train_arrange)).setCurrentItem(1);
        // The expected text is taken from the second reportGuides entry, so editing that entry
        // does not break the test.
        String guide = db().getAsJsonArray("reportGuides").get(1).getAsJsonObject().get("trainingGuide").getAsString();
        await(() -> guide.equals(text(details, R.id.tv_trainGuide)));
    }

    @Test
    public void trafficGuideShowsTheAddressAndNavigatesToThePlaceFound() throws Exception {
        loginAs("10001");
        // Only one map package is installed, so navigating asks about that app instead of offering
        // a choice.
        installApps("com.baidu.BaiduMap");
        TrainClassDetailsActivity details = traffic();
        assertEquals("培训地点：泰安培训基地", text(details, R.id.train_location));
        assertEquals("联系电话：13800000002", text(details, R.id.train_phone));

        // With one map app installed, the tap asks before opening it.
        details.findViewById(R.id.check_in).performClick();
        android.support.v7.app.AlertDialog open = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否打开百度地图?", ((TextView) open.findViewById(android.R.id.message)).getText().toString());
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs the work the positive button queued, after which the map intent has been
        // started.
        ShadowLooper.idleMainLooper();
        Intent baidu = shadowOf(details).getNextStartedActivity();
        // Only the prefix is pinned; the coordinates after latlng: come from the place search.
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith(
                "baidumap://map/direction?destination=name:泰安市泰山区学院路8号|latlng:"));

        details.findViewById(R.id.iv_map).performClick();
        Intent zoom = shadowOf(details).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The map picture is passed on as a drawable resource id, and 0 is the default if the
        // extra is absent.
        assertEquals(R.drawable.map_ts, zoom.getIntExtra("mapId", 0));
    }

    @Test
    public void navigationOffersTheInstalledMapAppsOrTheStore() throws Exception {
        loginAs("10001");
        TrainClassDetailsActivity details = details("PXB002", "JD02", TA);
        ((ViewPager) details.findViewById(R.id.view_pager_train_arrange)).setCurrentItem(2);
        details.findViewById(R.id.check_in).performClick(); // nothing found yet
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        // The address arrives with the class data, and the place search runs after it.
        await(() -> text(details, R.id.train_address).endsWith("学院路8号"));
        ShadowLooper.idleMainLooper(); // the place search's answer

        // No map package is installed yet, so accepting leads to the store page of the first map
        // package.
        details.findViewById(R.id.check_in).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(details).getNextStartedActivity().getDataString());

        // With three installed, a chooser lists them instead of asking about one.
        installApps("com.baidu.BaiduMap", "com.autonavi.minimap", "com.google.android.apps.maps");
        details.findViewById(R.id.check_in).performClick();
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, choose.getListView().getAdapter().getCount());
        choose.getListView().performItemClick(null, 2, 0); // 谷歌地图
        Intent google = shadowOf(details).getNextStartedActivity();
        // The navigation intent is bound to the chosen package.
        assertEquals("com.google.android.apps.maps", google.getPackage());
        assertTrue(google.getDataString().startsWith("google.navigation:q="));
    }

    @Test
    public void classNoticeIsForwardedToThePeopleChosenInTheOrgTree() throws Exception {
        loginAs("10001");
        // as the details screen's 转发 would start it (its view is hidden)
        OrgCostructActivity root = Robolectric.buildActivity(OrgCostructActivity.class, new Intent()
                .putExtra("org_id", "00000098").putExtra("class_id", "PXB002").putExtra("logoUrl", "JD02")).setup().get();
        // The root org's rows load asynchronously; three are expected for org 00000098.
        await(() -> rows(root.getWindow().getDecorView()).size() == 3);
        List<View> units = rows(root.getWindow().getDecorView());
        assertEquals("变电运维室", text(units.get(0), R.id.org_name));
        // No one can be chosen at the root, so the send button is hidden there.
        assertEquals(View.GONE, root.findViewById(R.id.transit_sure).getVisibility());
        units.get(0).performClick();
        // Each level passes class_id and the tapped org id on to the next, so the forward knows
        // the class.
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals("00000101", next.getStringExtra("org_id"));
        assertEquals("PXB002", next.getStringExtra("class_id"));

        // The child level is built from the started intent, so both levels are open at once.
        OrgCostructActivity unit = Robolectric.buildActivity(OrgCostructActivity.class, next).setup().get();
        await(() -> rows(unit.getWindow().getDecorView()).size() == 3);
        List<View> people = rows(unit.getWindow().getDecorView());
        assertEquals("王强", text(people.get(1), R.id.org_name));
        // A person row carries a check box, and ticking it chooses that person.
        people.get(1).findViewById(R.id.check_org).performClick();
        unit.findViewById(R.id.transit_sure).performClick();
        // The forward is sent asynchronously, and its toast marks completion.
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        // A successful send closes the open levels of the tree, the root included.
        assertTrue(root.isFinishing());
        assertTrue(unit.isFinishing());
        assertEquals(1, db().getAsJsonArray("classForwards").size());
        JsonObject forward = db().getAsJsonArray("classForwards").get(0).getAsJsonObject();
        assertEquals("PXB002", forward.get("pxbid").getAsString());
        assertEquals("user", forward.get("type").getAsString());
        // One chosen person gives one record, of type user, addressed by personnel number.
        assertEquals("10003", forward.get("to").getAsString());
    }

    @Test
    public void forwardingNeedsSomeoneChosenAndCheckAllChoosesEveryone() throws Exception {
        loginAs("10001");
        OrgCostructActivity unit = Robolectric.buildActivity(OrgCostructActivity.class, new Intent()
                .putExtra("org_id", "00000101").putExtra("class_id", "PXB002")).setup().get();
        await(() -> rows(unit.getWindow().getDecorView()).size() == 3);
        // Sending with nobody chosen is refused with a toast and writes nothing.
        unit.findViewById(R.id.transit_sure).performClick();
        assertEquals("未选择", ShadowToast.getTextOfLatestToast());
        assertFalse(db().has("classForwards"));

        // Check-all chooses every person row at this level; two people give two records.
        unit.findViewById(R.id.check_all_org).performClick();
        unit.findViewById(R.id.transit_sure).performClick();
        await(() -> db().has("classForwards") && db().getAsJsonArray("classForwards").size() == 2);
        // Records follow row order, so the first goes to the first person listed.
        assertEquals("10001", db().getAsJsonArray("classForwards").get(0).getAsJsonObject().get("to").getAsString());
    }

    @Test
    public void registrationRecordsListTheClassesSignedUpTo() throws Exception {
        loginAs("10001");
        // The home row starts the records screen; its intent is checked and then used to build it.
        Intent intent = homeRow(R.id.home_registration_records);
        assertEquals(RegistrationRecordsActivity.class.getName(), intent.getComponent().getClassName());
        RegistrationRecordsActivity records = Robolectric.buildActivity(RegistrationRecordsActivity.class, intent).setup().get();
        // This waits for the asynchronous load to bind two rows.
        await(() -> rows(records.getWindow().getDecorView()).size() == 2);
        View row = rows(records.getWindow().getDecorView()).get(0);
        assertEquals(JN, text(row, R.id.class_name));
        assertEquals(R.drawable.icon_duihao, drawable(row, R.id.has_checked));
        row.performClick();
        // A record opens the class's details with the same three extras the tab sends.
        assertEquals(detailsOf("PXB001", "JD01", JN).toUri(0), shadowOf(records).getNextStartedActivity().toUri(0));
    }

    @Test
    public void peopleListedBesideAUnitCanBeChosen() throws Exception {
        loginAs("10001");
        // This adds a new unit node, nodetype "01", under 00000101, so that level lists a unit
        // beside its people.
        JsonObject team = new JsonObject();
        team.addProperty("id", "00000103");
        team.addProperty("name", "运维一班");
        team.addProperty("nodetype", "01");
        team.addProperty("parent", "00000101");
        db().getAsJsonArray("orgNodes").add(team);
        OrgCostructActivity unit = Robolectric.buildActivity(OrgCostructActivity.class, new Intent()
                .putExtra("org_id", "00000101").putExtra("class_id", "PXB002")).setup().get();
        // The level now shows one more row than before the unit was added.
        await(() -> rows(unit.getWindow().getDecorView()).size() == 4);
        assertEquals(View.VISIBLE, unit.findViewById(R.id.transit_sure).getVisibility());
        JsonArray nodes = db().getAsJsonArray("orgNodes");
        // Removing index 2 and appending it, twice, keeps both elements but moves them to the end
        // of orgNodes, after the new unit.
        nodes.add(nodes.remove(2));
        nodes.add(nodes.remove(2)); // 张伟 and 王强 now come after the unit: the rows are rebound
        unit.onRefresh(); // pulled down
        await(() -> "运维一班".equals(text(rows(unit.getWindow().getDecorView()).get(0), R.id.org_name)));

        List<View> rows = rows(unit.getWindow().getDecorView());
        // A row bound to a unit must hide the check box, even if a person row used that view
        // before.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.check_org).getVisibility());
        // A person row must show the check box again, whatever the view held last.
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.check_org).getVisibility());
        // People are still listed at this level, so sending stays available.
        assertEquals(View.VISIBLE, unit.findViewById(R.id.transit_sure).getVisibility());
    }

    // ---- helpers ----

    private static TrainClassFragment classTab() throws InterruptedException {
        // Each call builds a new MainActivity, so the fragment returned belongs to it alone.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_train_class).performClick();
        // The tab switch is a fragment transaction; idling the main looper lets it commit so the
        // fragment can be found.
        ShadowLooper.idleMainLooper();
        TrainClassFragment tab = null;
        // If several TrainClassFragments are attached, the last one wins; if there are none, tab
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainClassFragment) {
                tab = (TrainClassFragment) f;
            }
        }
        View view = tab.getView();
        // More than one row means at least one class is bound besides the footer.
        await(() -> rows(view).size() > 1);
        return tab;
    }

    /** The intent of a home row (StudentHomeFragment) once tapped. */
    static Intent homeRow(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This lets the home screen attach and bind before its row is looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(id).performClick();
        // The result is null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent detailsOf(String id, String pxddId, String name) {
        // These are the exact extras the list screens send; tests compare against this intent with
        // toUri, so the two must match exactly.
        return new Intent(RuntimeEnvironment.getApplication(), TrainClassDetailsActivity.class)
                .putExtra("id", id).putExtra("cover_url", pxddId).putExtra("pxbName", name);
    }

    private static TrainClassDetailsActivity details(String id, String pxddId, String name) {
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(TrainClassDetailsActivity.class, detailsOf(id, pxddId, name)).setup().get();
    }

    /** The traffic tab of 泰安's details, with the address shown and the place found. */
    private static TrainClassDetailsActivity traffic() throws InterruptedException {
        TrainClassDetailsActivity details = details("PXB002", "JD02", TA);
        ((ViewPager) details.findViewById(R.id.view_pager_train_arrange)).setCurrentItem(2);
        // The code waits for the address first, then idles the looper so the place search's answer
        // is delivered; a navigation tap before that reports nothing found.
        await(() -> "详细地址：泰安市泰山区学院路8号".equals(text(details, R.id.train_address)));
        ShadowLooper.idleMainLooper();
        return details;
    }

    private static void installApps(String... packages) {
        // Each package is registered with only its name, and calls add to the installed set, so a
        // later call extends an earlier one.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static void confirm() {
        // The newest alert dialog must be the sign-up confirmation, whose message is checked
        // before it is accepted.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认是否报名", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Enter in the edit text, which has the focus as it has when typed into. */
    private static void enter(Activity activity, EditText edit) {
        // Both focus calls are made: the view takes focus, and Robolectric's activity reports it
        // as the current focus.
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        // A full down-and-up pair is sent, as a real key press would send.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The rows of the list in this view, laid out as on a phone. */
    static List<View> rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // RecyclerView adds child views only while it lays out, so a phone-sized measure and
        // layout brings the bound rows into being; rows that would lie below 1920 pixels are not
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Children are taken in layout order from the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(Activity activity, int id) {
        // This throws ClassCastException if the view found is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int drawable(View view, int id) {
        // It returns the resource id the drawable was created from, so icons are compared by their
        // R.drawable id.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static JsonObject db() {
        // The shared object itself is returned, so tests both read and edit the data through it.
        return server.db;
    }

    /** The stand-in's sign-up of this user to the class, or null. */
    static JsonObject signup(String pernr, String pxbid) {
        // The first sign-up matching both ids is returned; it is the live object, so edits to it
        // change what the app loads.
        for (JsonElement item : db().getAsJsonArray("signups")) {
            JsonObject signup = item.getAsJsonObject();
            if (signup.get("pernr").getAsString().equals(pernr) && signup.get("pxbid").getAsString().equals(pxbid)) {
                return signup;
            }
        }
        return null;
    }
}
