/*
 * Logs in by phone, then opens feedback through the profile menu's feedback URL. The test waits
 * until the app config store holds the service e-mail from the backend's help info. It checks that
 * submit is off for an empty field, turns on once text is typed, and that the counter shows
 * characters used out of 200. It then submits and waits for the activity to finish. The last
 * suggestion request must carry the URL-encoded text, and the thanks toast must be shown. A logout
 * after each test clears the login.
 */
package com.quarizo.juvenile.business.me.feedback;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.profile.model.ProfileMenu;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdata.manager.ManagerRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Feedback, opened by the "me" menu's row (/go/feedback): it keeps the help info's service e-mail,
 * enables submit once there is text, sends the text and closes with the thanks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class FeedBackActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    /**
     * Runs after every test, so the login made inside the test does not carry over to tests run
     * later in the same process.
     */
    @After
    public void signOut() {
        UserManager.INSTANCE.logout();
    }

    @Test
    public void sendsTheFeedbackAndKeepsTheServiceEmail() throws Exception {
        PassportTestSupport.login();
        PassportTestSupport.clearStarted();
        RouterHelper.openUrl(PassportTestSupport.app(), ProfileMenu.INSTANCE.getFeedbackUrl());
        Intent intent = PassportTestSupport.waitForStart(FeedBackActivity.class);
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // The wait reads the store, not the screen, so the test only continues once the help info
        // has been fetched and saved.
        waitFor("the help info", () -> "service@example.com".equals(
                ManagerRegistry.INSTANCE.getAppConfigStore(activity).getServiceEmail()));
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        assertFalse(confirm.isEnabled());
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("希望多一些故事");
        assertTrue(confirm.isEnabled());
        // The typed text has 7 characters, so the counter reads "7/200".
        assertEquals("7/200", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());

        confirm.performClick();
        waitFor("the feedback sent", activity::isFinishing);
        // The body is form-encoded as UTF-8. Each of the 7 characters takes three bytes, so the
        // value becomes 21 percent escapes.
        assertEquals("suggestion=" + URLEncoder.encode("希望多一些故事", "UTF-8"),
                PassportTestSupport.lastRequest(backend, "/white/suggestion.json").body);
        assertEquals("你的意见我们已收到，非常感谢你对知趣乐园的支持！", PassportTestSupport.latestToast());
    }
}
