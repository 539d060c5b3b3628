/*
 * Tests the v2 code page, built directly from an intent rather than through the router, against a
 * stub backend started for each test. The int in params_status picks the button text: 1 for login,
 * 0 for register. With status 1, the page also shows the number and the ll_voice row, and keeps
 * the button off until six digits are entered. A click then logs in the backend's user and closes
 * the page.
 */
package com.quarizo.comppassport.ui.sms;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The v2 SMS code page: the button says login or register by the account status, stays off until
 * the code is complete, and a complete code logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class V2SmsActivityTest {

    /**
     * Started before each test and stopped after it.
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

    /**
     * Builds the launch intent with the fixed phone, country code and login_status marker; only
     * the status varies between tests. The status is put as an int.
     */
    private Intent intent(int status) {
        Intent intent = new Intent(PassportTestSupport.app(), V2SmsActivity.class);
        intent.putExtra("params_phone", "13812345678");
        intent.putExtra("params_content", "86");
        intent.putExtra("params_1", "login_status");
        intent.putExtra("params_status", status);
        return intent;
    }

    @Test
    public void aCompleteCodeLogsIn() throws Exception {
        final V2SmsActivity activity = Robolectric.buildActivity(V2SmsActivity.class, intent(1)).setup().get();
        Button button = activity.findViewById(R.id.btn_register);
        // Status 1 gives the login label.
        assertEquals("登录", button.getText().toString());
        assertEquals("+86 13812345678", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_voice).getVisibility());
        // No code has been entered yet, so the button is off.
        assertFalse(button.isEnabled());

        ((VerificationCodeEditText) activity.findViewById(R.id.et_verification_code)).setText("123456");
        // Unlike the SMS login page, completing the code here only enables the button; the click
        // below is what starts the login.
        assertTrue(button.isEnabled());
        button.performClick();

        waitFor("the login", activity::isFinishing);
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
    }

    @Test
    public void anUnregisteredNumberIsOfferedToRegister() throws Exception {
        V2SmsActivity activity = Robolectric.buildActivity(V2SmsActivity.class, intent(0)).setup().get();
        // Status 0 switches the label to register.
        assertEquals("注册", ((Button) activity.findViewById(R.id.btn_register)).getText().toString());
    }
}
