/*
 * Checks that the points screen, opened through its route by a phone user, asks for the app
 * config, shows the points stored in the account and shows the points tips. setUp writes a token
 * and an account JSON carrying integralAmount 120 into the user store and sets login type 1.
 * tearDown sets type 2 and empties both, so other tests do not see this user. One stub backend is
 * shared by the class.
 */
package com.quarizo.juvenile.business.me.myscores;

import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.db.UserStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My points, opened through its route by a phone user, shows the user's points and the tips of the
 * points' config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class UserScoreActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private UserStore store;

    @Before
    public void setUp() throws Exception {
        // the app's start-up work runs first, then the phone user is put in place
        AccountTestSupport.idle();
        store = new UserStore(RuntimeEnvironment.getApplication());
        store.setToken("t1");
        // integralAmount 120 is the value the test later waits to find as text on the screen.
        store.setAccount("{\"pid\":\"p1\",\"nickName\":\"小明\",\"integralAmount\":\"120\"}");
        UserManager.INSTANCE.setLoginType(1);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        store.setAccount("");
        store.setToken("");
    }

    @Test
    public void showsTheUsersPoints() throws Exception {
        final UserScoreActivity activity = AccountTestSupport.open("/go/myscore", new Bundle(), UserScoreActivity.class);
        // The config request is awaited before the points and tips, so a timeout here shows that
        // the request was never sent rather than that a text is missing.
        waitFor("the config request", () -> AccountTestSupport.paths(backend).contains("/app-api-common-server/white/app/config.json"));
        waitFor("the points", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "120") != null);
        // the points' tips from the config's score section
        waitFor("the tips", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "如何获得积分") != null);
    }
}
