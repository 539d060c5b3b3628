package com.quarizo.comppassport.login.authsms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.quarizo.juvenile.base.JuvenileApplication;

/**
 * The third-party SMS verify screen has no content of its own: it opens on the swipe-back frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AuthSmsVerifyActivityTest {

    @Test
    public void opensOnTheBaseFrame() {
        // Built without an intent, so Robolectric supplies a default one. The swipe-back layout
        // shows the base frame was set up, and no extras are needed to stay open.
        AuthSmsVerifyActivity activity = Robolectric.buildActivity(AuthSmsVerifyActivity.class).setup().get();
        assertNotNull(activity.getSwipeBackLayout());
        assertFalse(activity.isFinishing());
    }
}
