package com.quarizo.snddlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.adapter.signal2.SignalPublisher;
import com.quarizo.snddlive.model.im.IGCIMMessage;
import com.quarizo.snddlive.model.im.IGCSignalMessageModel;
import com.quarizo.snddlive.services.IGCSignalServices;
import com.quarizo.snddlive.services.LiveChatService;
import com.quarizo.snddlive.utils.IGCConstants;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Entering a live room: the schedule and the room are loaded, the chat room is joined, a sent chat
 * message comes back on the room's message stream, and room signals reach the signal stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class IGCLiveRoomTest {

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

    private IGCLive enter() throws InterruptedException {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);
        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);
        return live;
    }

    @Test
    public void aSentChatMessageComesBackOnTheRoomStream() throws Exception {
        IGCLive live = enter();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("signal/api/student/room/enter")
                && r.body.contains("roomId=9001") && r.body.contains("sign=sign-9001")));

        LiveChatService chat = (LiveChatService) live.getService("im");
        List<IGCIMMessage> received = new ArrayList<>();
        Disposable d = chat.getRoomMessages().subscribe(received::add);
        chat.sendMessage("老师好");
        LiveRoomTestSupport.waitFor("the message", () -> !received.isEmpty());
        d.dispose();

        assertEquals("老师好", received.get(0).getContent());
        assertEquals("chat-9001", received.get(0).getIGCUserModel().getUserRoom());
    }

    @Test
    public void aPublishedQuestionReachesTheSignalStream() throws Exception {
        IGCLive live = enter();
        IGCSignalServices signals = (IGCSignalServices) live.getService("signal");
        List<IGCSignalMessageModel> received = new ArrayList<>();
        Disposable d = signals.getMessageFlow().subscribe(received::add);
        SignalPublisher.Companion.getInstance().sendQuestion("t42");
        LiveRoomTestSupport.waitFor("the question", () -> received.stream()
                .anyMatch(s -> IGCConstants.INSTANCE.getAnswerQuestionStart().equals(s.getCmdName())));
        d.dispose();

        IGCSignalMessageModel question = received.stream()
                .filter(s -> IGCConstants.INSTANCE.getAnswerQuestionStart().equals(s.getCmdName())).findFirst().get();
        assertTrue(question.getContent(), question.getContent().contains("topicPid=t42"));
    }
}
