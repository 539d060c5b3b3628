/*
 * Robolectric test that builds the bind-phone activity directly with a channel and an access
 * token. It types a number one character at a time, checks the spaced formatting and the bind
 * button state, then binds and waits for the SMS page. A stub backend is started before each test
 * and stopped after it.
 */
package com.quarizo.comppassport.ui.authbind;

import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.sms.LoginSmsActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bind-phone screen of a third-party account: a Chinese number is grouped 3-4-4 as it is
 * typed and only the full 13 characters turn the bind button on; bind sends the code and opens
 * the SMS page with the channel and the access token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AuthBindPhoneActivityTest {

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
    public void aFullNumberBindsThroughTheCodePage() throws Exception {
        Intent intent = new Intent(PassportTestSupport.app(), AuthBindPhoneActivity.class);
        intent.putExtra("params_auth_channel", "1");
        intent.putExtra("access_token", "qq-token");
        AuthBindPhoneActivity activity = Robolectric.buildActivity(AuthBindPhoneActivity.class, intent).setup().get();
        // The channel is read straight from the activity's field, so setup() must already have
        // taken it from the extras.
        assertEquals("1", activity.channel);
        EditText phone = activity.findViewById(R.id.phoneEdit);
        // Digits are appended one at a time so the formatting runs on every keystroke, as it does
        // when a user types.
        for (char c : "1381234567".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        // Ten digits become 12 characters with the two spaces ("138 1234 567"), one short of the
        // 13 that are needed, so the button stays off.
        assertFalse("ten digits", activity.findViewById(R.id.bindButton).isEnabled());
        // The eleventh digit makes "138 1234 5678", which is 13 characters long.
        phone.append("8");
        assertEquals("138 1234 5678", phone.getText().toString());
        assertTrue(activity.findViewById(R.id.bindButton).isEnabled());

        activity.findViewById(R.id.bindButton).performClick();
        Intent sms = waitForStart(LoginSmsActivity.class);
        // The SMS page receives the bare digits, so the spaces added by the grouping are dropped
        // before the number is passed on.
        assertEquals("13812345678", sms.getStringExtra("params_phone"));
        assertEquals("1", sms.getStringExtra("params_auth_channel"));
        // The channel and the token are passed on unchanged from this activity's own extras.
        assertEquals("qq-token", sms.getStringExtra("access_token"));
    }
}
