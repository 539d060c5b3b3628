package com.quarizo.complive.view.landplayer;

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
 * The landscape player of a recorded lesson: the lesson's title is shown and its play-back detail
 * is asked for by course and lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RecorderPlayerActivityTest {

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
    public void showsTheLessonAndAsksItsPlayBackDetail() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "第一讲 古诗里的春天");
        bundle.putString("params_uuid", "101");
        bundle.putString("params_section_pid", "s1");
        RecorderPlayerActivity activity = open("juvenile.dedao.live", "/chineseclass/recorderclass/player", bundle, RecorderPlayerActivity.class);
        View root = activity.getWindow().getDecorView();

        assertTrue(findText(root, "第一讲 古诗里的春天") != null);
        waitFor("the play-back detail", () -> backend.requests().stream()
                .anyMatch(r -> r.path.contains("playBackDetails.json") && r.query.contains("coursePid=101") && r.query.contains("videoPid=s1")));
    }
}
