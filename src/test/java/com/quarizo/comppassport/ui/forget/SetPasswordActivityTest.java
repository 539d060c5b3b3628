/*
 * Robolectric tests of the new-password screen, both opened through the route with the same phone,
 * content, SMS code and source. One types digits only and, after a short wait, checks that no find
 * request was recorded and that the screen stays open. The other types letters and digits, waits
 * for the password login to start, and checks that the request carried the SMS code. Each test has
 * its own stub backend, whose request log shows what was sent.
 */
package com.quarizo.comppassport.ui.forget;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.password.LoginPasswordActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Setting a new password: a password of digits only is refused as too weak; a good one is saved
 * (as its MD5) and, coming from the password page (source 2), that page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SetPasswordActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Builds a new bundle on each call so the two tests share no state. The SMS code set here is
     * the one the saved request must carry.
     */
    private Bundle params() {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        bundle.putString("params_content", "86");
        bundle.putString("params_sms_code", "654321");
        bundle.putString("params_source", "2");
        return bundle;
    }

    @Test
    public void aWeakPasswordIsRefused() throws Exception {
        // Both tests type eight characters, so the only difference is the letters, and that is
        // what the refusal turns on.
        SetPasswordActivity activity = open(PASSPORT, "/passport/set/passport", params(), SetPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("12345678");
        activity.findViewById(R.id.btnComplete).performClick();
        // A refusal sends nothing that could be waited for. A fixed 200 ms sleep followed by an
        // idle of the main looper gives any request time to be recorded before the null check.
        Thread.sleep(200);
        PassportTestSupport.idle();
        assertNull("nothing is sent", lastRequest(backend, "authentication/password/find.json"));
        // A refused password leaves the screen open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aGoodPasswordIsSavedAndThePasswordLoginOpens() throws Exception {
        SetPasswordActivity activity = open(PASSPORT, "/passport/set/passport", params(), SetPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("abc12345");
        activity.findViewById(R.id.btnComplete).performClick();

        // Waiting for this start also waits for the save, since the login page opens only after
        // it.
        Intent next = waitForStart(LoginPasswordActivity.class);
        // The phone number from the params is passed on to the password login.
        assertEquals("13812345678", next.getStringExtra("params_phone"));
        StubBackend.Request request = lastRequest(backend, "authentication/password/find.json");
        assertNotNull(request);
        // smscode in the form body must be the params_sms_code passed in; the hashed password
        // itself is not asserted.
        assertTrue(request.body, request.body.contains("smscode=654321"));
        // This screen finishes once it has opened the password login.
        assertTrue(activity.isFinishing());
    }
}
