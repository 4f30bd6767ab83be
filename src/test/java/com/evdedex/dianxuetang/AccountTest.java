/*
 * Robolectric tests that drive the account screens as a user would, by typing into fields and
 * clicking views, then waiting for the server's reply. Each test checks three things: the toast or
 * started activity, the login kept by LoginManager together with the HTTP client's token, and the
 * users held in the server's JSON data. The register tests start logged out and read each code
 * from the server after asking for it. The other tests log in as user 10001 first and reach each
 * screen through the intent a home row starts.
 */
package com.evdedex.dianxuetang;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.ChangePhoneActivity;
import com.evdedex.dianxuetang.activity.GuideActivity;
import com.evdedex.dianxuetang.activity.LoginActivity;
import com.evdedex.dianxuetang.activity.MyInfoActivity;
import com.evdedex.dianxuetang.activity.PhoneCheckActivity;
import com.evdedex.dianxuetang.activity.RegistActivity;
import com.evdedex.dianxuetang.activity.SettingsActivity;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, binding and changing the phone number, the profile and log-out.
 */
public class AccountTest extends AppTestBase {

    /**
     * The server data already binds this number to user 10001; the failure tests expect
     * phoneOf("10001") to still return it afterwards.
     */
    private static final String PHONE = "13800000001";
    /**
     * A number not bound to anyone; the success tests expect both the server and LoginManager to
     * hold it afterwards.
     */
    private static final String NEW_PHONE = "13900000009";

    /** What the home row with this id starts, as the logged-in home shows it. */
    static Intent fromHome(int row) {
        // A new MainActivity is built on each call, so its rows follow the login state at that
        // moment; tests call this only after logging in or registering.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(row).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue and gives null if the
        // click started nothing. The caller builds the target screen from this intent, so extras
        // such as the token reach it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a view; the main looper then runs, as between two taps of a user. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, work the click posts to the main looper, such as a view update or a
        // request callback, would not have run before the next step.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, so no key events or focus changes happen; a view that is not an
     * EditText fails the cast.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts: if an earlier step already left the same text as the
        // latest, this returns before the new request has answered.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the latest dialog, as its "确定" button does. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the work the button posts, such as starting the next screen, is done before the
        // test checks it.
        ShadowLooper.idleMainLooper();
    }

    private static LoginManager loginManager() {
        // Fetched for the test application on every call, so each check reads the login as it is
        // saved at that moment.
        return LoginManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String phoneOf(String pernr) {
        // Reads the users straight from the server's data rather than through the app, so it shows
        // what the server stored; the first entry with a matching pernr wins.
        for (JsonElement user : server.db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("pernr").getAsString().equals(pernr)) {
                return user.getAsJsonObject().get("phone").getAsString();
            }
        }
        // No matching user gives null, which the assertions then report as a mismatch.
        return null;
    }

    /** The register screen the login screen opens for the phone typed there, with an SMS code sent. */
    private RegistActivity openRegisterAndSendSms() throws InterruptedException {
        // Starts logged out on the login screen; the phone is typed only here and reaches the
        // register screen through the intent the register link starts.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.check_phone_number, PHONE);
        login.findViewById(R.id.tv_regist).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Asking for a code first shows the image code; its view turning visible marks that the
        // image arrived.
        tap(regist, R.id.btn_getcode);
        await(() -> regist.findViewById(R.id.iv_getcode).getVisibility() == View.VISIBLE);
        // The image code is read from the server for this phone, because the test cannot read the
        // picture.
        type(regist, R.id.et_img_code, server.imageCode(PHONE));
        tap(regist, R.id.send_check_code);
        // The SMS code exists on the server only after this toast, so register() reads it
        // afterwards.
        awaitToast("手机验证码已发送");
        return regist;
    }

    private RegistActivity register() throws InterruptedException {
        RegistActivity regist = openRegisterAndSendSms();
        type(regist, R.id.et_phone_code, server.smsCode(PHONE));
        tap(regist, R.id.btn_regist);
        // peek leaves the started intent queued, so the test can still take it later with
        // getNextStartedActivity.
        await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        return regist;
    }

    @Test
    public void registersThePhoneTypedOnTheLoginScreen() throws InterruptedException {
        RegistActivity regist = register();

        // A successful register opens the home screen and closes the register screen.
        assertEquals(MainActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        assertTrue(regist.isFinishing());
        // token is a private field of the HTTP client singleton, read by reflection to check that
        // the client and LoginManager hold the same non-empty token.
        String token = ReflectionHelpers.getField(YFHttpClientImpl.getInstance(), "token");
        assertEquals(token, loginManager().getToken());
        assertFalse(token.isEmpty());
        // The server data already binds PHONE to 10001, and the test expects register to log in as
        // that user.
        assertEquals("10001", loginManager().getUserPernr());
        assertEquals(PHONE, loginManager().getPhoneNo());
    }

    @Test
    public void registerNeedsTheSmsCodeAndShowsTheServersRefusal() throws InterruptedException {
        RegistActivity regist = openRegisterAndSendSms();
        // With the code field empty the check happens locally, so the toast is asserted right
        // after the tap without waiting.
        tap(regist, R.id.btn_regist);
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());

        // Adding a digit gives a code that cannot match the one sent.
        type(regist, R.id.et_phone_code, server.smsCode(PHONE) + "9");
        tap(regist, R.id.btn_regist);
        awaitToast("短信验证码错误");
        // After the refusal both code fields are cleared.
        assertEquals("", text(regist, R.id.et_img_code));
        assertEquals("", text(regist, R.id.et_phone_code));
        // A refusal starts no screen and saves no login.
        assertNull(shadowOf(regist).getNextStartedActivity());
        assertFalse(loginManager().isLogin());
    }

