/*
 * Opens the live message list by route with a course id and checks that the screen loads that
 * course's messages from the shared backend, which is started once for the class. The test waits
 * for the first message to render, then checks a second one and looks in the request log.
 */
package com.quarizo.complive.view.comment;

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
 * The messages of a live course, refreshed as the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveCommentListActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Serves the shared data files, and its request log lets the test see what the screen
        // asked for.
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheMessagesOfTheCourse() throws Exception {
        Bundle bundle = new Bundle();
        // params_uuid carries the course id, which the comment request is expected to send as
        // modulePid.
        bundle.putString("params_uuid", "lc1");
        LiveCommentListActivity activity = open("juvenile.dedao.live", "/live/commentlist", bundle, LiveCommentListActivity.class);
        View root = activity.getWindow().getDecorView();

        // The messages arrive asynchronously, so the wait drives the main looper until the first
        // one is drawn.
        waitFor("the first message", () -> findText(root, "太好听了！") != null);
        assertTrue(findText(root, "学到了很多。") != null);
        // Ties the shown list to a comment request for this course.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("option/comment.json") && r.query.contains("modulePid=lc1")));
    }
}
