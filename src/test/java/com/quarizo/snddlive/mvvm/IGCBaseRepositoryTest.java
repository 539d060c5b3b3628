package com.quarizo.snddlive.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.IGCLive;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.utils.IGCConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live room's repository (an IGCBaseRepository: services made for the live server's URL, the
 * room's requests kept until the room is left), as entering and leaving a room use it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class IGCBaseRepositoryTest {

    private StubBackend backend;
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = IGCConstants.INSTANCE.getServerUrl();
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        IGCConstants.INSTANCE.setServerUrl(serverUrl);
    }

    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.path.endsWith(path));
    }

    @Test
    public void entersTheRoomWithTheScheduleTheLiveServerServes() throws Exception {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);

        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);
        assertEquals("c100", outcome.schedule.getCoursePid());
        assertEquals("第七讲 古诗两首", outcome.schedule.getChapterTitle());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("api/schedule/scheduleInfo")
                && r.query.contains("coursePid=c100")));
        assertTrue(asked("signal/api/student/room/enter"));
    }

    @Test
    public void aScheduleTheServerCannotServeFailsTheRoomWithTheServerErrorCode() throws Exception {
        IGCConstants.INSTANCE.setServerUrl(backend.baseUrl() + "offline/");
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the failure", outcome::done);

        assertNull(outcome.schedule);
        assertEquals("9999", outcome.code);
        assertTrue(outcome.msg, outcome.msg.startsWith("数据加载失败"));
        assertFalse("no room is entered without a schedule", asked("signal/api/student/room/enter"));
    }

    @Test
    public void leavingTheRoomDropsItsPendingRequests() throws Exception {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODE_LIVE", outcome);
        live.release();
        LiveRoomTestSupport.waitFor("the leave request", () -> asked("signal/api/student/room/leave"));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse("no answer reaches a room that was left", outcome.done());
    }
}
