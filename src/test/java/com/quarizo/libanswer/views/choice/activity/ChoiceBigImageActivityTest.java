package com.quarizo.libanswer.views.choice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quarizo.componentanswer.AnswerTestApp;
import com.quarizo.libanswer.R;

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
@Config(application = AnswerTestApp.class)
public class ChoiceBigImageActivityTest {

    @Test
    public void withoutAPictureTheErrorShowsAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceBigImageActivity.class);
        intent.putExtra("params_url", "");
        ChoiceBigImageActivity activity = Robolectric.buildActivity(ChoiceBigImageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.libAnswerflError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.libAnswerlargeImageView).getVisibility());
        activity.findViewById(R.id.libAnswerflError).performClick();
        assertTrue(activity.isFinishing());
    }
}
