package com.quarizo.comppassport.ui.sms;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SMS login page: it shows where the code went, counts down the resend, and a complete code
 * logs the phone in against the backend; the account is saved through the user center.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private Bundle params() {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        bundle.putString("params_content", "86");
        bundle.putInt("params_status", 1);
        return bundle;
    }

    @Test
    public void aCompleteCodeLogsInAndSavesTheAccount() throws Exception {
        final LoginSmsActivity activity = open(PASSPORT, "/passport/v2/sms", params(), LoginSmsActivity.class);
        assertEquals("已发送至手机+86 13812345678", ((TextView) activity.findViewById(R.id.tvMobile)).getText().toString());
        assertFalse("resend waits for the countdown", activity.findViewById(R.id.tvCountdown).isEnabled());

        VerificationCodeEditText code = activity.findViewById(R.id.vecEditText);
        code.setText("123456");

        waitFor("the login", activity::isFinishing);
        assertTrue(UserManager.INSTANCE.isPhoneLogin());
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
        assertEquals("13812345678", UserManager.INSTANCE.getCurrentUser().getUserPhone());
    }

    @Test
    public void withoutAPhoneThePageCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_content", "86");
        LoginSmsActivity activity = open(PASSPORT, "/passport/v2/sms", bundle, LoginSmsActivity.class);
        assertTrue(activity.isFinishing());
    }
}
