/*
 * Opens SubjectiveMainActivity through the homework exhibition route with course, chapter and
 * scheduled-work ids, lets the StubBackend answer the page's requests, then checks the recording's
 * length label and its bar. The data arrives asynchronously, so the test runs the main looper with
 * waitFor until the label exists before reading any layout params.
 */
package com.quarizo.exercises.widgets.audioplaybtn;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.exercises.R;
import com.quarizo.exercises.subjective.view.SubjectiveMainActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An exercise page whose submission is a recording opens and shows the recording's length, its
 * bar as long as the length asks (12 seconds: 37% of the width).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AudioPlayViewTest {

    /**
     * Static for the static class-level start and stop; shared by every test in the class.
     */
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
    public void aRecordedSubmissionShowsItsLength() throws Exception {
        // The ids that select the page; the assertions below rely on the backend's answer for them
        // holding a 12-second recording.
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "101");
        bundle.putString("chapterId", "ch1");
        bundle.putString("scheduleWorkId", "w1");
        Intent intent = openRoute("exercises.drasazo.com", "/chineseclass/homework/exhibition", bundle, SubjectiveMainActivity.class);
        SubjectiveMainActivity activity = Robolectric.buildActivity(SubjectiveMainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // waitFor keeps running the main looper until the label with the text 12 and a double
        // quote, the seconds mark, can be found.
        waitFor("the recording", () -> findText(root, "12\"") != null);
        // The guide is looked up from the label's parent, so it is the guide of that same
        // recording row and not of another one.
        View guide = ((View) findText(root, "12\"").getParent()).findViewById(R.id.audio_guide_line);
        assertNotNull(guide);
        // guidePercent is the guideline's position as a fraction of the parent width: 0.37 for 12
        // seconds, with a 0.001 tolerance for float rounding.
        assertEquals(0.37f, ((ConstraintLayout.LayoutParams) guide.getLayoutParams()).guidePercent, 0.001f);
    }
}
