/*
 * Runs CourseReporter against a StubBackend that is started fresh for each test. AppDelegate is
 * set up on the juvenile app environment, and the user center is initialised. Requests reach the
 * backend asynchronously, so each test blocks in waitFor until the request has arrived or the
 * callback has fired. It then checks what the backend received, or what the caller was given.
 */
package com.quarizo.bizmodel;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.biz.course.bean.CourseInfo;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The course reporter hands a course the user read on to the backend, and hands the user's
 * courses from the backend on to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseReporterTest {

    private static final String READ = "/app-api-user-server/oath/product/read.json";

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        // every request carries the user's headers, so the user center starts first
        UserManager.INSTANCE.init(app);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Returns the first recorded request sent to READ, or null until one arrives; waitFor polls
     * this until it is non-null.
     */
    private StubBackend.Request read() {
        for (StubBackend.Request request : backend.requests()) {
            if (READ.equals(request.path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void aReadCourseIsHandedToTheBackend() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The arguments are an activity as context, the course id and a product type of 2; both
        // values are expected back in the request body.
        CourseReporter.INSTANCE.reportCourse(activity, "course-9", 2);

        waitFor("the course report", () -> read() != null);
        StubBackend.Request request = read();
        assertEquals("POST", request.method);
        // The body is form-encoded, so the fields appear as name=value pairs.
        assertTrue(request.body, request.body.contains("productId=course-9"));
        assertTrue(request.body, request.body.contains("productType=2"));
    }

    @Test
    public void theUsersCoursesAreHandedToTheCaller() throws Exception {
        AtomicReference<List<? extends CourseInfo>> got = new AtomicReference<>();

        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        CourseReporter.INSTANCE.fetchAllCourseUsers(list -> {
            got.set(list);
            return kotlin.Unit.INSTANCE;
        });

        // got is an AtomicReference so the value set by the callback is visible to this polling
        // thread.
        waitFor("the user's courses", () -> got.get() != null);
        List<String> seen = new ArrayList<>();
        for (CourseInfo info : got.get()) {
            seen.add(info.courseId + ":" + info.source);
        }
        // Expects the courses in this exact order, each written as course id, a colon, and its
        // source.
        assertEquals("[course-2:2, audio-1:0, ebook-3:1]", seen.toString());
    }
}
