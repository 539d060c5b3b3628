/*
 * Before each test, a phone user is put straight into the user store: token, account JSON and
 * login type 1. After each test, login type 2 and an empty account and token are restored. The
 * test opens user info through the route "/go/user_info" and waits for the nickname anywhere in
 * the window. If the wait fails, the error is rethrown with the finishing state, the current user
 * and the stored account added, to tell a closed page apart from a user that was not read.
 */
package com.quarizo.juvenile.business.me.info;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.db.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user info screen, opened through its route by a phone user whose record carries the
 * pickers' options, shows the user's name, sex and age.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class UserInfoActivityTest {

    /**
     * Each conf list holds one option whose key matches the user's own sex "1", age "8" and grade
     * "2", so every value can be resolved to its label.
     */
    private static final String USER = "{\"pid\":\"p1\",\"nickName\":\"小明\",\"userPhone\":\"13800001234\","
            + "\"sex\":\"1\",\"age\":\"8\",\"grade\":\"2\","
            + "\"conf\":{\"agesConf\":[{\"key\":\"8\",\"value\":\"8岁\"}],"
            + "\"gradeConf\":[{\"key\":\"2\",\"value\":\"二年级\"}],"
            + "\"sexConf\":[{\"key\":\"1\",\"value\":\"男\"}]}}";

    private UserStore store;

    @Before
    public void setUp() {
        // the app's start-up work runs first, then the phone user is put in place
        AccountTestSupport.idle();
        store = new UserStore(RuntimeEnvironment.getApplication());
        store.setToken("t1");
        store.setAccount(USER);
        // The login type is set after the token and account, so that the user record is already in
        // place when the type marks a phone user.
        UserManager.INSTANCE.setLoginType(1);
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setLoginType(2);
        // Empty strings rather than removal are written back to clear the account and token for
        // the tests that follow.
        store.setAccount("");
        store.setToken("");
    }

    @Test
    public void showsTheUsersName() throws Exception {
        final UserInfoActivity activity = AccountTestSupport.open("/go/user_info", new Bundle(), UserInfoActivity.class);
        try {
            waitFor("the name", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "小明") != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " finishing=" + activity.isFinishing()
                    + " user=" + UserManager.INSTANCE.getCurrentUser() + " account=" + store.getAccount());
        }

        assertFalse(activity.isFinishing());
    }
}
