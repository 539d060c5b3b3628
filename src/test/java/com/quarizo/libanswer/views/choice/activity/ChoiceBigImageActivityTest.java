/*
 * Opens ChoiceBigImageActivity with an empty params_url and checks that the error layer is shown,
 * the large image view is gone, and a click on the error layer finishes the activity. A
 * StubBackend runs for the whole class.
 */
package com.quarizo.libanswer.views.choice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libanswer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The big picture of a picture option, opened as the picture choice opens it (an intent with
 * params_url): without a picture the error layer shows; a tap closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChoiceBigImageActivityTest {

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
    public void withoutAPictureTheErrorShowsAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceBigImageActivity.class);
        // An empty URL is the "without a picture" case.
        intent.putExtra("params_url", "");
        ChoiceBigImageActivity activity = Robolectric.buildActivity(ChoiceBigImageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.libAnswerflError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.libAnswerlargeImageView).getVisibility());
        // Clicking the error layer must finish the activity; the test checks isFinishing, not
        // destruction.
        activity.findViewById(R.id.libAnswerflError).performClick();
        assertTrue(activity.isFinishing());
    }
}
