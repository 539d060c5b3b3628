package com.quarizo.feature.live.liveroom.view.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.IGCLive;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.model.im.IGCCustomizeMessage;

import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live room's question card: a question handed out by the teacher (a room signal pushed by
 * the chat server) is bound into the answer view, which opens submitting; what the answer view
 * tells (its messageProcessor) is handed on to the room and closes submitting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class AnswerFragmentTest {

    private StubBackend backend;
    private IGCLive live;
    private ActivityController<FragmentActivity> host;
    private AnswerFragment fragment;
    private final List<Boolean> submit = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private Disposable submitSub;
    private Disposable answerSub;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        live = LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);
        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new AnswerFragment();
        fragment.setLiveRoom(live);
        fragment.setCourseInfo("c100", "s700");
        submitSub = fragment.getEnableSubmitSubject().subscribe(submit::add);
        answerSub = fragment.getAnswerSubject().subscribe(answers::add);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        submitSub.dispose();
        answerSub.dispose();
        host.destroy();
        live.release();
        backend.stop();
    }

    /** The teacher hands out a question: the chat server pushes the answer_question_start signal. */
    private void handOut(String id, int questionType) {
        String question = "{\"url\":\"http://127.0.0.1/quiz/" + id + "\",\"viewType\":0,\"topicData\":{\"pid\":\"" + id
                + "\",\"timeCount\":60,\"questionType\":" + questionType
                + ",\"name\":[{\"type\":\"text\",\"content\":\"1+1=?\"}],"
                + "\"answerOptions\":[{\"pid\":\"a\",\"content\":\"2\"},{\"pid\":\"b\",\"content\":\"3\"}]}}";
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("id", "sig-" + id);
        json.addProperty("cmdName", "answer_question_start");
        json.addProperty("toId", "-1");
        json.addProperty("serverAt", 0);
        json.addProperty("content", question);
        IGCCustomizeMessage content = new IGCCustomizeMessage();
        content.setSignal(json.toString());
        Message message = Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM, content);
        message.setObjectName("SignalMsg");
        message.setSenderUserId("t1");
        RongIMClient.deliver(message);
    }

    @Test
    public void aHandedOutQuestionIsBoundIntoTheAnswerView() throws Exception {
        handOut("t42", 10);
        LiveRoomTestSupport.waitFor("the question", () -> submit.contains(true));

        View container = fragment.getView().findViewById(com.quarizo.libanswer.R.id.rlAnswer2Container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void whatTheAnswerViewTellsIsHandedOnAndClosesSubmitting() throws Exception {
        handOut("t43", 99);
        LiveRoomTestSupport.waitFor("the answer view's message", () -> !answers.isEmpty());

        assertEquals("当前版本过低,请升级至最新版本", answers.get(0));
        assertEquals(Boolean.FALSE, submit.get(submit.size() - 1));
    }
}
