/*
 * Checks that the message center, opened through its route while a phone user is signed in, shows
 * the channel rows served by the stub backend and asked for the message abstract. setUp lets
 * pending start-up work finish and settles the guest state, then writes a token and an account
 * into the user store and sets login type 1. tearDown sets type 2 and empties the account and
 * token, so later tests start without this user. The stub backend is shared by the class.
 */
package com.quarizo.juvenile.business.me.message;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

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
 * The message center, opened through its route by a phone user, lists the backend's message
 * channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class MessageCenterActivityTest {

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
        // Idles first so that pending start-up work is done before the phone user is put in place.
        AccountTestSupport.idle();
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        store = new UserStore(RuntimeEnvironment.getApplication());
        store.setToken("t1");
        // The account is stored as JSON text carrying a pid and a nickname.
        store.setAccount("{\"pid\":\"p1\",\"nickName\":\"小明\"}");
        // Type 1 is the phone-user state this test needs; tearDown puts type 2 back.
        UserManager.INSTANCE.setLoginType(1);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
        store.setAccount("");
        store.setToken("");
    }

    @Test
    public void listsTheChannelsOfTheBackend() throws Exception {
        final MessageCenterActivity activity = AccountTestSupport.open("/go/message_center", new Bundle(), MessageCenterActivity.class);
        // On timeout the assertion is rethrown with the activity's finishing flag, the current
        // user and the paths the backend received, to show why the channels never appeared.
        try {
            waitFor("the channels", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "回复和赞") != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " finishing=" + activity.isFinishing() + " user=" + UserManager.INSTANCE.getCurrentUser()
                    + " requests=" + AccountTestSupport.paths(backend));
        }

        // Once the first channel is shown, the system-notice channel must be present as well.
        assertTrue(AccountTestSupport.findText(activity.getWindow().getDecorView(), "系统通知") != null);
        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-message-server/oath/message/getMessageAbstractV2.json"));
    }
}
