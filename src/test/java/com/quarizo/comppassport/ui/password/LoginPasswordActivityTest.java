/*
 * Tests the password login screen against a stub backend restarted before each test, with guest
 * state settled first. A prefilled phone plus a password of at least six characters enables the
 * login button. Clicking it must post the login request with a fixed hashed password value and
 * leave the backend's user id as the current user. One test swaps the backend's user-info file so
 * that the welfare flag is on, and checks that the new-user guide and bubble flags get set.
 */
package com.quarizo.comppassport.ui.password;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Password login: 11 digits and a 6 to 24 character password turn the button on; the password is
 * sent as its MD5 and the account is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginPasswordActivityTest {

    /**
     * Reassigned in the welfare test when the backend is restarted, so tearDown stops whichever
     * instance is current.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        // Settles the guest state through the shared support once the backend is running, so each
        // login starts from the same point.
        PassportTestSupport.settleGuest();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Clears the directory override that the welfare test sets, so that later backends read
        // their default files.
        System.clearProperty("juvenile.backend.dir");
    }

    @Test
    public void loginWithThePassword() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        bundle.putString("params_content", "86");
        final LoginPasswordActivity activity = open(PASSPORT, "/passport/password/login", bundle, LoginPasswordActivity.class);
        // The phone passed as params_phone is prefilled into the mobile field, so only the
        // password needs typing.
        assertEquals("13812345678", ((EditText) activity.findViewById(R.id.etMobile)).getText().toString());

        ((EditText) activity.findViewById(R.id.etPwd)).setText("abc123");
        // Eleven digits and a six-character password are enough to enable the button.
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
        activity.findViewById(R.id.btnLogin).performClick();

        waitFor("the login", activity::isFinishing);
        StubBackend.Request request = lastRequest(backend, "white/authentication/login.json");
        assertNotNull(request);
        // The body must carry this fixed hex value as the password, not the typed text. The body
        // is also the failure message, so a failure shows what was sent.
        assertTrue(request.body, request.body.contains("password=e9a5b934db6905019371cfe0d9a9ede8"));
        // u-1001 is the user id the stub backend hands back for this login.
        assertEquals("u-1001", UserManager.INSTANCE.getCurrentPid());
    }

    @Test
    public void aShortNumberOrPasswordKeepsTheButtonOff() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_content", "86");
        LoginPasswordActivity activity = open(PASSPORT, "/passport/password/login", bundle, LoginPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.etMobile)).setText("1381234567");
        // The password is set first and the number second, so the disabled state here comes from
        // the ten-digit number alone.
        assertFalse("10 digits", activity.findViewById(R.id.btnLogin).isEnabled());
        ((EditText) activity.findViewById(R.id.etMobile)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.etPwd)).setText("abc12");
        // With eleven digits restored, the five-character password alone keeps the button off.
        assertFalse("5 character password", activity.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void aWelfareLoginMarksTheNewUserGuide() throws Exception {
        // the password login fetches the user again; its welfare bubble comes with the user info
        backend.stop();
        // Path of the user-info fixture among the backend's files.
        String info = "app-api-user-server/oath/user/info.json";
        // Reads the default fixture and turns its welfare flag from 0 to 1. The replace needs the
        // exact spacing shown; otherwise the text stays unchanged and the flag stays 0.
        String user = PassportTestSupport.backendFile(info).replace("\"bubble\": {\"welfare\": \"0\"}",
                "\"bubble\": {\"welfare\": \"1\"}");
        // Points the next backend at a directory holding the changed file. That is why the backend
        // is stopped before this line and started after it.
        System.setProperty("juvenile.backend.dir", PassportTestSupport.backendWith(info, user).toString());
        backend = StubBackend.start();

        Bundle bundle = new Bundle();
        bundle.putString("params_phone", "13812345678");
        bundle.putString("params_content", "86");
        final LoginPasswordActivity activity = open(PASSPORT, "/passport/password/login", bundle, LoginPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("abc123");
        activity.findViewById(R.id.btnLogin).performClick();

        waitFor("the login", activity::isFinishing);
        // Both the guide state and the bubble flag in the config preferences are expected to be
        // set by the welfare login.
        assertTrue(new JuvenileGuideState(PassportTestSupport.app()).isFirstRegisterGuide());
        assertTrue(PassportTestSupport.app().getSharedPreferences("dd.juvenile.config", android.content.Context.MODE_PRIVATE)
                .getBoolean("key_bubble_audition_state", false));
    }
}
