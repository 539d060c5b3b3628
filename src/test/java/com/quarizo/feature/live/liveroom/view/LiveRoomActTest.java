/*
 * Runs LiveRoomAct under Robolectric as a signed-in user, against a StubBackend that the whole
 * class shares. Tests feed chat-server traffic in through RongIMClient.deliver, then check the
 * chat list, the send page, the question card, the slides web view, and what leaving the room
 * leaves in the mini bar. Before the class, the live component is unregistered from the
 * process-wide Router and Glide's static view tag is cleared by reflection, and after the class
 * Glide's tag is restored. Each test signs in a fresh LiveUserTestSupport, opens the room through
 * the live panel route and waits for the loading view to be gone. leave undoes the per-test state
 * in a fixed order, and the user is closed last.
 */
package com.quarizo.feature.live.liveroom.view;

import static com.quarizo.snddlive.LiveRoomTestSupport.pageIn;
import static com.quarizo.snddlive.LiveRoomTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.luojilab.dedao.component.router.Router;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.R;
import com.quarizo.feature.live.component.imbigimagebrowser.IMBigImageBrowserActivity;
import com.quarizo.feature.live.liveroom.view.chat.messagesend.SendMessageActivity;
import com.quarizo.feature.live.liveroom.view.checklive.CheckLiveRoomActivity;
import com.quarizo.feature.live.liveroom.viewmodel.LiveRoomVM;
import com.quarizo.feature.live.utils.LiveRoomState;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.libbase.widget.minibar.video.VideoBean;
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache;
import com.quarizo.snddlive.model.im.IGCCustomizeMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live room as a signed-in phone user reaches it: a class card opens the live panel route,
 * whose adapter asks which room serves the class and opens LiveRoomAct with its id and sign. The
 * room shows the chat (a teacher's image too), takes questions, and, when left, puts the class in
 * the mini bar, whose tap checks the class and returns to the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveRoomActTest {

    private static StubBackend backend;
    /**
     * Glide's tag id and used flag as they were before startBackend cleared them, at index 0 and
     * 1; stopBackend writes both back.
     */
    private static Object[] glideTag;
    private LiveUserTestSupport user;
    /**
     * Tests that destroy the room themselves set this to null, so leave does not run the lifecycle
     * on a destroyed activity again.
     */
    private ActivityController<LiveRoomAct> controller;
    private LiveRoomAct room;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The component router outlives an Application in this JVM: the live component is
        // started afresh, so this app's start hands it this run's addresses.
        Router.getInstance().unregisterComponent("com.quarizo.feature.live.router.SnddLiveActivator");
        // Glide keeps its view tag id per JVM and refuses the app's (set at its start) once an
        // earlier test's app loaded an image: it is cleared here and given back after the class.
        glideTag = glideTag(null, false);
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        glideTag(glideTag[0], glideTag[1]);
    }

    /** Sets Glide's tag id and whether it has been used; returns the values before. */
    private static Object[] glideTag(Object tagId, Object used) throws ReflectiveOperationException {
        // Both fields are static, so get and set take a null target; the old values are read
        // before the new ones are written, so the caller can restore them.
        Field id = ViewTarget.class.getDeclaredField("tagId");
        Field usedOnce = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        id.setAccessible(true);
        usedOnce.setAccessible(true);
        Object[] before = {id.get(null), usedOnce.get(null)};
        id.set(null, tagId);
        usedOnce.set(null, used);
        return before;
    }

    @Before
    public void openTheRoom() throws Exception {
        // A new user for each test, closed at the end of leave after the room and its state are
        // gone.
        user = new LiveUserTestSupport(backend);
        user.signIn();
        Bundle lesson = new Bundle();
        lesson.putString("params_uuid", "100");
        lesson.putString("params_section_pid", "s700");
        lesson.putString("params_title", "第七讲 古诗两首");
        // The lesson goes to the live panel route, not to LiveRoomAct directly; the room id 9001
        // that later tests rely on comes from the backend's answer.
        controller = open(PassportTestSupport.route("juvenile.dedao.livepanel", "/livepanel/livepanel", lesson, LiveRoomAct.class));
        room = controller.get();
    }

    private static ActivityController<LiveRoomAct> open(Intent intent) throws Exception {
        // setup runs the activity through create, start and resume, and the wait then lasts until
        // the loading view is GONE.
        ActivityController<LiveRoomAct> controller = Robolectric.buildActivity(LiveRoomAct.class, intent).setup();
        View loading = controller.get().findViewById(R.id.liveRoomLoading);
        waitFor("the room", () -> loading.getVisibility() == View.GONE);
        return controller;
    }

    @After
    public void leave() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The send page's live reference, LiveRoomState and the mini bar outlive the activity, so
        // they are reset here; idling the looper for a second then runs whatever this teardown
        // queued.
        SendMessageActivity.Companion.setLive(null);
        LiveRoomState.INSTANCE.release();
        MiniBarManager.INSTANCE.hideMiniBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        user.close();
    }

    /** A message of the room's chat server, as it pushes one. */
    private static void push(MessageContent content, String objectName) {
        // Every push goes to chat room chat-9001 from sender 501, and each test passes its own
        // objectName for the content kind.
        Message message = Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM, content);
        message.setObjectName(objectName);
        message.setSenderUserId("501");
        RongIMClient.deliver(message);
    }

    private RecyclerView chat() {
        RecyclerView list = room.findViewById(R.id.rcChat);
        // Measured and laid out at exactly 1080x1920 on every call, so the RecyclerView creates
        // child views for newly added items; getChildCount counts only those laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void leftAfterAChatImageTheClassIsInTheMiniBarWhoseTapReturnsToTheRoom() throws Exception {
        String picture = backend.baseUrl() + "live/ppt_default.png";
        // A rich message whose title is the teacher's JSON with an empty msg, and whose image and
        // URL are both the picture served by the backend.
        push(RichContentMessage.obtain("{\"type\":0,\"role\":1,\"userName\":\"王老师\",\"msg\":\"\"}", picture, picture), "RC:ImgTextMsg");
        waitFor("the picture in the chat", () -> chat().getChildCount() == 1);
        View image = chat().getChildAt(0).findViewById(R.id.imgMessagePic);
        image.performClick();
        assertEquals(IMBigImageBrowserActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        // leaving clears the picture's image request
        controller.pause().stop().destroy();
        // Set to null so leave skips the destroy that was just done here.
        controller = null;
        // The cached mini bar bean takes the chat picture as its image and has the live state.
        VideoBean bar = VideoBeanCache.INSTANCE.getVideoBean();
        assertEquals(backend.baseUrl() + "live/ppt_default.png", bar.getImageUrl());
        assertEquals(VideoBean.STATE_LIVE_ING, bar.getStatus());

        // the mini bar's tap
        RouterHelper.openUrl(RuntimeEnvironment.getApplication(), bar.getJumpUrl());
        // CheckLiveRoomActivity is built from the intent that the jump URL started; running it
        // starts LiveRoomAct again, and that intent is opened with the same loading wait.
        Robolectric.buildActivity(CheckLiveRoomActivity.class, PassportTestSupport.waitForStart(CheckLiveRoomActivity.class)).setup();
        controller = open(PassportTestSupport.waitForStart(LiveRoomAct.class));
        // Room id 9001 shows the tap led back to the same room.
        assertEquals("9001", controller.get().getParams_roomid());
    }

    @Test
    public void leftTheRoomNoLongerObservesItsViewModel() throws Exception {
        // The room observes this LiveData while it is alive; once destroyed, it must have no
        // observers left.
        MutableLiveData<String> endClass = ViewModelProviders.of(room).get(LiveRoomVM.class).subscribeNoStatus("end_class");
        assertTrue(endClass.hasObservers());

        controller.pause().stop().destroy();
        controller = null;
        assertFalse(endClass.hasObservers());
    }

    @Test
    public void theRoomsActionLogsAreAccepted() throws Exception {
        // Counting first means only the requests made after the question is handed out are
        // searched.
        int asked = backend.requests().size();
        handOut("t41", 10);
        waitFor("the action logs", () -> backend.requests().subList(asked, backend.requests().size()).stream()
                .anyMatch(r -> r.path.equals("/live-check/spv/appReports") && r.body.contains("\"liveId\":\"9001\"")));
    }

    @Test
    public void aPlainTextChatMessageLeavesTheChatWorking() throws Exception {
        // A plain, non-JSON text comes first; the JSON one after it must still appear as the last
        // row, built from role, userName and msg.
        push(TextMessage.obtain("老师好"), "RC:TxtMsg");
        push(TextMessage.obtain("{\"type\":0,\"role\":1,\"userName\":\"王老师\",\"msg\":\"同学们好\"}"), "RC:TxtMsg");
        waitFor("the teacher's message in the chat", () -> {
            RecyclerView chat = chat();
            return chat.getChildCount() > 0 && "[老师]王老师：同学们好".equals(((TextView) chat.getChildAt(chat.getChildCount() - 1)
                    .findViewById(R.id.item_chat_text)).getText().toString());
        });
    }

    @Test
    public void aMessageTypedOnTheSendPageComesBackInTheChat() throws Exception {
        SendMessageActivity page = openSendPage();
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("  老师好  ");
        page.findViewById(R.id.ll_message_send_btn).performClick();
        assertTrue(page.isFinishing());

        waitFor("the message in the chat", () -> chat().getChildCount() == 1);
        String row = ((TextView) chat().getChildAt(0).findViewById(R.id.item_chat_text)).getText().toString();
        assertEquals("我：老师好", row);
    }

    @Test
    public void anEmptyMessageIsNotSentAndWhileMutedThePageClosesWithoutSending() throws Exception {
        SendMessageActivity page = openSendPage();
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("   ");
        page.findViewById(R.id.ll_message_send_btn).performClick();
        // Text of spaces only counts as empty: the page stays open and shows the toast.
        assertFalse(page.isFinishing());
        assertEquals("消息不能为空哦!", PassportTestSupport.latestToast());

        // While muted, the page still finishes, but no row reaches the chat.
        LiveRoomState.INSTANCE.setForbidden(true);
        ((EditText) page.findViewById(R.id.et_message_send_et)).setText("老师好");
        page.findViewById(R.id.ll_message_send_btn).performClick();
        assertTrue(page.isFinishing());
        // A real sleep followed by idling gives a send time to show up, so the zero count is not
        // read too early.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat().getChildCount());
    }

    private SendMessageActivity openSendPage() {
        room.findViewById(R.id.tvInputChat).performClick();
        // The input bar starts SendMessageActivity; its intent is taken from the room's shadow and
        // built into a running activity.
        Intent started = shadowOf(room).getNextStartedActivity();
        return Robolectric.buildActivity(SendMessageActivity.class, started).setup().get();
    }

    /** The teacher hands out a question: the chat server pushes the answer_question_start signal. */
    private static void handOut(String id, int questionType) {
        // The question JSON, with its id as pid, a timeCount of 60, the given questionType and two
        // options, goes as a string in the signal's content field.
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
        push(content, "SignalMsg");
    }

    @Test
    public void theTeachersWhiteboardWriteReachesTheSlidesPage() throws Exception {
        WebView slides = pageIn(room.findViewById(R.id.flLivePPT));
        // the slides' page has loaded
        shadowOf(slides).getWebViewClient().onPageFinished(slides, shadowOf(slides).getLastLoadedUrl());
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("id", "sig-wb1");
        json.addProperty("cmdName", "write_wb");
        json.addProperty("toId", "-1");
        json.addProperty("serverAt", 0);
        json.addProperty("content", "{\"shapeId\":\"line-7\",\"points\":[10,20,30,40]}");
        IGCCustomizeMessage content = new IGCCustomizeMessage();
        content.setSignal(json.toString());
        push(content, "SignalMsg");
        // Only the last script evaluated in the web view is checked, and it must name the write_wb
        // command and shape line-7.
        waitFor("the whiteboard write on the slides", () -> {
            String script = shadowOf(slides).getLastEvaluatedJavascript();
            return script != null && script.contains("write_wb") && script.contains("line-7");
        });
    }

    @Test
    public void aSignalWithoutContentLeavesTheLaterQuestionsComing() throws Exception {
        IGCCustomizeMessage empty = new IGCCustomizeMessage();
        empty.setSignal("");
        // An empty signal string must not stop signal handling: the question handed out after it
        // still has to show the card.
        push(empty, "SignalMsg");
        View card = room.findViewById(R.id.flLiveAnswer);
        handOut("t44", 10);
        waitFor("the question", () -> card.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aQuestionShowsTheAnswerCardAndOneOfAnUnknownKindClosesIt() throws Exception {
        View card = room.findViewById(R.id.flLiveAnswer);
        handOut("t42", 10);
        waitFor("the question", () -> card.getVisibility() == View.VISIBLE);
        // questionType 10 shows the card with its second answer container visible.
        assertEquals(View.VISIBLE, card.findViewById(com.quarizo.libanswer.R.id.rlAnswer2Container).getVisibility());

        // Type 99 is not a kind the card handles: the card goes INVISIBLE and the toast checked
        // below is shown.
        handOut("t43", 99);
        waitFor("the card closed", () -> card.getVisibility() == View.INVISIBLE);
        assertEquals("当前版本过低,请升级至最新版本", PassportTestSupport.latestToast());
    }
}
