/*
 * Checks where the launcher sends the user: with no saved token it starts the login screen and
 * finishes, and with one it starts the main screen and hands the token to the shared HTTP client.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;

import com.evdedex.dianxuetang.activity.GuideActivity;
import com.evdedex.dianxuetang.activity.LoginActivity;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends AppTestBase {

    @Test
    public void opensLoginWhenLoggedOut() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void restoresSavedLoginAndOpensMain() {
        // Set on the singleton before the launcher starts, as a login saved in an earlier run
        // would be.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).setToken("saved-token");

        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Read through reflection, since the token is held in a private field.
        assertEquals("saved-token", ReflectionHelpers.getField(YFHttpClientImpl.getInstance(), "token"));
    }
}
