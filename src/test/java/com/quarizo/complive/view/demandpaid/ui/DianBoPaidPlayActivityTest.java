/*
 * Opens the paid on-demand player by route for course 8400 and chapter v1, with the shared data
 * served for the whole class. It waits for the title, checks the subtitle and the point request
 * for the video, then waits for the manuscript web view to load the chapter's page and for a
 * messages tab to show the first message. Each wait polls the main looper, so asynchronous answers
 * settle before the next check.
 */
package com.quarizo.complive.view.demandpaid.ui;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.R;
import com.tencent.smtt.sdk.WebView;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A bought on-demand video: its title and subtitle come from the server, and with the manuscript
 * switch on the manuscript page and the course's messages are shown as tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DianBoPaidPlayActivityTest {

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
    public void showsTheVideoOfTheChapter() throws Exception {
        Bundle bundle = new Bundle();
        // params_uuid names the course and chapterPid the video, and the point request is expected
        // to carry the chapter as videoPid.
        bundle.putString("params_uuid", "8400");
        bundle.putString("chapterPid", "v1");
        DianBoPaidPlayActivity activity = open("juvenile.dedao.live", "/demand/paid/play", bundle, DianBoPaidPlayActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the video title", () -> findText(root, "认识偏旁") != null);
        assertTrue(findText(root, "第一章 识字") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("course/video/point.json") && r.query.contains("videoPid=v1")));
        // docSwitch 1: the manuscript page and the course's messages as tabs
        WebView manuscript = activity.findViewById(R.id.webView);
        // Compares the web view's loaded address with the one expected for chapter v1, so a page
        // of another chapter fails the wait.
        waitFor("the manuscript page", () -> "http://127.0.0.1:9/doc/v1.html".equals(manuscript.getUrl()));
        // Searches every fragment of the activity for the messages tab; a tab whose view is not
        // yet created is skipped until a later poll.
        waitFor("the first message", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(tab ->
                tab instanceof SelectedMessagesFragment && tab.getView() != null && findText(tab.getView(), "太好听了！") != null));
    }
}
