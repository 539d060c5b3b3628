/*
 * Checks the on-demand course's all-videos screen, opened by its route with a course id in the
 * bundle. The stub backend runs for the whole class. The test waits first for the videos request
 * that carries the id, then for the list's adapter to hold its rows, and then for the first and
 * last video titles to be laid out as text.
 */
package com.quarizo.complive.view.videoall;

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
 * All videos of an on-demand course, chapter by chapter (the course helper's videos.json: one chapter of
 * two videos).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DemandVideoAllActivityTest {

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
    public void listsTheVideosByChapter() throws Exception {
        Bundle bundle = new Bundle();
        // The page is expected to send this id as coursePid, so the request checks below look for
        // coursePid=8400.
        bundle.putString("params_uuid", "8400");
        DemandVideoAllActivity activity = open("juvenile.dedao.live", "/course/demandvideos", bundle, DemandVideoAllActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the videos request", () -> backend.requests().stream().anyMatch(r -> r.path.contains("white/course/videos.json") && r.query.contains("coursePid=8400")));
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.quarizo.complive.R.id.recyclerView);
        // Three rows fit the fixture's one chapter of two videos if the chapter takes a row of its
        // own. The adapter may be null before the data arrives, which is why it is checked first.
        waitFor("the rows of the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        waitFor("the first video", () -> findText(root, "怎样观察一朵花") != null);
        waitFor("the last video", () -> findText(root, "怎样观察一只蚂蚁") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("white/course/videos.json") && r.query.contains("coursePid=8400")));
    }
}
