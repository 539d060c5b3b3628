/*
 * Hosts LoadingFragment in a plain FragmentActivity with a LoadingPresenter wired to a recording
 * router. With a room id, the room is entered and handed to the router, followed by navigation and
 * a join announcement; a null room id leads to no router call at all. The router logs each call as
 * a string in order, so the tests check both which calls happened and their sequence.
 */
package com.quarizo.livepanel.ui.watchlive.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The loading panel enters the room with the signed user and then leads the screen to the room. */
@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest {

    /** Records what the loading panel asks of the live room screen. */
    static class Screen extends QuietRoomRouter {
        LiveRoom room;
        /**
         * Ordered call log. Some entries carry a prefix such as tell: or error: followed by the
         * argument, so one list checks both the kind of call and its payload.
         */
        final List<String> calls = new ArrayList<>();

        @Override public LiveRoom getLiveRoom() { return room; }
        @Override public void setLiveRoom(LiveRoom liveRoom) { room = liveRoom; calls.add("setLiveRoom"); }
        @Override public void navigateToMain() { calls.add("navigateToMain"); }
        @Override public void tellOtherComeInClass(String message) { calls.add("tell:" + message); }
        @Override public void showError(LPError error) { calls.add("error:" + error.getMessage()); }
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
     * Sets the router on the presenter and the presenter on the fragment before attaching it.
     * commitNow then makes the fragment create its view before open returns.
     */
    private LoadingFragment open(String roomId, Screen screen) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingFragment fragment = new LoadingFragment();
        LoadingPresenter presenter = new LoadingPresenter(fragment, roomId, 3, "u42", "小明", "http://img/a.png", "sig");
        presenter.setRouter(screen);
        fragment.setPresenter((LoadingContract.Presenter) presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void entersTheRoomAndLeadsToTheMainPanels() {
        Screen screen = new Screen();
        LoadingFragment fragment = open("1001", screen);

        // The room is handed to the screen as soon as it is entered.
        assertNotNull(fragment.getView());
        // Checked before the looper is idled, so the room must reach the router while the fragment
        // is being attached.
        assertNotNull(screen.room);
        assertEquals(1001L, screen.room.getRoomId());
        assertEquals("小明", screen.room.getCurrentUser().getName());
        assertEquals("u42", screen.room.getCurrentUser().getNumber());

        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // indexOf gives -1 if navigation never happened, and main > 0 also requires an earlier
        // call. The announcement, the user's name followed by fixed text, must come right after
        // navigation.
        int main = screen.calls.indexOf("navigateToMain");
        assertTrue(main > 0);
        assertEquals("tell:小明已进入教室", screen.calls.get(main + 1));
    }

    @Test
    public void withoutARoomIdNothingIsEntered() {
        Screen screen = new Screen();
        // A null room id must stop before entering: no room and an empty log, even after the
        // looper has run.
        open(null, screen);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.room);
        assertTrue(screen.calls.isEmpty());
    }
}
