/*
 * Tests the SMS login page against a stub backend. Tests may restart the backend with replaced
 * response files through the juvenile.backend.dir property, which tearDown clears. The welfare
 * helper swaps the user-info fixture's welfare flag, presets the recommend-ad time, enters a code,
 * and checks the user and the reset time. The tests cover a plain login with its destination text
 * and countdown, a missing phone, the guide flags with welfare on and off, and a refused code. The
 * refused code must show the server's friendly message and stop before the user fetch.
 */
package com.quarizo.comppassport.ui.sms;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState;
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
 * The SMS login page: it shows where the code went, counts down the resend, and a complete code
 * logs the phone in against the backend; the account is saved through the user center.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginSmsActivityTest {

    /**
     * Reassigned when a test restarts the backend with other files, so tearDown stops the current
     * instance.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        System.clearProperty("juvenile.backend.dir");
    }

    /**
     * The app's config preferences, where the recommend-ad time and the bubble flag are read from.
     */
    private SharedPreferences appConfig() {
        return PassportTestSupport.app().getSharedPreferences("dd.juvenile.config", android.content.Context.MODE_PRIVATE);
    }

    /**
     * Restarts the backend so that its user info carries the given welfare flag, then logs in with
     * a code and checks the user and the reset ad time. The caller checks the guide flags. For
     * example, welfare 1 turns the fixture's welfare "0" into "1".
     */
    private void loginWithWelfare(String welfare) throws Exception {
        // The backend is stopped before the directory property changes and started again after it.
        backend.stop();
        // the SMS login fetches the user again; its welfare bubble comes with the user info
        String info = "app-api-user-server/oath/user/info.json";
        String user = PassportTestSupport.backendFile(info).replace("\"bubble\": {\"welfare\": \"0\"}",
                "\"bubble\": {\"welfare\": \"" + welfare + "\"}");
        // For welfare 0 the replace changes nothing, and this check passes against the original
        // text. For other values, it fails if the fixture's spacing no longer matches the replaced
        // text.
        assertTrue(user.contains("\"welfare\": \"" + welfare + "\""));
        System.setProperty("juvenile.backend.dir", PassportTestSupport.backendWith(info, user).toString());
        backend = StubBackend.start();
        // Stores a non-zero ad time, so the reset to 0 asserted below can only come from the
        // login.
        appConfig().edit().putString("key_last_recommend_ad_time", "1700000000").commit();

        final LoginSmsActivity activity = open(PASSPORT, "/passport/v2/sms", params(), LoginSmsActivity.class);
        ((VerificationCodeEditText) activity.findViewById(R.id.vecEditText)).setText("123456");
        waitFor("the login", activity::isFinishing);
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
        assertEquals("the recommend-ad time starts again", "0", appConfig().getString("key_last_recommend_ad_time", null));
    }

    /**
     * Phone, country code, and status as an int. The tests that expect the page to close build
     * their own, smaller bundle.
     */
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
        // The destination line joins the country code and the number.
        assertEquals("已发送至手机+86 13812345678", ((TextView) activity.findViewById(R.id.tvMobile)).getText().toString());
        // the countdown ticks on a background clock; its first tick disables resend
        waitFor("resend waits for the countdown", () -> !activity.findViewById(R.id.tvCountdown).isEnabled());

        VerificationCodeEditText code = activity.findViewById(R.id.vecEditText);
        // A complete six-digit code starts the login with no button press.
        code.setText("123456");

        waitFor("the login", activity::isFinishing);
        // The login is recorded as a phone login, and the phone from params is saved on the
        // current user.
        assertTrue(UserManager.INSTANCE.isPhoneLogin());
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
        assertEquals("13812345678", UserManager.INSTANCE.getCurrentUser().getUserPhone());
    }

    @Test
    public void withoutAPhoneThePageCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_content", "86");
        // With no params_phone, the page is expected to finish straight away.
        LoginSmsActivity activity = open(PASSPORT, "/passport/v2/sms", bundle, LoginSmsActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRegisterWelfareLoginMarksTheNewUserGuide() throws Exception {
        loginWithWelfare("1");
        assertTrue(new JuvenileGuideState(PassportTestSupport.app()).isFirstRegisterGuide());
        assertTrue(appConfig().getBoolean("key_bubble_audition_state", false));
    }

    @Test
    public void withoutTheWelfareTheGuideIsNotMarked() throws Exception {
        loginWithWelfare("0");
        // With the flag left at 0, neither the guide nor the bubble flag is set. This ties the
        // welfare test's flags to the flag itself rather than to the login alone.
        assertFalse(new JuvenileGuideState(PassportTestSupport.app()).isFirstRegisterGuide());
        assertFalse(appConfig().getBoolean("key_bubble_audition_state", false));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        backend.stop();
        // Replaces the code-login response with error code 20001 and a friendly message. The toast
        // checked below must show friendlyMsg, not msg.
        System.setProperty("juvenile.backend.dir", PassportTestSupport.backendWith("app-api-user-server/white/code/login.json",
                "{\"code\": 20001, \"msg\": \"code error\", \"friendlyMsg\": \"验证码错误\", \"data\": \"\"}").toString());
        backend = StubBackend.start();

        final LoginSmsActivity activity = open(PASSPORT, "/passport/v2/sms", params(), LoginSmsActivity.class);
        ((VerificationCodeEditText) activity.findViewById(R.id.vecEditText)).setText("000000");
        // The refusal arrives asynchronously, so the test polls until the toast appears.
        waitFor("the refusal", () -> "验证码错误".equals(PassportTestSupport.latestToast()));
        assertFalse("the page stays for another code", activity.isFinishing());
        // The absence of any user-info request shows that the flow stops at the refused code.
        assertTrue("no user is fetched after a refused code", backend.requests().stream()
                .noneMatch(r -> r.path.endsWith("oath/user/info.json")));
    }
}
