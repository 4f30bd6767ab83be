package com.evdedex.dianxuetang;

import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once on the port of
 * -Ddianxuetang.server. Each test begins logged out, with the stand-in back at its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @Before
    public void startLoggedOut() throws Exception {
        // The server lives in a static field, so it starts once per JVM. Later tests reuse it and
        // only reset it.
        if (server == null) {
            server = new StandInServer("stubs/server/seed.json");
            // Takes the digits after the last colon that digits follow, e.g. "localhost:8080"
            // gives 8080. If the property is unset this throws; with no such digits, parseInt
            // fails on the whole string.
            server.start(Integer.parseInt(System.getProperty("dianxuetang.server").replaceAll(".*:(\\d+).*", "$1")));
        }
        server.reset();
        // The singletons outlive Robolectric's application, which is new for each test.
        ReflectionHelpers.setStaticField(LoginManager.class, "sLoginManager", null);
        // The client singleton keeps its token across tests, so an earlier test's login would leak
        // without this.
        YFHttpClientImpl.getInstance().setToken(null);
    }

    /** ButterKnife's click guard re-arms on the main looper: let it, for the next test's taps. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Logged in as the seed user with this number, as a saved login restored at start would be. */
    protected static void loginAs(String pernr) {
        // The token goes into both the login manager and the HTTP client, because requests use the
        // client's copy.
        String token = server.tokenFor(pernr);
        LoginManager loginManager = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        loginManager.setToken(token);
        loginManager.saveUserPernr(pernr);
        YFHttpClientImpl.getInstance().setToken(token);
    }

    /** Runs the main looper, where xUtils delivers its answers, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms sleep, about ten seconds, then fails. The sleep gives
        // background requests time to answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
