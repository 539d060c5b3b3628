/*
 * Robolectric tests of the quick-bind screen, opened through the passport route. With channel 0
 * and a typed number the next button turns on, and clicking it checks the number, sends the code
 * and starts the SMS page. Opened with no extras, the screen finishes at once. Each test has its
 * own stub backend, whose recorded requests show what the check sent.
 */
package com.quarizo.comppassport.ui.authbind;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.sms.LoginSmsActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Binding a phone to a WeChat / QQ sign-in (route /passport/authbindphone): the number is checked
 * for an existing binding, the code is sent, and the SMS page opens with the channel; without a
 * channel the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class QuickBindActivityTest {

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
    public void aCheckedNumberGoesToTheCodePage() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_auth_channel", "0");
        // The source is supplied but not asserted below; only the phone and the channel are
        // checked on the SMS page.
        bundle.putString("params_source", "source_app");
        QuickBindActivity activity = open(PASSPORT, "/passport/authbindphone", bundle, QuickBindActivity.class);
        ((EditText) activity.findViewById(R.id.etMobile)).setText("13812345678");
        // Setting all 11 digits in one call is enough to turn next on; unlike the bind-phone
        // screen, no spacing is asserted here.
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        activity.findViewById(R.id.btnNext).performClick();

        Intent sms = waitForStart(LoginSmsActivity.class);
        assertEquals("13812345678", sms.getStringExtra("params_phone"));
        assertEquals("0", sms.getStringExtra("params_auth_channel"));
        // lastRequest returns the most recent recorded request whose path matches, so null means
        // the check was never sent.
        StubBackend.Request check = lastRequest(backend, "authentication/check.json");
        assertNotNull(check);
        // The channel from the bundle must appear in the form body of the check. The body is also
        // the failure message, so a mismatch shows what was actually sent.
        assertTrue(check.body, check.body.contains("channel=0"));
    }

    @Test
    public void withoutAChannelThePageCloses() throws Exception {
        // A null bundle leaves params_auth_channel unset, and the screen closes during setup
        // instead of waiting for input.
        QuickBindActivity activity = open(PASSPORT, "/passport/authbindphone", null, QuickBindActivity.class);
        assertTrue(activity.isFinishing());
    }
}
