/*
 * Tests the quick code sheet against a stub backend started for each test. When phone, country
 * code, status and gift description are all passed, the sheet shows the description, and a
 * six-digit code logs in the backend's user and closes the sheet. Given only the phone, the sheet
 * finishes right after opening.
 */
package com.quarizo.comppassport.ui.quicklogin;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The quick code sheet: it shows the gift text passed on, and a complete code logs in and closes;
 * without the four values it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class QuickSmsActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown for each test.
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
    public void aCompleteCodeLogsIn() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        bundle.putString("params_content", "86");
        // Status is passed as a string here, whereas the SMS login page test passes it as an int.
        bundle.putString("params_status", "1");
        bundle.putString("params_desc", "新人礼包");
        final QuickSmsActivity activity = open(PASSPORT, "/passport/quick/sms", bundle, QuickSmsActivity.class);
        assertEquals("新人礼包", ((TextView) activity.findViewById(R.id.tvGift)).getText().toString());

        ((VerificationCodeEditText) activity.findViewById(R.id.vecEditText)).setText("123456");
        // Setting the full code is the only trigger: no button is pressed, so completing the code
        // is what starts the login.
        waitFor("the login", activity::isFinishing);
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
    }

    @Test
    public void withoutTheValuesTheSheetCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        QuickSmsActivity activity = open(PASSPORT, "/passport/quick/sms", bundle, QuickSmsActivity.class);
        // With content, status and description absent, the sheet is expected to finish without any
        // waiting.
        assertTrue(activity.isFinishing());
    }
}
