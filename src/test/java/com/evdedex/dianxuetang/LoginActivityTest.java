/*
 * Drives the login screen under Robolectric through its two-step code flow and checks what a login
 * leaves behind. requestSmsCode is the shared setup: it types the phone, waits for the image code
 * to load, types the code the server holds for that phone, and waits for the send button to turn
 * disabled. The login tests then type the SMS code, either correct or with an extra digit
 * appended. They check the next activity, the toast, the cleared fields, and the token kept by
 * both LoginManager and the HTTP client singleton. The third test plants a token the server does
 * not know and checks that a request made with it sends the app back to login.
 */
package com.evdedex.dianxuetang;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.activity.LoginActivity;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    /**
     * Set by requestSmsCode; type and text read views from it, so they work only after that call.
     */
    private LoginActivity login;

    /** Types the phone, fetches the image code, types it and has the SMS code sent. */
    private void requestSmsCode() throws InterruptedException {
        login = Robolectric.setupActivity(LoginActivity.class);
        type(R.id.check_phone_number, PHONE);
        login.findViewById(R.id.btn_getcode).performClick();
        // Waits for the image-code view to become visible after the tap, then for its drawable to
        // be a decoded bitmap, before any code is typed.
        await(() -> login.findViewById(R.id.iv_getcode).getVisibility() == View.VISIBLE);
        // the picture from the stand-in is shown
        await(() -> ((ImageView) login.findViewById(R.id.iv_getcode)).getDrawable() instanceof BitmapDrawable);
        // Reads the code the server holds for this phone, so the test can type the right code
        // without reading the picture.
        type(R.id.et_img_code, server.imageCode(PHONE));
        login.findViewById(R.id.send_check_code).performClick();
        // The test treats the send button turning disabled as the point where the SMS request has
        // gone out, and only then reads the SMS code from the server.
        await(() -> !login.findViewById(R.id.send_check_code).isEnabled());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void logsInWithImageAndSmsCode() throws InterruptedException {
        requestSmsCode();
        type(R.id.et_phone_code, server.smsCode(PHONE));
        login.findViewById(R.id.btn_login).performClick();
        // The next activity starts after an asynchronous answer, so the test polls; peek leaves
        // the intent in place for getNextStartedActivity below.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        LoginManager loginManager = LoginManager.getInstance(login);
        // Reads the client's private token field by reflection so it can be compared with the one
        // LoginManager stored; both must hold the same non-empty value.
        String token = ReflectionHelpers.getField(YFHttpClientImpl.getInstance(), "token");
        assertFalse(token.isEmpty());
        assertEquals(token, loginManager.getToken());
        assertEquals("10001", loginManager.getUserPernr());
        assertEquals(PHONE, loginManager.getPhoneNo());
    }

    @Test
    public void wrongSmsCodeShowsTheErrorAndClearsBothCodes() throws InterruptedException {
        requestSmsCode();
        // Appending a digit makes the typed code differ from the server's, which takes the
        // wrong-code path.
        type(R.id.et_phone_code, server.smsCode(PHONE) + "9");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", text(R.id.et_img_code));
        assertEquals("", text(R.id.et_phone_code));
        // No activity is started and no login is stored, so the user stays on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(LoginManager.getInstance(login).isLogin());
    }

    @Test
    public void unknownTokenEndsTheLoginAndOpensLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The token is set in both LoginManager and the HTTP client, so the request carries it and
        // the app counts as logged in before the failure.
        LoginManager.getInstance(app).setToken("stale-token");
        YFHttpClientImpl.getInstance().setToken("stale-token");

        // Both callbacks are empty because the outcome is read from the started activity and
        // LoginManager, not from the callback.
        YFHttpClientImpl.getInstance().getAllTrainClasses(app, "10001", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
            }

            @Override
            public void onReceiveError(String function, int status, String msg) {
            }
        });
        // An activity started from the application context is recorded on the application's
        // shadow, so the wait checks there.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginManager.getInstance(app).isLogin());
    }
}
