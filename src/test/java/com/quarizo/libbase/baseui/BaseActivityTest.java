/*
 * Builds a small SwipeBackActivity subclass with Robolectric and checks, through its views, how
 * the base screen classes arrange and drive a page. It covers four things: the page layout under a
 * titled toolbar, the switch to an error view and back, removal of the toolbar, and the swipe
 * layout on the window. Each test builds its own page with setup(), which runs it through create,
 * start and resume, so the views exist before any check. Only the first test keeps the controller,
 * so it can destroy the page and see it leave ActivityStack.
 */
package com.quarizo.libbase.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.quarizo.libbase.utils.ActivityStack;
import com.quarizo.libbase.widget.slidinlayout.SwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The base of the app's screens: a page's layout sits under the base toolbar inside the status
 * layout, the page switches between content, loading and error, and SwipeBackActivity wraps the
 * window in the swipe-to-close layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class BaseActivityTest {

    /** A page as the app writes them: its own layout and a title. */
    public static class PageActivity extends SwipeBackActivity {
        /**
         * Counts onRetryClick calls, so the error-view test can see that a tap on that view
         * reached this page.
         */
        int retries;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_load_finish);
            setToolbar("我的兑换");
        }

        @Override
        public boolean showMiniBar() {
            return false;
        }

        @Override
        public void onRetryClick() {
            retries++;
            // The count rises before the base's own retry runs, so it records the call whatever
            // that retry then shows.
            super.onRetryClick();
        }
    }

    @Test
    public void pageLayoutSitsUnderTheTitledToolbar() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity page = controller.get();

        assertEquals("我的兑换", page.getParentToolbar().getMainText());
        assertSame(page.getParentToolbar(), page.getToolbar());
        View content = page.findViewById(R.id.textPlaceHolder);
        assertNotNull(content);
        // isShown is true only when the view and every ancestor are visible and attached, so this
        // also proves the status layout is showing its content.
        assertTrue(content.isShown());
        assertTrue(ActivityStack.activities.contains(page));

        controller.destroy();
        assertFalse(ActivityStack.activities.contains(page));
    }

    @Test
    public void pageSwitchesBetweenErrorLoadingAndContent() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        View content = page.findViewById(R.id.textPlaceHolder);

        page.showPageError();
        assertFalse(content.isShown());
        // The error view is the status layout's visible child; a tap on it retries.
        View error = visibleChild(page.mStatusFrameLayout);
        assertNotNull(error);
        // performClick calls the view's click listener at once on this thread, so the count is
        // already 1 on the next line.
        error.performClick();
        assertEquals(1, page.retries);

        page.showPageSuccess();
        assertTrue(content.isShown());
    }

    @Test
    public void removedToolbarLeavesOnlyTheContent() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        page.removeToolbar();

        // A null parent means the toolbar view was detached from the hierarchy, while the page
        // layout below stays on screen.
        assertEquals(null, page.getParentToolbar().getParent());
        TextView text = page.findViewById(R.id.textPlaceHolder);
        assertTrue(text.isShown());
    }

    @Test
    public void swipeBackLayoutWrapsTheWindowAndCanBeTurnedOff() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();

        SwipeBackLayout swipe = page.getSwipeBackLayout();
        assertNotNull(swipe);
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The swipe layout must be the decor view's last child, the one drawn after the others.
        assertSame(swipe, decor.getChildAt(decor.getChildCount() - 1));
        assertTrue(swipe.isEnableGesture());

        page.setSwipeBackEnable(false);
        assertFalse(swipe.isEnableGesture());

        page.scrollToFinishActivity();
        // The content slides out over a few frames; the page finishes when it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }

    /**
     * Returns the first direct child, in index order, whose own visibility is VISIBLE, or null for
     * an empty group or one with none; ancestors are not checked.
     */
    private static View visibleChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }
}
