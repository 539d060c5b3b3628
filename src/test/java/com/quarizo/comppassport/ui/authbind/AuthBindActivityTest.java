/*
 * Robolectric test that signs in, opens the account binding screen through the passport router and
 * checks the WeChat, QQ and password rows. It then taps the password row and waits for the code
 * page to start with the phone number and a source. A fresh stub backend runs for each test, and
 * login() is called right after the backend starts, before the screen is opened.
 */
package com.quarizo.comppassport.ui.authbind;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.forget.LoginPasswordForgetSmsActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Account binding (route /go/authbind): the signed-in user's WeChat and QQ states and the
 * password row; the password row sends a code and opens the code page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AuthBindActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheBindStatesAndChangesThePassword() throws Exception {
        // No bundle is passed, so the bind states checked below come from the signed-in account
        // and the backend rather than from extras.
        AuthBindActivity activity = open(PASSPORT, "/go/authbind", null, AuthBindActivity.class);
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.tvDescWechat)).getText().toString());
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tvDescQQ)).getText().toString());
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tvPassword)).getText().toString());

        activity.findViewById(R.id.llPassword).performClick();
        // The test waits for the start instead of checking right after the click, because the code
        // page is opened only after the code is sent.
        Intent next = waitForStart(LoginPasswordForgetSmsActivity.class);
        // The number is the signed-in account's phone, which no one types on this screen.
        assertEquals("13812345678", next.getStringExtra("params_phone"));
        // This screen passes source "1", while the forgot-password tests pass "2".
        assertEquals("1", next.getStringExtra("params_source"));
    }
}
