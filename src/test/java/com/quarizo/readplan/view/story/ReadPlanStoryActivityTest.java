package com.quarizo.readplan.view.story;

import static com.quarizo.readplan.ReadPlanTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestApp;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A unit's background story opens by its route, shows the story text from the backend, and its
 * button goes on to the story's call with the story and the unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReadPlanTestApp.class, qualifiers = ReadPlanTestApp.SCREEN)
public class ReadPlanStoryActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheStoryAndGoesOnToItsCall() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("unitName", "第一单元 童话王国");
        bundle.putString("themeId", "5");
        ReadPlanStoryActivity activity = open("/readplan/story", bundle, ReadPlanStoryActivity.class);

        TextView text = activity.findViewById(R.id.storyText);
        waitFor("the story", () -> text.getText().toString().startsWith("很久很久以前"));

        ReadPlanTestSupport.clearStarted();
        activity.findViewById(R.id.nextButton).performClick();
        Intent call = ReadPlanTestSupport.nextStarted();
        assertNotNull(call);
        assertEquals(ReadPlanCallActivity.class.getName(), call.getComponent().getClassName());
        ReadPlanStoryWrapperBean story = call.getParcelableExtra(ReadPlanStoryActivity.KEY_READ_PLAN_STORY);
        assertEquals("来自海底的电话", story.getStoryName());
        assertEquals(3, story.getTasks().size());
        assertEquals("101", call.getStringExtra("unitId"));
        assertEquals(false, call.getBooleanExtra("from_study", true));
    }

    @Test
    public void beforeTheStoryHasLoadedTheButtonDoesNothing() throws Exception {
        backend.stop();
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        ReadPlanStoryActivity activity = open("/readplan/story", bundle, ReadPlanStoryActivity.class);
        ReadPlanTestSupport.advance(500);
        ReadPlanTestSupport.clearStarted();
        activity.findViewById(R.id.nextButton).performClick();
        assertNull(ReadPlanTestSupport.nextStarted());
    }
}
