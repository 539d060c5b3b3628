package com.quarizo.juvenile.business.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * About us shows the service phone and email it was opened with; an email left out shows an empty
 * row and a tap on it opens nothing instead of failing.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class AboutUsActivityTest {

    @Test
    public void showsThePhoneAndEmailItWasOpenedWith() {
        Bundle bundle = new Bundle();
        bundle.putString(AboutUsActivity.KEY_PHONE_NUM, "400-000-0000");
        bundle.putString(AboutUsActivity.KEY_EMAIL, "service@example.com");
        AboutUsActivity activity = AccountTestSupport.open("/go/about_us", bundle, AboutUsActivity.class);

        assertEquals("400-000-0000", ((TextView) activity.findViewById(R.id.tvCustomNum)).getText().toString());
        assertEquals("service@example.com", ((TextView) activity.findViewById(R.id.tvEmailNum)).getText().toString());
    }

    @Test
    public void aMissingEmailLeavesTheRowEmpty() {
        Bundle bundle = new Bundle();
        bundle.putString(AboutUsActivity.KEY_PHONE_NUM, "400-000-0000");
        AboutUsActivity activity = AccountTestSupport.open("/go/about_us", bundle, AboutUsActivity.class);

        TextView email = activity.findViewById(R.id.tvEmailNum);
        // An email left out shows as empty text.
        assertEquals("", email.getText().toString());
        // The click listener runs here, so an exception would fail the test. The page must also
        // stay open.
        email.performClick();
        assertTrue(!activity.isFinishing());
    }
}
