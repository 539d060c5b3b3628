/*
 * Makes a feedback submission fail and checks that nothing is lost. Before the stub backend
 * starts, the property "juvenile.backend.dir" is pointed at a directory from
 * PassportTestSupport.backendWith, in which the suggestion path answers with code 300099 and a
 * friendlyMsg. The test opens feedback through the profile menu's feedback URL, types text and
 * submits. It then waits for the friendlyMsg toast and checks that the activity stays open with
 * the text kept.
 */
package com.quarizo.juvenile.business.me.feedback;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.profile.model.ProfileMenu;
import com.quarizo.libbase.router.RouterHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Feedback that the server refuses: the screen stays open with the text kept, so it can be sent
 * again, and shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class FeedBackActivityErrorTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set before StubBackend.start, so the backend started next serves the refusing answer for
        // the suggestion path.
        System.setProperty("juvenile.backend.dir", PassportTestSupport.backendWith("app-api-common-server/white/suggestion.json",
                "{\"code\": 300099, \"msg\": \"error\", \"friendlyMsg\": \"提交太频繁，请稍后再试\", \"data\": null}").toString());
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Cleared so the property does not remain set for test classes run later in the same JVM.
        System.clearProperty("juvenile.backend.dir");
        backend.stop();
    }

    @Test
    public void aRefusedFeedbackStaysToBeSentAgain() throws Exception {
        // Clears the record of started intents first, so waitForStart returns the intent from this
        // openUrl rather than an earlier one.
        PassportTestSupport.clearStarted();
        RouterHelper.openUrl(PassportTestSupport.app(), ProfileMenu.INSTANCE.getFeedbackUrl());
        Intent intent = PassportTestSupport.waitForStart(FeedBackActivity.class);
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.et_feedback);
        field.setText("希望多一些故事");

        activity.findViewById(R.id.tv_confirm).performClick();
        // The toast must carry the friendlyMsg text, not the "error" of the msg field.
        waitFor("the refusal", () -> "提交太频繁，请稍后再试".equals(PassportTestSupport.latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("希望多一些故事", field.getText().toString());
    }
}
