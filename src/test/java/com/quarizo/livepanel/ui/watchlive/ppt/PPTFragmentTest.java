/*
 * Checks the PPT fragment against a room entered through the live SDK and fed document and page
 * messages directly, with a stub presenter counting what the fragment reports. find walks the
 * fragment's views to reach the page label and the whiteboard without using ids. The land
 * qualifier puts the whole class in landscape, which the screen clearing depends on.
 */
package com.quarizo.livepanel.ui.watchlive.ppt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.ppt.whiteboard.LPWhiteBoardView;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTRoomState;
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The room's PPT panel follows the room's pages: the presenter hears the last page, the page label
 * opens the quick page switch at the page shown, and a tap on the page in landscape clears the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PPTFragmentTest {

    /**
     * Counts taps and clears and keeps the last quick-switch values; quickSwitchMax starts at -1
     * so an update to 0 can be told apart from no update.
     */
    static class Presenter implements PPTContract.Presenter {
        int taps;
        int clears;
        int quickSwitchMax = -1;
        String shownQuickSwitch;

        @Override public void onSingleTapClick() { taps++; }
        @Override public void clearScreen() { clears++; }
        /**
         * Kept as "current/max", for example "1/2".
         */
        @Override public void showQuickSwitchPPTView(int currentIndex, int maxIndex) { shownQuickSwitch = currentIndex + "/" + maxIndex; }
        @Override public void updateQuickSwitchPPTView(int maxIndex) { quickSwitchMax = maxIndex; }
        @Override public void subscribe() { }
        @Override public void unSubscribe() { }
        @Override public void destroy() { }
        @Override public void setRouter(LiveRoomRouterListener routerImp) { }
    }

    private LiveRoom room;

    @After
    public void tearDown() {
        // Leaves the room the test entered; the field stays null if entering never ran.
        if (room != null) room.quitRoom();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, the root itself
     * included; with several matches, the order of children decides which one is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void thePanelFollowsTheRoomsPages() {
        room = LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 1001L, 0, "u42", "小明",
                LPConstants.LPUserType.Student, "", null, null);
        LPPPTRoomState state = LPPPTRoomState.of(room);
        // A three-page document is added, then page 1 is made current.
        state.onRoomMessage("{\"message_type\":\"doc_add\",\"doc\":{\"id\":\"d1\",\"name\":\"lesson\",\"ext\":\".png\","
                + "\"page_info\":{\"total_pages\":3,\"url\":\"https://img.example.com/d1_0.png\",\"url_prefix\":\"https://img.example.com/d1\"}}}");
        state.onRoomMessage("{\"message_type\":\"page_change\",\"doc_id\":\"d1\",\"page\":1}");

        PPTFragment fragment = PPTFragment.Companion.newInstance(room);
        Presenter presenter = new Presenter();
        fragment.setPresenter(presenter);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Three pages give a maximum zero-based index of 3 - 1 = 2.
        assertEquals(2, presenter.quickSwitchMax);
        // The first TextView found is the page label; its tap reports current index 1 of max 2.
        find(fragment.getView(), TextView.class).performClick();
        assertEquals("1/2", presenter.shownQuickSwitch);

        LPWhiteBoardView board = find(fragment.getView(), LPWhiteBoardView.class);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form one tap.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Advancing the looper clock by a second lets tap handling posted with a delay run before
        // the counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, presenter.taps);
        // In landscape, one tap clears the screen once.
        assertEquals(1, presenter.clears);
    }
}
