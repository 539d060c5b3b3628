/*
 * Builds the main screen through its route with a tab name, so that the tab looked up by the same
 * tag is the one under test, while a stub backend shared by the whole class answers its requests.
 * Each test first lets start-up work settle, then writes a token and an account JSON to the user
 * store and sets the login type. Tear-down takes the activity through pause, stop and destroy and
 * then resets the same store and login values. The test waits on the main looper for a course
 * title, draws the view once, and then idles again to count how many list requests reached the
 * backend.
 */
package com.quarizo.juvenile.business.me.purchased;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.juvenile.upgrade.UpgradeTestSupport;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.db.UserStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The study tab of the main screen ("book"), opened as MainTabManager shows it, lists a phone
 * user's purchased courses from the backend and draws them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PurchasedFragmentTest {

    /**
     * Account JSON written to the store as the logged-in user; the nickname is kept as the stored
     * string.
     */
    private static final String USER = "{\"pid\":\"p1\",\"nickName\":\"小明\",\"userPhone\":\"13800001234\"}";

    /**
     * Static so one backend serves every test of the class; it starts before the first test and
     * stops after the last.
     */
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
    /**
     * Stays null until a test builds the activity; the null check in tearDown lets a test that
     * fails before building it still reset the store.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // the app's start-up work runs first, then the phone user is put in place
        AccountTestSupport.idle();
        store = new UserStore(RuntimeEnvironment.getApplication());
        store.setToken("t1");
        store.setAccount(USER);
        // Set after the token and account are stored; tearDown sets the type back to 2 before it
        // clears them.
        UserManager.INSTANCE.setLoginType(1);
    }

    @After
    public void tearDown() throws Exception {
        // the main screen's end lets go of the bus, the player listener and the tab
        if (main != null) {
            main.pause().stop().destroy();
        }
        // its start checked for an upgrade
        UpgradeTestSupport.forgetUpgrade();
        // Resets, in turn, the three values that setUp wrote.
        UserManager.INSTANCE.setLoginType(2);
        store.setAccount("");
        store.setToken("");
    }

    @Test
    public void theBookTabListsThePurchasedCourses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", "book");
        // setup() takes the activity through create, start and resume; the route's bundle carries
        // the tab name "book", which picks the tab that is shown.
        main = Robolectric.buildActivity(MainActivity.class, AccountTestSupport.route("/go/main", bundle)).setup();

        // The tag is the same string as the tab name in the bundle; a null or other fragment fails
        // with its string form as the message.
        final Fragment book = main.get().getSupportFragmentManager().findFragmentByTag("book");
        assertTrue(String.valueOf(book), book instanceof PurchasedFragment);
        try {
            waitFor("the purchased course", () -> book.getView() != null
                    && AccountTestSupport.findText(book.getView(), "小学语文课") != null);
        } catch (AssertionError e) {
            // Rethrows the timeout with the paths the backend saw and the phone-login state, so a
            // failure shows whether the list was ever requested.
            throw new AssertionError(e.getMessage() + " requests=" + AccountTestSupport.paths(backend)
                    + " phone=" + UserManager.INSTANCE.isPhoneLogin());
        }
        // drawn, the list runs its grid layout animation over its rows
        book.getView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // The heading carries the count in parentheses, 1 here, matching the single course that
        // was awaited.
        View title = AccountTestSupport.findText(book.getView(), "我的课程(1)");
        assertNotNull("the heading with the count", title);
        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-user-server/oath/product/paid/list.json"));

        // the only page says no next page follows: the list's end asks for none
        for (int i = 0; i < 10; i++) {
            // Ten rounds of a 100 ms sleep and an idle give about one second for any further page
            // request to reach the backend before it is counted.
            Thread.sleep(100);
            AccountTestSupport.idle();
        }
        // Exactly one request: a second one would mean that the list's end asked for another page.
        assertEquals(1, Collections.frequency(AccountTestSupport.paths(backend), "/app-api-user-server/oath/product/paid/list.json"));
    }
}
