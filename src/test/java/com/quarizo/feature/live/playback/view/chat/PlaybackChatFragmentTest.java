package com.quarizo.feature.live.playback.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.IGCLive;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.model.enmutype.IGCUserType;
import com.quarizo.snddlive.model.im.IGCIMMessage;
import com.quarizo.snddlive.services.LivePlaybackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The playback room's chat: it shows the room's chat history up to the playback position, as the
 * playback screen adds it with the loaded room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class PlaybackChatFragmentTest {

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
    public void theHistoryUpToThePlaybackPositionIsShown() throws Exception {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODEL_PLAY_BACK", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);
        assertNull(outcome.msg, outcome.code);
        // the room's history file, on the stand-in server
        live.getLiveContext().getRoomInfo().getResource().setHisMsgUrl(backend.baseUrl() + "signal/history/9001.json");
        ((LivePlaybackService) live.getService("play_back")).setPlaybackPosition(6000);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaybackChatFragment fragment = new PlaybackChatFragment();
        fragment.setLiveRoom(live);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        LiveRoomTestSupport.waitFor("the history", () -> fragment.getMessageCount() > 0);
        assertEquals(1, fragment.getMessageCount());
        IGCIMMessage message = fragment.getMessage(0);
        assertEquals("同学们好", message.getContent());
        assertEquals(IGCUserType.TEACHER, message.getIGCUserModel().getUserType());
        assertEquals("王老师", message.getIGCUserModel().getUserName());
        assertEquals("chat-9001", message.getIGCUserModel().getUserRoom());
    }
}
