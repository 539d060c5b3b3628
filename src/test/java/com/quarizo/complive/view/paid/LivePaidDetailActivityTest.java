/*
 * Opens the paid course screen by route against the shared backend, started once for the class.
 * The first test passes course 101 and checks the header from the course tips, the buyer count,
 * the first two rows of the schedule, and that the schedule request carried the course id. The
 * second passes no course id and expects the screen to finish itself at once.
 */
package com.quarizo.complive.view.paid;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A bought live course: its header comes from the course tips, its schedule is listed page by
 * page under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LivePaidDetailActivityTest {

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
    public void showsTheCourseAndItsSchedule() throws Exception {
        Bundle bundle = new Bundle();
        // params_uuid is the course id, which the schedule request is expected to send as
        // courseId.
        bundle.putString("params_uuid", "101");
        LivePaidDetailActivity activity = open("juvenile.dedao.live", "/live/paid", bundle, LivePaidDetailActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the course title", () -> findText(root, "小学语文阅读直播课") != null);
        assertTrue(findText(root, "128人已购买") != null);
        // The schedule loads after the header, so it has a wait of its own.
        waitFor("the first lesson of the schedule", () -> findText(root, "第一讲 古诗里的春天") != null);
        assertTrue(findText(root, "第二讲 寓言故事") != null);
        // Ties the listed lessons to a schedule request for this course.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getClassScheduleList") && r.query.contains("courseId=101")));
    }

    @Test
    public void withoutACourseTheScreenCloses() throws Exception {
        // An empty bundle has no params_uuid, so the screen has no course to show.
        LivePaidDetailActivity activity = open("juvenile.dedao.live", "/live/paid", new Bundle(), LivePaidDetailActivity.class);
        assertTrue(activity.isFinishing());
    }
}
