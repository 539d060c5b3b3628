/*
 * Starts the second step of the forgotten-password flow with a phone number, country code and
 * source, then types a complete code. It checks that the new-password page is started with the
 * number, code and source, and that no code-login request was made. A fresh backend is started and
 * stopped around each test.
 */
package com.quarizo.comppassport.ui.forget;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Forgot password, step two: a complete code opens the new-password page with the number,
 * country code, code and source; that page's reset request checks the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginPasswordForgetSmsActivityTest {

    /**
     * One backend per test, started in setUp and stopped in tearDown, so the request record holds
     * only this test's calls.
     */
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
    public void aCompleteCodeOpensTheNewPasswordPage() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        // params_content carries the country code, here 86.
        bundle.putString("params_content", "86");
        bundle.putString("params_source", "2");
        LoginPasswordForgetSmsActivity activity = open(PASSPORT, "/passport/forget/message", bundle, LoginPasswordForgetSmsActivity.class);

        ((VerificationCodeEditText) activity.findViewById(R.id.vecEditText)).setText("654321");
        // Filling all six digits moves on by itself with no button; waitForStart returns the
        // intent of the page that was started.
        Intent next = waitForStart(SetPasswordActivity.class);
        assertEquals("13812345678", next.getStringExtra("params_phone"));
        assertEquals("654321", next.getStringExtra("params_sms_code"));
        assertEquals("2", next.getStringExtra("params_source"));
        // The code is not checked at this step: no request reaches the code-login endpoint, and
        // the reset request on the next page checks the code instead.
        assertNull(lastRequest(backend, "white/code/login.json"));
    }
}
