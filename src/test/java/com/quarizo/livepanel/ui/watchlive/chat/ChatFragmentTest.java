/*
 * Enters a LiveRoom through LiveSDK as student u42 and puts it on a QuietRoomRouter subclass.
 * ChatPresenter and ChatFragment are wired to that screen before the fragment is committed.
 * Messages sent through the room's chat view model reach the fragment's RecyclerView once the main
 * looper idles. layout sizes the list so that view holders exist and their text can be read. The
 * test then switches to teachers-only messages, which empties the list, and finally opens and
 * closes the private chat banner for the current user.
 */
package com.quarizo.livepanel.ui.watchlive.chat;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The chat panel lists the room's messages as they come, and shows the private chat banner. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    /**
     * Only the room getter and setter hold state; every other member written here does nothing.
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

    /**
     * Gives the list a fixed 600×800 size. A RecyclerView creates no view holders until it is laid
     * out, so findViewHolderForAdapterPosition would return null without this.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
    }

    @Test
    public void roomMessagesAreListedAndPrivateChatIsShown() {
        Screen screen = new Screen();
        LiveRoom room = LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 1001L, 0, "u42", "小明",
                LPConstants.LPUserType.Student, "", null, null);
        screen.setLiveRoom(room);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment fragment = new ChatFragment();
        ChatPresenter presenter = new ChatPresenter(fragment);
        presenter.setRouter(screen);
        fragment.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Both messages come from the current user, and the first is listed with the prefix 我：
        // before its text.
        room.getChatVM().sendMessage("老师好");
        room.getChatVM().sendMessage("我写完了");
        // Delivery to the list runs as posted main-looper work, which idling carries out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.fragment_chat_recycler);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_chat_text);
        assertEquals("我：老师好", first.getText().toString());

        // Only the teachers' messages: none in this room.
        presenter.setIsReadTeach(true);
        // Idling again lets the filtered list reach the adapter. The count drops to 0 because the
        // only sender is a student.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        // Private chat is opened with the current user, whose name 小明 fills the banner text.
        presenter.showPrivateChat(room.getCurrentUser());
        View banner = fragment.getView().findViewById(R.id.fragment_chat_private_status_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("正在与小明私聊",
                ((TextView) fragment.getView().findViewById(R.id.fragment_chat_private_user)).getText().toString());
        // The end button hides the banner at once, with no looper idle needed.
        fragment.getView().findViewById(R.id.fragment_chat_private_end_btn).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
