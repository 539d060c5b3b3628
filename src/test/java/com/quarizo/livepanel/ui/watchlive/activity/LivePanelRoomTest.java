/*
 * Drives the live room activity end to end under Robolectric, against a stub backend that is
 * started once for the class. A fragment lifecycle listener records the order in which the room's
 * panels get their views. waitFor polls the main looper until asynchronous loading shows the
 * expected fragments or chat rows. The message page is built by hand from the intent the room
 * started, so its send action and the room's chat are checked together. The room's survey object
 * plays the teacher: the test pushes a quiz into it and reads back what the answer panel sent.
 */
package com.quarizo.livepanel.ui.watchlive.activity;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiahulian.livecore.LiveSDK;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.answer.AnswerFragment;
import com.quarizo.livepanel.ui.watchlive.chat.ChatFragment;
import com.quarizo.livepanel.ui.watchlive.chat.messagesent.MessageSendActivity;
import com.quarizo.livepanel.ui.watchlive.loading.LoadingFragment;
import com.quarizo.livepanel.ui.watchlive.ppt.PPTFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The BaiJia live room, opened by the route that LivePanelRouterAdapter opens for a BaiJia room:
 * a signed-in user sees the room load and then its PPT and chat, with no mini bar over them; a
 * message typed on the message page shows in the chat, the teacher's quiz is answered and the
 * answer sent, and the back button leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LivePanelRoomTest {

    /**
     * Shared by every test in the class and records each request, which is how the room's video
     * info call is checked.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @After
    public void signOut() {
        // Runs after every test so a sign-in made by one test does not carry into the next.
        UserManager.INSTANCE.logout();
    }

    /**
     * Measures and lays out at a fixed 1200 by 600 so a RecyclerView binds and attaches its rows;
     * before a layout pass it has no children, and getChildCount in texts would be zero.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 600);
    }

    /**
     * Lays the list out again on every call so rows added since the last call are included. Rows
     * without an item_chat_text view, and rows past the 600-pixel height, are left out. An empty
     * result means no text row is attached yet, which keeps waitFor polling.
     */
    private static List<String> texts(RecyclerView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_chat_text);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aSignedInUserEntersTheRoomChatsAnswersAndLeaves() throws Exception {
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "100");
        bundle.putString("params_section_pid", "s700");
        bundle.putString("params_title", "第七讲 古诗两首");
        Intent intent = PassportTestSupport.route("juvenile.dedao.livepanel", "/livepanel/livepanel/baijiayun",
                bundle, LivePanelActivity.class);

        ActivityController<LivePanelActivity> controller = Robolectric.buildActivity(LivePanelActivity.class, intent);
        LivePanelActivity room = controller.get();
        final List<String> shown = new ArrayList<>();
        // The callback is registered after create() but before start(), so it catches the panels
        // whose views are made as the room starts and resumes; false leaves out fragments in child
        // fragment managers.
        controller.create();
        room.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                shown.add(f.getClass().getSimpleName());
            }
        }, false);
        // Loading is asynchronous, so the panels are awaited below rather than expected right
        // after resume.
        controller.start().resume().visible();

        FragmentManager fragments = room.getSupportFragmentManager();
        waitFor("the room's PPT and chat", () -> fragments.findFragmentById(R.id.flLivePPT) instanceof PPTFragment
                && fragments.findFragmentById(R.id.flLiveChat) instanceof ChatFragment);
        // Only the first three view creations are compared, in order: loading, PPT, chat. Panels
        // that come later, such as the answer panel, are appended after them.
        assertEquals(Arrays.asList("LoadingFragment", "PPTFragment", "ChatFragment"), shown.subList(0, 3));
        // Once loading is done its container is hidden and its fragment is removed.
        assertEquals(View.GONE, room.findViewById(R.id.flLiveLoading).getVisibility());
        assertTrue(fragments.findFragmentById(R.id.flLiveLoading) == null);
        assertFalse(PassportTestSupport.hasMiniBar(room.getWindow().getDecorView()));
        // The route's extras must reach the video info request: params_uuid 100 becomes
        // coursePid=100 and params_section_pid s700 becomes videoPid=s700.
        StubBackend.Request info = PassportTestSupport.lastRequest(backend, "api/oath/course/video/live");
        assertTrue(info.query.contains("coursePid=100") && info.query.contains("videoPid=s700"));
        RecyclerView chat = fragments.findFragmentById(R.id.flLiveChat).getView().findViewById(R.id.fragment_chat_recycler);
        // The notice arrives only after the room is joined, so it is polled for; it and the
        // message at 130 start with the same speaker prefix for the signed-in user.
        waitFor("the entering notice", () -> texts(chat).contains("我：小明已进入教室"));

        // the chat input opens the message page, whose message shows in the room's chat
        room.findViewById(R.id.tvLiveChatInput).performClick();
        // Robolectric records started activities without launching them, so the intent from the
        // chat input is taken and used to build the message page.
        Intent message = PassportTestSupport.waitForStart(MessageSendActivity.class);
        MessageSendActivity page = Robolectric.buildActivity(MessageSendActivity.class, message).setup().get();
        ((EditText) page.findViewById(R.id.dialog_message_send_et)).setText("老师好");
        page.findViewById(R.id.dialog_message_send_btn).performClick();
        // Sending finishes the message page; its text then reaches the room's chat, which is
        // polled for.
        assertTrue(page.isFinishing());
        waitFor("the message in the chat", () -> texts(chat).contains("我：老师好"));

        // the teacher's quiz opens the answer panel; the picked option is sent
        LiveSDK.Survey survey = (LiveSDK.Survey) room.getLiveRoom().getSurveyVM();
        // Survey id 1, the question, options A to C, and B as the right answer.
        survey.ask(1, "“床前明月光”的下一句是？", Arrays.asList("A", "B", "C"), Collections.singletonList("B"));
        waitFor("the answer panel", () -> fragments.findFragmentById(R.id.flLiveAnswer) instanceof AnswerFragment);
        assertEquals(View.VISIBLE, room.findViewById(R.id.flLiveAnswer).getVisibility());
        View answer = fragments.findFragmentById(R.id.flLiveAnswer).getView();
        RecyclerView options = answer.findViewById(R.id.answerRecycler);
        layout(options);
        // Position 1 is option B; the list is laid out first because otherwise no view holder
        // exists.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        answer.findViewById(R.id.tvPostInput).performClick();
        // Exactly one answer was sent: a bar-joined line that begins with the survey id 1 from ask
        // and carries the picked B.
        assertEquals(Collections.singletonList("1|小明|u-1001|B|0"), survey.getSentAnswers());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.imvSuccessIcon).getVisibility());

        // the back button leaves the room
        room.findViewById(R.id.ivLiveBack).performClick();
        // The back button only finishes the activity; the controller then runs the rest of the
        // lifecycle so the room is torn down.
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDefinitionListSwitchesTheTeacherVideoAndARetapOnlyTellsIt() throws Exception {
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "100");
        bundle.putString("params_section_pid", "s700");
        Intent intent = PassportTestSupport.route("juvenile.dedao.livepanel", "/livepanel/livepanel/baijiayun",
                bundle, LivePanelActivity.class);
        // setup() runs create, start, resume and visible in one call; no panel order is recorded
        // in this test.
        ActivityController<LivePanelActivity> controller = Robolectric.buildActivity(LivePanelActivity.class, intent).setup();
        LivePanelActivity room = controller.get();
        // The PPT panel appearing marks the room as loaded, and the definition controls are used
        // only after that.
        waitFor("the room", () -> room.getSupportFragmentManager().findFragmentById(R.id.flLivePPT) != null);

        TextView label = room.findViewById(R.id.tvLiveDefinition);
        RecyclerView list = room.findViewById(R.id.rvLiveDefinition);
        // At start the first entry is the one in use, so position 0 below is the current
        // definition and position 1 the other.
        assertEquals("标清", label.getText().toString());
        label.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        layout(list);
        // This row's view is kept and clicked again at 178 after the list is reopened, without
        // another layout.
        TextView high = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_pb_definition_tv);
        assertEquals("高清", high.getText().toString());

        // tapping the definition in use only tells it and closes the list
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pb_definition_tv).performClick();
        assertEquals("已切换到标清", PassportTestSupport.latestToast());
        assertEquals(View.GONE, list.getVisibility());

        // Reopens the list, since the tap at 173 closed it.
        label.performClick();
        high.performClick();
        // After a real switch the label takes the new name, the toast names it, and the list
        // closes again.
        assertEquals("高清", label.getText().toString());
        assertEquals("已切换到高清", PassportTestSupport.latestToast());
        assertEquals(View.GONE, list.getVisibility());
        controller.pause().stop().destroy();
    }
}
