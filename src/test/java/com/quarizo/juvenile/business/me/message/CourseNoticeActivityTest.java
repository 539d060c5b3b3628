/*
 * Checks that the course-updates screen, opened through its route with a title in the bundle,
 * shows a notice served by the stub backend and that the backend was asked for the course-update
 * list. One stub backend is started before the class's tests and stopped after them.
 */
package com.quarizo.juvenile.business.me.message;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The course updates, opened through their route, list the backend's course notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseNoticeActivityTest {

    /**
     * Set once in startBackend; the test reads its request paths after the screen has loaded.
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
    public void listsTheNoticesOfTheBackend() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "课程更新");
        final CourseNoticeActivity activity = AccountTestSupport.open("/go/course_notice", bundle, CourseNoticeActivity.class);
        // The notice text arrives after the screen opens, so the test polls the view tree; the
        // request-path check below only runs once the text is shown.
        waitFor("the notice", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "第3讲已更新") != null);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-message-server/oath/message/getCourseUpdate.json"));
    }
}
