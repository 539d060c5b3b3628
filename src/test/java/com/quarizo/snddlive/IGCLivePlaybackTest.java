package com.quarizo.snddlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.model.config.VideoResBean;
import com.quarizo.snddlive.services.LivePlaybackService;
import com.quarizo.snddlive.services.ServiceStatue;
import com.quarizo.snddlive.services.ServiceStatueBean;
import com.quarizo.snddlive.services.ServiceStatueService;
import com.quarizo.snddlive.utils.IGCConstants;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Entering a playback room (InitHandle): the schedule, then the playback signals and the room are
 * loaded, the signals go to the playback service, and the room's replay video is handed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class IGCLivePlaybackTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aPlaybackRoomLoadsItsScheduleRoomAndReplay() throws Exception {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODEL_PLAY_BACK", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);

        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);
        assertEquals("第七讲 古诗两首", outcome.schedule.getChapterTitle());
        assertEquals("chat-9001", live.getLiveContext().getRoomInfo().getResource().getRongChatRoomId());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("api/schedule/scheduleInfo")
                && r.query.contains("coursePid=c100") && r.query.contains("scheduleId=s700")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("signal/api/replay/room/9001/list")));

        LivePlaybackService playback = (LivePlaybackService) live.getService("play_back");
        VideoResBean replay = playback.getReplayVideo().blockingFirst().getData();
        assertEquals("http://127.0.0.1/v/mid.m3u8", replay.getMidUrl());

        ServiceStatueService statue = (ServiceStatueService) live.getService("service_init_statue");
        List<ServiceStatueBean> history = statue.getProcessor().take(2).toList().blockingGet();
        assertEquals(ServiceStatue.START_INIT, history.get(0).getStatue());
        assertEquals(ServiceStatue.SUCCESS, history.get(1).getStatue());
    }

    @Test
    public void aMissingScheduleFailsTheRoom() throws Exception {
        IGCConstants.INSTANCE.setServerUrl(backend.baseUrl() + "missing/");
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODEL_PLAY_BACK", outcome);
        LiveRoomTestSupport.waitFor("the failure", outcome::done);

        assertNull(outcome.schedule);
        assertEquals("9999", outcome.code);
        assertNull("services stay closed after a failure", live.getService("play_back"));
        assertNotNull(live.getService("service_init_statue"));
    }
}
