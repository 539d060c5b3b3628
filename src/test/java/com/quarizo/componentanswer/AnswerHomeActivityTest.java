/*
 * Builds the answer component's home screen with no intent, clicks its three buttons in turn and
 * checks which screen each click starts. The started intents are read from the activity's shadow,
 * so nothing is really launched. The stub backend runs for the whole class around the single test.
 */
package com.quarizo.componentanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarizo.backend.StubBackend;
import com.quarizo.componentanswer.ui.answer.DDAnswerDetailActivity;
import com.quarizo.componentanswer.ui.result.answer.DDAnswerResultActivity;
import com.quarizo.componentanswer.ui.result.listen.DDAudioResultActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The answer component's home: its buttons open the answer page, the listening result and the
 * answer result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AnswerHomeActivityTest {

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
    public void theButtonsOpenTheAnswerScreens() {
        AnswerHomeActivity home = Robolectric.buildActivity(AnswerHomeActivity.class).setup().get();
        home.findViewById(R.id.click_answer).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent of the click just before it.
        assertEquals(DDAnswerDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.click_result).performClick();
        assertEquals(DDAudioResultActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.click_answer_result).performClick();
        // Kept in a variable only to read its component. If the click started nothing, this is
        // null and the next line throws.
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(DDAnswerResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
