/*
 * Drives SubjectiveVideoPreActivity through its route with a params_content string and checks the
 * result on the built activity. One StubBackend is started before any test of the class and
 * stopped after all of them. open builds the route intent and runs Robolectric's setup, so each
 * test inspects the activity right after its start: either running or already finishing.
 */
package com.quarizo.exercises.subjective.view.videoplay;

import static com.quarizo.comppassport.PassportTestSupport.latestToast;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.exercises.R;
import com.quarizo.snddlive.utils.IGCConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The video preview of a homework submission, opened by its route: a video path starts playback
 * (at no less than half volume) with the progress bar under it; no path is refused and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SubjectiveVideoPreActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }


    /**
     * Puts content under "params_content", has openRoute turn host, path and bundle into an intent
     * for the activity, and returns the activity after setup() has run onCreate, onStart and
     * onResume synchronously.
     */
    private SubjectiveVideoPreActivity open(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("params_content", content);
        Intent intent = openRoute("exercises.drasazo.com", "/go/subjective/videoplay", bundle, SubjectiveVideoPreActivity.class);
        return Robolectric.buildActivity(SubjectiveVideoPreActivity.class, intent).setup().get();
    }

    @Test
    public void aVideoIsPlayedWithItsProgressBar() {
        SubjectiveVideoPreActivity activity = open("http://127.0.0.1/media/homework.mp4");
        assertFalse(activity.isFinishing());
        // Read from the IGCConstants singleton, so it holds whatever level the activity's start
        // left there; 50 is the lowest the test accepts.
        assertTrue(IGCConstants.INSTANCE.getVolume() >= 50);
        // Exactly one child in the container: the progress bar added under the video.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.preVideoContaineProgress)).getChildCount());
    }

    @Test
    public void noPathIsRefused() {
        // An empty string stands for no path; the activity must already be finishing when setup()
        // returns.
        SubjectiveVideoPreActivity activity = open("");
        assertTrue(activity.isFinishing());
        // latestToast gives the text of the most recent toast, here the refusal message for the
        // empty path.
        assertEquals("非法的视频路径，请稍后重试", latestToast());
    }
}
