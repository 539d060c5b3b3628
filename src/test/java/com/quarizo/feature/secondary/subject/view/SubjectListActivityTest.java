/*
 * Opens the topic list by route and checks the listed products and the backend call, then checks
 * that the page closes when no topic id is given. The list is measured and laid out by hand so
 * that its first row has a view to read.
 */
package com.quarizo.feature.secondary.subject.view;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.home.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The subject (topic) list opens by its route and lists the topic's products; without a topic id
 * it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SubjectListActivityTest {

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
    public void listsTheProductsOfTheTopic() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "301");
        // The id and type go in as strings; id 301 has to reach the backend as topicId=301.
        bundle.putString("params_type", "1");
        bundle.putString("params_title", "科学探索");
        Intent intent = route("juvenile.dedao.find", "/go/subject", bundle, SubjectListActivity.class);
        SubjectListActivity activity = Robolectric.buildActivity(SubjectListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the topic products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measures the list and lays it out at 1080 by 4000 pixels so its rows are bound to views
        // before the first child is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("给孩子的宇宙课", title.getText().toString());
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // Any request to the topic data path for topic 301 counts, whatever order the calls
            // came in.
            asked |= request.path.endsWith("/white/topic/data.json") && request.query.contains("topicId=301");
        }
        assertTrue(asked);
    }

    @Test
    public void withoutATopicThePageCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "科学探索");
        Intent intent = route("juvenile.dedao.find", "/go/subject", bundle, SubjectListActivity.class);
        SubjectListActivity activity = Robolectric.buildActivity(SubjectListActivity.class, intent).setup().get();
        // No params_uuid is passed, and the page is already finishing right after setup.
        assertTrue(activity.isFinishing());
    }
}
