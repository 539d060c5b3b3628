package com.quarizo.readplan.view.story;

import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestApp;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.model.bean.ReadPlanStoryBean;
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean;
import com.quarizo.readplan.view.study.ReadPlanStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The story's call shows the story's messages one after the other (the caller's and the reader's),
 * shows them all with the start button once the screen is left, and the start button opens the
 * unit's study page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReadPlanTestApp.class, qualifiers = ReadPlanTestApp.SCREEN)
public class ReadPlanCallActivityTest {

    @Test
    public void playsTheStoryMessagesAndStartsTheUnit() throws Exception {
        ReadPlanStoryWrapperBean story = new ReadPlanStoryWrapperBean("", "", "来自海底的电话", new ArrayList<>(Arrays.asList(
                new ReadPlanStoryBean("0", "你好呀！我是海底的小美人鱼。"),
                new ReadPlanStoryBean("1", "你好！你找我有什么事吗？"))));
        Intent intent = new Intent(ReadPlanTestSupport.app(), ReadPlanCallActivity.class)
                .putExtra(ReadPlanStoryActivity.KEY_READ_PLAN_STORY, story)
                .putExtra("planId", "rp-7")
                .putExtra("unitId", "101")
                .putExtra("themeId", "5");
        ActivityController<ReadPlanCallActivity> controller = Robolectric.buildActivity(ReadPlanCallActivity.class, intent).setup();
        ReadPlanCallActivity activity = controller.get();
        assertEquals("来自海底的电话", ((TextView) activity.findViewById(R.id.callTitle)).getText().toString());

        RecyclerView messages = activity.findViewById(R.id.recyclerView);
        assertEquals(0, messages.getAdapter().getItemCount());
        // the first message comes after two seconds
        waitFor("the first message", () -> messages.getAdapter().getItemCount() == 1);
        ReadPlanStoryBean first = (ReadPlanStoryBean) ((me.drakeet.multitype.MultiTypeAdapter) messages.getAdapter()).getItems().get(0);
        assertEquals("你好呀！我是海底的小美人鱼。", first.getContent());

        // leaving the screen shows the whole call and the start button
        controller.pause().stop();
        assertEquals(2, messages.getAdapter().getItemCount());
        View start = activity.findViewById(R.id.startButton);
        assertEquals(View.VISIBLE, start.getVisibility());

        ReadPlanTestSupport.clearStarted();
        start.performClick();
        Intent study = ReadPlanTestSupport.nextStarted();
        assertNotNull(study);
        assertEquals(ReadPlanStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("101", study.getStringExtra("unitId"));
        assertTrue(activity.isFinishing());
    }
}
