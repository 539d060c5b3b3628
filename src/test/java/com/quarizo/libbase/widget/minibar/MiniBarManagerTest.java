/*
 * Runs a BaseActivity subclass that asks for a 49dp bottom margin and finds the MiniBar among the
 * direct children of its content view. The tests then drive MiniBarManager's static show methods
 * and its INSTANCE hide, checking the bar's placement, its VideoMiniBar child and the
 * VideoBeanCache entry. The manager and the cache are reached through static members and INSTANCE,
 * so their state outlives a single test. For that reason each test hides the bar and gives its
 * animation looper time before ending. The second test runs the order show video, hide, show
 * audio, show video to check that the video bar comes back fully shown.
 */
package com.quarizo.libbase.widget.minibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.bigimage.PhotoPagerActivity;
import com.quarizo.libbase.widget.minibar.video.VideoBean;
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache;
import com.quarizo.libbase.widget.minibar.video.VideoMiniBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The mini bar: one bar follows the screen in front (pages that want it), shows the live class the
 * user left, remembers it, and goes away from its close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class MiniBarManagerTest {

    /** A page with a bottom navigation bar of 49dp, like the main screen. */
    public static class TabPageActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_load_finish);
            removeToolbar();
        }

        /**
         * The bar is expected to sit this many dp above the bottom edge; the first test converts
         * the value to pixels and compares it with the bar's margin.
         */
        @Override
        public int miniBarBottomMarginDp() {
            return 49;
        }
    }

    /**
     * Returns the first MiniBar among the content view's direct children, or null; a bar nested
     * deeper is not found.
     */
    private static MiniBar findBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MiniBar) {
                return (MiniBar) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void liveClassBarFollowsThePageAndClosesFromItsButton() {
        TabPageActivity page = Robolectric.buildActivity(TabPageActivity.class).setup().get();
        MiniBar bar = findBar(page);
        assertNotNull("a page that shows the mini bar takes it when it resumes", bar);
        float density = page.getResources().getDisplayMetrics().density;
        int bottom = ((FrameLayout.LayoutParams) bar.getLayoutParams()).bottomMargin;
        // The margin is held in whole pixels derived from 49dp. At density 1.5 that is
        // Math.round(73.5) = 74, and the delta of 1 allows for rounding done another way.
        assertEquals(Math.round(49 * density), bottom, 1);

        VideoBean live = new VideoBean("", "三年级语文直播", "drasazo://juvenile.dedao.livepanel/livepanel/livepanel",
                VideoBean.STATE_LIVE_ING, 0, "course-1", "section-2");
        MiniBarManager.showVideoMiniBar(live);

        View child = bar.getChildAt(0);
        assertTrue(child instanceof VideoMiniBar);
        assertEquals("三年级语文直播", ((TextView) child.findViewById(R.id.videoTitle)).getText().toString());
        assertEquals(page.getString(R.string.minibar_video_statue_live_ing),
                ((TextView) child.findViewById(R.id.videoStatusDesc)).getText().toString());
        // Showing also stores the bean in the cache, which is why the close button below must
        // leave it empty.
        assertEquals(live, VideoBeanCache.INSTANCE.getVideoBean());

        // The big image viewer does not show the bar, so the bar stays on the page.
        Robolectric.buildActivity(PhotoPagerActivity.class).setup();
        assertSame(bar, findBar(page));

        child.findViewById(R.id.closeBtn).performClick();
        // The close path runs through the main looper, so 500 ms of looper time is advanced before
        // the cache and the bar are checked empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(VideoBeanCache.INSTANCE.getVideoBean());
        assertEquals(0, bar.getChildCount());
    }

    @Test
    public void theLiveClassBarShowsAgainAfterTheAudioBar() {
        TabPageActivity page = Robolectric.buildActivity(TabPageActivity.class).setup().get();
        VideoBean live = new VideoBean("", "三年级语文直播", "drasazo://x", VideoBean.STATE_LIVE_ING, 0, "c", "s");
        MiniBarManager.showVideoMiniBar(live);
        MiniBarManager.INSTANCE.hideMiniBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MiniBarManager.showAudioMiniBar();
        // Each step gets looper time so its animation has ended before the next call, and the
        // final state then depends only on the call order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        MiniBarManager.showVideoMiniBar(live);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MiniBar bar = findBar(page);
        View child = bar.getChildAt(0);
        assertTrue(child instanceof VideoMiniBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Alpha 1 and translation 0 are the fully shown values; a show that stopped at the hidden
        // state would leave other values.
        assertEquals(1f, child.getAlpha(), 0f);
        assertEquals(0f, child.getTranslationY(), 0f);

        MiniBarManager.INSTANCE.hideMiniBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pausedLiveShowsItsProgress() {
        TabPageActivity page = Robolectric.buildActivity(TabPageActivity.class).setup().get();
        VideoBean paused = new VideoBean("", "数学直播", "drasazo://x", VideoBean.STATE_PAUSE, 40, "c", "s");
        MiniBarManager.showVideoMiniBar(paused);

        MiniBar bar = findBar(page);
        View child = bar.getChildAt(0);
        // The pause text is a format string filled with the bean's progress, here 40.
        assertEquals(page.getString(R.string.minibar_video_statue_pause, 40),
                ((TextView) child.findViewById(R.id.videoStatusDesc)).getText().toString());

        MiniBarManager.INSTANCE.hideMiniBar();
        // hideMiniBar clears the cache at once, before any animation time has passed.
        assertNull(VideoBeanCache.INSTANCE.getVideoBean());
        // the hide animation runs out here, not in the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
