/*
 * Walks from the story page to the call page and on to the study page for unit 101 of plan rp-7,
 * on a 640dp-tall screen instead of the 1800dp one the other tests use. The story activity is
 * opened by route, and its next button records a start intent. The test feeds that intent to
 * Robolectric.buildActivity and keeps the controller, so it can pause and stop the call later.
 * After the three message rows appear and the call is stopped, the start button is checked as
 * visible, and its click records the study intent and finishes the call.
 */
package com.quarizo.readplan.view.story;

import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.view.study.ReadPlanStudyActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A unit's story (its route) shows the backend's story and goes on to its call, where the story's
 * three messages come one after the other, each a row of the list; leaving the call shows the
 * start button, which opens the unit's study page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h640dp")
public class ReadPlanCallActivityTest {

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
    public void showsTheStorysMessagesAndStartsTheUnit() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("themeId", "5");
        // The story route reads the plan, unit and theme ids from these keys.
        ReadPlanStoryActivity story = PassportTestSupport.open(ReadPlanTestSupport.HOST, "/readplan/story", bundle, ReadPlanStoryActivity.class);
        TextView text = story.findViewById(R.id.storyText);
        waitFor("the story", () -> text.getText().toString().startsWith("很久很久以前"));
        story.findViewById(R.id.nextButton).performClick();
        // Under Robolectric a started activity is only recorded, not launched, so the call
        // activity is built from this intent by hand.
        Intent intent = PassportTestSupport.waitForStart(ReadPlanCallActivity.class);
        ActivityController<ReadPlanCallActivity> controller = Robolectric.buildActivity(ReadPlanCallActivity.class, intent).setup();
        ReadPlanCallActivity activity = controller.get();
        assertEquals("来自海底的电话", ((TextView) activity.findViewById(R.id.callTitle)).getText().toString());

        // a message every two seconds, each a row of the list
        RecyclerView messages = activity.findViewById(R.id.recyclerView);
        // Counts attached child views rather than adapter items, so a message that has been added
        // but not yet laid out as a row does not count.
        waitFor("three rows", () -> messages.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // A row with zero height would be attached but not laid out, so each of the three must
            // have a real height.
            assertTrue(messages.getChildAt(i).getHeight() > 0);
        }
        assertNotNull(AccountTestSupport.findText(messages, "我想请你帮我找回九块魔法碎片！"));

        // Pausing and stopping through the controller stands for leaving the call; the start
        // button is checked only after this.
        controller.pause().stop();
        View start = activity.findViewById(R.id.startButton);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Clears recorded starts so nextStarted returns the intent from the click below.
        PassportTestSupport.clearStarted();
        start.performClick();
        Intent study = PassportTestSupport.nextStarted();
        assertEquals(ReadPlanStudyActivity.class.getName(), study.getComponent().getClassName());
        // The study page receives the same unit id the story was opened with, under the key
        // unitId.
        assertEquals("101", study.getStringExtra("unitId"));
        // The call activity finishes as it opens the study page.
        assertTrue(activity.isFinishing());
    }
}
