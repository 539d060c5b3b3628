/*
 * Drives the chat input activity under Robolectric against a room entered through LiveSDK. A
 * non-blank message must reach the room's chat view model as a public message from the current
 * user, empty the input and finish the activity, while a blank one does none of these. The room
 * reaches the activity through a static router listener on MessageSendActivity's companion, which
 * is set before each test and cleared after it.
 */
package com.quarizo.livepanel.ui.watchlive.chat.messagesent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The chat input screen sends what the student typed to the room's chat and closes. */
@RunWith(RobolectricTestRunner.class)
public class MessageSendActivityTest {

    /**
     * Router given to the activity. Only the room field keeps state, through getLiveRoom and
     * setLiveRoom, and every other callback does nothing, so the tests see effects only through
     * the room.
     */
    static class Screen extends QuietRoomRouter {
        LiveRoom room;

        @Override public LiveRoom getLiveRoom() { return room; }
        @Override public void setLiveRoom(LiveRoom liveRoom) { room = liveRoom; }
        @Override public void navigateToMain() { }
        @Override public void tellOtherComeInClass(String message) { }
        @Override public void showError(LPError error) { }
        @Override public void visibleSignInFragment(boolean visible) { }
        @Override public void visibleAnswerFragment(boolean visible) { }
        @Override public void showGloalMessage(int resId) { }
        @Override public void showMessageStr(String message) { }
        @Override public void showBigChatPic(String url) { }
        @Override public void showAndHideDivider(boolean show) { }
        @Override public void hideBothExpandIcon() { }
        @Override public void onRetry() { }
        @Override public void onExit() { }
        @Override public void doReEnterRoom() { }
        @Override public void doHandleErrorNothing() { }
        @Override public void doRequest() { }
    }

    private final Screen screen = new Screen();
    private LiveRoom room;

    @Before
    public void setUp() {
        // Enters room 1001 as student u42 with the display name given here. The send test expects
        // that same name as the message sender, so the two must change together.
        room = LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 1001L, 0, "u42", "小明",
                LPConstants.LPUserType.Student, "", null, null);
        screen.setLiveRoom(room);
        // Set after setLiveRoom so the listener already holds the room when the activity is built.
        // tearDown resets it to null so the static does not carry one test's room into the next.
        MessageSendActivity.Companion.setRouterListener(screen);
    }

    @After
    public void tearDown() {
        MessageSendActivity.Companion.setRouterListener(null);
    }

    @Test
    public void typedMessageGoesToTheRoomChat() {
        ActivityController<MessageSendActivity> controller = Robolectric.buildActivity(MessageSendActivity.class).setup();
        MessageSendActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.dialog_message_send_et);
        LinearLayout send = activity.findViewById(R.id.dialog_message_send_btn);

        // An empty input leaves the button disabled, so the click below only counts once typed
        // text has enabled it.
        assertFalse(send.isEnabled());
        input.setText("老师好");
        assertTrue(send.isEnabled());

        send.performClick();
        // Drains the tasks the click posted to the main looper, so the sent message and the finish
        // are in place before the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A count of exactly one shows that a single click sends once. isPrivateChat being false
        // below means the message went to the whole room.
        assertEquals(1, room.getChatVM().getMessageCount());
        assertEquals("老师好", room.getChatVM().getMessage(0).getContent());
        assertEquals("小明", room.getChatVM().getMessage(0).getFrom().getName());
        assertFalse(room.getChatVM().getMessage(0).isPrivateChat());
        assertEquals("", input.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankMessageIsNotSent() {
        MessageSendActivity activity = Robolectric.buildActivity(MessageSendActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.dialog_message_send_et);
        // Spaces alone count as blank: after the click no message reaches the chat and the
        // activity stays open.
        input.setText("   ");
        activity.<LinearLayout>findViewById(R.id.dialog_message_send_btn).performClick();

        assertEquals(0, room.getChatVM().getMessageCount());
        assertFalse(activity.isFinishing());
    }
}
