package com.quarizo.complive.view.demandpaid.ui;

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
 * A bought on-demand video: its title and subtitle come from the server, and with the manuscript
 * switch on the manuscript and the messages are shown as tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class DianBoPaidPlayActivityTest {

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
    public void showsTheVideoOfTheChapter() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "d1");
        bundle.putString("chapterPid", "v1");
        Intent intent = openRoute("juvenile.dedao.live", "/demand/paid/play", bundle, DianBoPaidPlayActivity.class);
        DianBoPaidPlayActivity activity = Robolectric.buildActivity(DianBoPaidPlayActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the video title", () -> findText(root, "认识偏旁") != null);
        assertTrue(findText(root, "第一章 识字") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("course/video/point.json") && r.query.contains("videoPid=v1")));
    }
}
