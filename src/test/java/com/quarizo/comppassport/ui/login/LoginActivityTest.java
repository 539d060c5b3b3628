/*
 * Drives the login page by route and checks when its send button is enabled, what a tap on it asks
 * the backend, and which page it opens next. A Chinese number is accepted only with 11 digits. A
 * tap on the enabled button requests an SMS code and starts the SMS page with the number, country
 * code and a status. Other tests cover the newcomer header shown for the splash source and the
 * number of the last sign-in being filled in. A fresh backend is started and stopped around each
 * test.
 */
package com.quarizo.comppassport.ui.login;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.sms.LoginSmsActivity;
import com.quarizo.comppassport.widget.LoginEditText;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The v2.5 login page: a Chinese number needs exactly 11 digits before the code can be asked for;
 * the code request goes to the backend and the SMS page opens with the number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginActivityTest {

    /**
     * One backend per test, so lastRequest and the request scan see only this test's calls.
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
    public void elevenDigitsAskForTheCodeAndOpenTheSmsPage() throws Exception {
        LoginActivity activity = open(PASSPORT, "/passport/v2/login", null, LoginActivity.class);
        LoginEditText phone = activity.findViewById(R.id.etMobile);
        Button send = activity.findViewById(R.id.btnSend);

        // Eleven digits enable the send button and reveal the clear button.
        phone.setText("13812345678");
        assertTrue(send.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etClear).getVisibility());

        send.performClick();
        // waitForStart returns the intent that opened the SMS page, whose extras carry the number
        // forward.
        Intent sms = waitForStart(LoginSmsActivity.class);
        assertEquals("13812345678", sms.getStringExtra("params_phone"));
        // The country code defaults to 86 when none is picked, and the SMS page receives it as
        // params_content.
        assertEquals("86", sms.getStringExtra("params_content"));
        assertEquals(1, sms.getIntExtra("params_status", -1));
        // lastRequest returns the most recent request to the endpoint, or null if there was none.
        StubBackend.Request request = lastRequest(backend, "white/sms/smscode.json");
        assertNotNull(request);
        assertTrue(request.query, request.query.contains("phone=13812345678"));
        assertTrue(request.query, request.query.contains("countrycode=86"));
    }

    @Test
    public void aWrongChineseNumberIsRefused() throws Exception {
        LoginActivity activity = open(PASSPORT, "/passport/v2/login", null, LoginActivity.class);
        LoginEditText phone = activity.findViewById(R.id.etMobile);
        Button send = activity.findViewById(R.id.btnSend);

        // Ten digits, one short of a full number, keep the button disabled.
        phone.setText("1381234567");
        assertFalse("10 digits", send.isEnabled());
        phone.setText("138123456789");
        assertFalse("12 digits", send.isEnabled());
        // a user's tap (performClick would run the listener even on a disabled button)
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point make a click only when the button is enabled, unlike
        // performClick.
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // idle lets queued main-thread work run before the request record is checked.
        PassportTestSupport.idle();
        // The trailing ampersand keeps the 10-digit number from matching the valid 11-digit one,
        // which starts with the same digits.
        assertTrue("no code is asked for a wrong number", backend.requests().stream()
                .filter(r -> r.path.endsWith("sms/smscode.json"))
                .noneMatch(r -> r.query.contains("phone=1381234567&") || r.query.contains("phone=138123456789")));
    }

    @Test
    public void fromTheSplashTheNewcomerHeaderShows() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        // The splash source switches the page to its newcomer layout.
        bundle.putString("params_source", "source_splash");
        LoginActivity activity = open(PASSPORT, "/passport/v2/login", bundle, LoginActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFront).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNormal).getVisibility());
    }

    @Test
    public void theNumberOfTheLastSignInIsFilledIn() throws Exception {
        // Signing in first leaves a last-used number that the page fills in when it opens.
        PassportTestSupport.login();
        LoginActivity activity = open(PASSPORT, "/passport/v2/login", null, LoginActivity.class);
        LoginEditText phone = activity.findViewById(R.id.etMobile);
        Button send = activity.findViewById(R.id.btnSend);

        // The filled number is shown grouped 3-4-4 with spaces, and the button is enabled for it.
        assertEquals("138 1234 5678", phone.getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();
        Intent sms = waitForStart(LoginSmsActivity.class);
        // The spaces are only for display: the SMS page receives the plain 11 digits.
        assertEquals("13812345678", sms.getStringExtra("params_phone"));
    }
}
