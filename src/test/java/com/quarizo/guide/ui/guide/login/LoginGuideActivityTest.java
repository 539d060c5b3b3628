package com.quarizo.guide.ui.guide.login;

import static org.junit.Assert.assertTrue;

import com.quarizo.guide.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The guide entry: "look around" goes to the main page without an account and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoginGuideActivityTest {

    @Test
    public void lookAroundLeavesTheGuide() {
        LoginGuideActivity activity = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        activity.findViewById(R.id.tvLookAround).performClick();
        assertTrue(activity.isFinishing());
    }
}
