/*
 * Starts CourseMethodActivity from the find route with params_uuid "7", checks the category id
 * read from it, and waits for the course list. It then checks that a course title is shown, the
 * header title, and that the backend's request log holds a courses request for category 7. One
 * StubBackend serves every test in the class.
 */
package com.quarizo.feature.home.view.method;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.showsText;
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
 * The learning-method page opens by its route (the feature copy of CourseMethodActivity, which the
 * find router maps) and lists the method courses of its category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseMethodActivityTest {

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
    public void listsTheMethodCourses() throws Exception {
        Bundle bundle = new Bundle();
        // The category is passed as a string; getCategoryPid must give it back as the int 7.
        bundle.putString("params_uuid", "7");
        Intent intent = route("juvenile.dedao.find", "/find/learnmethod", bundle, CourseMethodActivity.class);
        CourseMethodActivity activity = Robolectric.buildActivity(CourseMethodActivity.class, intent).setup().get();
        assertEquals(7, activity.getCategoryPid());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least two rather than an exact count, so the wait does not depend on whether footer
        // rows are added.
        waitFor("the method courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // showsText measures and lays out the list at 1080 pixels wide first, so its rows exist as
        // child views before the text is searched.
        assertTrue(showsText(list, "高效记忆法"));
        assertEquals("学习方法", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Stays false unless a request matches; |= keeps it true once any request has matched.
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // The request must hit the courses path and carry the category from the route bundle.
            asked |= request.path.endsWith("/option/courses.json") && request.query.contains("categoryPid=7");
        }
        assertTrue(asked);
    }
}
