/*
 * Robolectric tests of the first forgot-password step. Opened through the route with a phone,
 * content 86 and source 2, the screen has next enabled, and clicking it leads to the code page,
 * which receives all three values. Opened with no extras and with six digits typed, next stays
 * off. A stub backend is started before each test and stopped after it.
 */
package com.quarizo.comppassport.ui.forget;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Forgot password, step one: the number comes from the password page; next asks for a code
 * (type 1) and opens the code page, passing the source on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginPasswordForgetActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void nextSendsTheCodeAndOpensTheCodePage() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        // 86 travels with the number as params_content, and the code page must receive it
        // unchanged.
        bundle.putString("params_content", "86");
        bundle.putString("params_source", "2");
        LoginPasswordForgetActivity activity = open(PASSPORT, "/passport/password/forget", bundle, LoginPasswordForgetActivity.class);
        assertEquals("设置新密码", ((TextView) activity.findViewById(R.id.tvLabel)).getText().toString());
        // Next is enabled without any typing, because the number from the bundle is enough to go
        // on.
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());

        activity.findViewById(R.id.btnNext).performClick();
        // The code page is started only after the code is requested, so the test waits for it
        // instead of checking right after the click.
        Intent next = waitForStart(LoginPasswordForgetSmsActivity.class);
        assertEquals("13812345678", next.getStringExtra("params_phone"));
        assertEquals("86", next.getStringExtra("params_content"));
        assertEquals("2", next.getStringExtra("params_source"));
    }

    @Test
    public void aShortNumberCannotGoOn() throws Exception {
        // Opened with no bundle, so the field holds only what is typed next.
        LoginPasswordForgetActivity activity = open(PASSPORT, "/passport/password/forget", null, LoginPasswordForgetActivity.class);
        ((EditText) activity.findViewById(R.id.etMobile)).setText("138123");
        // Six digits fall short of the 11 in the number used by the first test, so next stays off.
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
    }
}