    @Test
    public void myInfoShowsTheNameAndMaskedPhoneOfTheLogin() throws InterruptedException {
        register();

        // Built from the intent the home's info row starts, using the login that register() saved.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, fromHome(R.id.home_my_info)).setup().get();

        assertEquals("张伟", text(info, R.id.name));
        // The mask keeps the first three and last four digits: 13800000001 becomes 138, then ****,
        // then 0001.
        assertEquals("138****0001", text(info, R.id.phone_no));
    }

    @Test
    public void bindsAPhoneWithTheCodeSentToIt() throws InterruptedException {
        // Binding starts from user 10001, whose phone is PHONE in the server data.
        loginAs("10001");
        // Kept so that its token extra can be compared with the HTTP client's token at the end.
        Intent start = fromHome(R.id.home_phone_check);
        PhoneCheckActivity check = Robolectric.buildActivity(PhoneCheckActivity.class, start).setup().get();
        type(check, R.id.check_phone_number, NEW_PHONE);
        tap(check, R.id.send_check_code);
        // The code row appears only after the server has accepted the send.
        await(() -> check.findViewById(R.id.ll_yzm).getVisibility() == View.VISIBLE);
        assertEquals("序号1的验证码已发送", ShadowToast.getTextOfLatestToast());

        // The code the server made for this user and phone, read from the server's data rather
        // than from an SMS.
        type(check, R.id.check_code, Personal.checkCode(server, "10001", NEW_PHONE));
        tap(check, R.id.check_code_btn);
        await(() -> shadowOf(check).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
        assertEquals(NEW_PHONE, loginManager().getPhoneNo());
        assertEquals("10001", loginManager().getUserBean().getPernr());
        // After binding, the HTTP client uses the token the home passed in its intent.
        assertEquals(start.getStringExtra("token"), ReflectionHelpers.getField(YFHttpClientImpl.getInstance(), "token"));
        // The server's stored phone changes too, not just the phone the app keeps.
        assertEquals(NEW_PHONE, phoneOf("10001"));
    }

    @Test
    public void bindingNeedsAPhoneAndTheRightCode() throws InterruptedException {
        loginAs("10001");
        PhoneCheckActivity check = Robolectric.buildActivity(PhoneCheckActivity.class, fromHome(R.id.home_phone_check)).setup().get();
        // An empty phone is refused before any request, so the toast is checked at once.
        tap(check, R.id.send_check_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(check, R.id.check_phone_number, NEW_PHONE);
        tap(check, R.id.send_check_code);
        await(() -> check.findViewById(R.id.ll_yzm).getVisibility() == View.VISIBLE);
        type(check, R.id.check_code, Personal.checkCode(server, "10001", NEW_PHONE) + "9");
        tap(check, R.id.check_code_btn);
        awaitToast("验证码错误");

        // A wrong code starts nothing and leaves the server's phone as it was.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(PHONE, phoneOf("10001"));
    }

    private ChangePhoneActivity openChangePhone() {
        // Settings is reached from its home row, and the change-phone screen from the intent its
        // row starts.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fromHome(R.id.home_settings)).setup().get();
        tap(settings, R.id.change_phone);
        return Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changesThePhoneFromSettings() throws InterruptedException {
        loginAs("10001");
        ChangePhoneActivity change = openChangePhone();
        type(change, R.id.check_phone_number, NEW_PHONE);
        tap(change, R.id.send_check_code);
        await(() -> change.findViewById(R.id.ll_yzm).getVisibility() == View.VISIBLE);

        type(change, R.id.check_code, Personal.checkCode(server, "10001", NEW_PHONE));
        tap(change, R.id.check_code_btn);
        // Unlike binding, success here is shown by a toast and by the screen finishing, not by
        // starting the home screen.
        awaitToast("手机号已更换");

        assertTrue(change.isFinishing());
        assertEquals(NEW_PHONE, loginManager().getPhoneNo());
        assertEquals(NEW_PHONE, phoneOf("10001"));
    }

    @Test
    public void changeNeedsAPhoneAndTheRightCode() throws InterruptedException {
        loginAs("10001");
        ChangePhoneActivity change = openChangePhone();
        tap(change, R.id.send_check_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(change, R.id.check_phone_number, NEW_PHONE);
        tap(change, R.id.send_check_code);
        await(() -> change.findViewById(R.id.ll_yzm).getVisibility() == View.VISIBLE);
        type(change, R.id.check_code, Personal.checkCode(server, "10001", NEW_PHONE) + "9");
        tap(change, R.id.check_code_btn);
        awaitToast("验证码错误");

        // After a wrong code the screen stays open for another try.
        assertFalse(change.isFinishing());
        assertEquals(PHONE, phoneOf("10001"));
    }

    @Test
    public void logOutForgetsTheLoginAndOpensGuide() {
        loginAs("10001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fromHome(R.id.home_settings)).setup().get();
        // Log-out asks in a dialog, which confirm() accepts.
        tap(settings, R.id.exit_account);
        confirm();

        assertEquals(GuideActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Both the login flag and the saved pernr are expected to be cleared, the pernr to null.
        assertFalse(loginManager().isLogin());
        assertNull(loginManager().getUserPernr());
    }
}
