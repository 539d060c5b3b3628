package com.quarizo.complive.view.landplayer;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.complive.R;
import com.quarizo.complive.view.detail.LiveDetailActivity;
import com.quarizo.complive.view.paid.LivePaidDetailActivity;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The landscape player of a recorded lesson, reached as a signed-in user reaches it: from the
 * course's schedule, the ended lesson's replay (the room lookup answers a recorded source). The
 * lesson's title is shown and its play-back detail is asked for by course and lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RecorderPlayerActivityTest {

    /**
     * Started once for the class and stopped after its last test.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The live component outlives an Application in this JVM: it is started afresh with this app.
        com.luojilab.dedao.component.router.Router.getInstance().unregisterComponent("com.quarizo.feature.live.router.SnddLiveActivator");
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheLessonAndAsksItsPlayBackDetail() throws Exception {
        // The replay is reached as a signed-in user. Closed in finally whatever the outcome.
        LiveUserTestSupport user = new LiveUserTestSupport(backend);
        user.signIn();
        try {
            // the course's schedule, its ended lesson s1, and that lesson's replay (a recorded lesson)
            Bundle course = new Bundle();
            course.putString("params_uuid", "101");
            View list = open("juvenile.dedao.live", "/live/paid", course, LivePaidDetailActivity.class).getWindow().getDecorView();
            waitFor("the ended lesson", () -> findText(list, "第一讲 古诗里的春天") != null);
            // Found again after the wait, then climbed to the RecyclerView's direct child so the
            // tap lands on the row item.
            View row = findText(list, "第一讲 古诗里的春天");
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            LiveTestSupport.tap(row);
            // The tap only starts an intent, so the detail screen is built from it.
            LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class,
                    PassportTestSupport.waitForStart(LiveDetailActivity.class)).setup().get();
            TextView enter = detail.findViewById(R.id.btn_enter);
            // The button reads replay only once the server's state for s1 is in. Tapping earlier
            // would act on another state.
            waitFor("the replay", () -> detail.getString(R.string.big_live_play_back).equals(enter.getText().toString()));
            LiveTestSupport.tap(enter);
            // The room lookup answers a recorded source, so the replay starts this player.
            RecorderPlayerActivity activity = Robolectric.buildActivity(RecorderPlayerActivity.class,
                    PassportTestSupport.waitForStart(RecorderPlayerActivity.class)).setup().get();
            View root = activity.getWindow().getDecorView();

            // The title is there without waiting; it does not come from the play-back detail asked
            // for below.
            assertTrue(findText(root, "第一讲 古诗里的春天") != null);
            // coursePid is the course 101, and videoPid is the lesson's schedule id s1.
            waitFor("the play-back detail", () -> backend.requests().stream()
                    .anyMatch(r -> r.path.contains("playBackDetails.json") && r.query.contains("coursePid=101") && r.query.contains("videoPid=s1")));
        } finally {
            user.close();
        }
    }
}
