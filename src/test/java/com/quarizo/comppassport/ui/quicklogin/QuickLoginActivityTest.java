/*
 * Drives the quick login sheet against a stub backend started for each test. The sheet shows the
 * gift text, and digits typed one at a time are grouped with spaces. The send button turns on only
 * at eleven digits. Sending starts the code sheet with the bare digits, the country code and the
 * status.
 */
package com.quarizo.comppassport.ui.quicklogin;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * The quick login sheet: the number is grouped 3-4-4 while typed, a full number sends the code
 * and opens the quick code sheet with the number's digits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class QuickLoginActivityTest {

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
    public void aFullNumberOpensTheCodeSheet() throws Exception {
        QuickLoginActivity activity = open(PASSPORT, "/passport/quick/login", null, QuickLoginActivity.class);
        // With no bundle, the gift line is expected to show the default resource text.
        assertEquals(activity.getString(R.string.igc_passport_gift_desc), ((TextView) activity.findViewById(R.id.tvGift)).getText().toString());
        EditText phone = activity.findViewById(R.id.etMobile);
        // Appends one character at a time so the formatter sees each keystroke, as it would during
        // typing.
        for (char c : "1381234567".toCharArray()) {
            phone.append(String.valueOf(c));
        }
        assertFalse("ten digits", activity.findViewById(R.id.btnSend).isEnabled());
        phone.append("8");
        // Eleven digits come out as 3-4-4 groups separated by spaces.
        assertEquals("138 1234 5678", phone.getText().toString());
        assertTrue(activity.findViewById(R.id.btnSend).isEnabled());

        activity.findViewById(R.id.btnSend).performClick();
        Intent sms = waitForStart(QuickSmsActivity.class);
        // The extra holds the digits without the spaces shown in the field.
        assertEquals("13812345678", sms.getStringExtra("params_phone"));
        assertEquals("86", sms.getStringExtra("params_content"));
        assertEquals("1", sms.getStringExtra("params_status"));
    }
}
