package com.quarizo.complive.view.demandpaid.ui;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.LiveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "selected messages" tab of a bought on-demand video: the messages of the course are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class SelectedMessagesFragmentTest {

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
        Bundle args = new Bundle();
        args.putString("params_uuid", "d1");
        args.putString("chapterPid", "v1");
        AppCompatActivity host = LiveTestSupport.host(SelectedMessagesFragment.newInstance(args));
        View root = host.getWindow().getDecorView();

        waitFor("the messages request", () -> backend.requests().stream().anyMatch(r -> r.path.contains("option/comment.json") && r.query.contains("d1")));
        waitFor("the first message", () -> findText(root, "太好听了！") != null);
        waitFor("the second message", () -> findText(root, "学到了很多。") != null);
    }
}
