package com.quarizo.feature.home.view.coursepro;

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
 * The course-pro page (a CommonSubActivity) opens by its route, asks for the courses of the
 * category in params_uuid, shows the category in its header and the courses in the list, with the
 * "no more" footer after the last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseProActivityTest {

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
    public void showsTheCategoryAndItsCourses() throws Exception {
        Bundle bundle = new Bundle();
        // The category id travels as a string in params_uuid. The page turns "3" into the numeric
        // categoryPid 3 checked below.
        bundle.putString("params_uuid", "3");
        Intent intent = route("juvenile.dedao.find", "/find/coursepro", bundle, CourseProActivity.class);
        CourseProActivity activity = Robolectric.buildActivity(CourseProActivity.class, intent).setup().get();
        assertEquals("3", activity.uuid);
        assertEquals(3, activity.getCategoryPid());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // two courses and the "no more" row (hasNextPage false also turns the load-more footer off)
        waitFor("the courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(showsText(list, "高效记忆法"));
        assertTrue(showsText(list, "思维导图"));
        // The header shows the category's name, not the id it was opened with.
        assertEquals("学习方法", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        boolean asked = false;
        // Any request for category 3's first page passes; pageIndex counts from 1. The backend's
        // whole request list is the failure message.
        for (StubBackend.Request request : backend.requests()) {
            asked |= request.path.endsWith("/option/courses.json") && request.query.contains("categoryPid=3")
                    && request.query.contains("pageIndex=1");
        }
        assertTrue(backend.requests().toString(), asked);
    }
}
