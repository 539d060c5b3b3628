/*
 * Tests the login entry page, built directly with Robolectric and with no backend. Both entry
 * buttons start the phone login page, with params_1 telling register apart from login. The back
 * button shows unless params_source is 10000, and the llHWLogin entry stays hidden in this test
 * setup.
 */
package com.quarizo.comppassport.ui.splash;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.login.LoginActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login entry page: register and login both open the phone login page, telling it which was
 * pressed; opened from source 10000 it has no back button, and outside the Huawei channel no
 * Huawei entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginSplashActivityTest {

    /**
     * Builds and sets up the page. A null source leaves params_source out altogether rather than
     * putting a null extra.
     */
    private LoginSplashActivity open(String source) {
        Intent intent = new Intent(PassportTestSupport.app(), LoginSplashActivity.class);
        if (source != null) {
            intent.putExtra("params_source", source);
        }
        return Robolectric.buildActivity(LoginSplashActivity.class, intent).setup().get();
    }

    @Test
    public void registerAndLoginOpenThePhoneLogin() throws Exception {
        LoginSplashActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backButton).getVisibility());
        // The channel-specific login entry is hidden in this test setup.
        assertEquals(View.GONE, activity.findViewById(R.id.llHWLogin).getVisibility());

        // Clears earlier starts so that each waitForStart returns the intent from the click just
        // made.
        clearStarted();
        activity.findViewById(R.id.btnRegister).performClick();
        Intent register = waitForStart(LoginActivity.class);
        assertEquals("register_status", register.getStringExtra("params_1"));

        // Pressed on the same page instance. waitForStart is expected to return this newer start,
        // not the register one.
        activity.findViewById(R.id.btnLogin).performClick();
        Intent login = waitForStart(LoginActivity.class);
        assertEquals("login_status", login.getStringExtra("params_1"));
    }

    @Test
    public void fromSource10000ThereIsNoWayBack() {
        LoginSplashActivity activity = open("10000");
        // With source 10000, the back button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.backButton).getVisibility());
    }
}
