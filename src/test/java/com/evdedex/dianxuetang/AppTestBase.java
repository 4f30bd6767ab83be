package com.evdedex.dianxuetang;

import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once on the port of
 * -Ddianxuetang.server. Each test begins logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @Before
    public void startLoggedOut() throws Exception {
        if (server == null) {
            server = new StandInServer("stubs/server/seed.json");
            server.start(Integer.parseInt(System.getProperty("dianxuetang.server").replaceAll(".*:(\\d+).*", "$1")));
        }
        // The singletons outlive Robolectric's application, which is new for each test.
        ReflectionHelpers.setStaticField(LoginManager.class, "sLoginManager", null);
        YFHttpClientImpl.getInstance().setToken(null);
    }

    /** Runs the main looper, where xUtils delivers its answers, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
