package com.quarizo.complive.view.comment;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The messages of a live course, refreshed as the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class LiveCommentListActivityTest {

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
    public void listsTheMessagesOfTheCourse() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "lc1");
        Intent intent = openRoute("juvenile.dedao.live", "/live/commentlist", bundle, LiveCommentListActivity.class);
        LiveCommentListActivity activity = Robolectric.buildActivity(LiveCommentListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the first message", () -> findText(root, "太好听了！") != null);
        assertTrue(findText(root, "学到了很多。") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("option/comment.json") && r.query.contains("modulePid=lc1")));
    }
}
