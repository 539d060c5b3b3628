package com.quarizo.juvenile.business.profile;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings load the help info from the backend: the help center row takes its name, the cache
 * size is shown in MB, and "about us" opens with the service phone and email.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class SettingActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void helpInfoFillsTheRowsAndAboutUsGetsTheContacts() throws Exception {
        SettingActivity activity = AccountTestSupport.open("/go/setting", null, SettingActivity.class);
        final TextView helper = activity.findViewById(R.id.tvHelper);
        waitFor("the help info", () -> "帮助中心".equals(helper.getText().toString())
                && backend.requests().size() > 0);

        TextView cache = activity.findViewById(R.id.tvCacheCount);
        assertTrue(cache.getText().toString(), cache.getText().toString().endsWith("MB"));

        activity.findViewById(R.id.tvAboutUs).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("about us opened", next);
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("400-000-0000", next.getStringExtra(AboutUsActivity.KEY_PHONE_NUM));
        assertEquals("service@example.com", next.getStringExtra(AboutUsActivity.KEY_EMAIL));
    }
}
