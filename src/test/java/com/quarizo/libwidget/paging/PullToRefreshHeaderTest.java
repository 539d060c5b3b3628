/*
 * Builds a SmartRefreshLayout around a plain TextView in a 1600 px high activity, lets
 * RefreshLayoutConfigKt.init install its header and refresh callback, and then drives a pull by
 * feeding MotionEvents straight to onTouchEvent. The state of the GifDrawable inside the header is
 * read after each step, and the refresh count shows that releasing the pull started exactly one
 * refresh.
 */
package com.quarizo.libwidget.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.bizwidget.view.RefreshLayoutConfigKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The pull-to-refresh header that the list pages add through RefreshLayoutConfig: its animation
 * stays still while dragging, runs once the pull is released and stops when the refresh ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshHeaderTest {

    private SmartRefreshLayout layout;
    /**
     * Incremented by the refresh listener given to init; the release below is expected to raise it
     * to 1.
     */
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        TextView content = new TextView(activity);
        content.setText("list");
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1600));
        RefreshLayoutConfigKt.init(layout, refreshLayout -> refreshes++);
        // Runs posted layout work so the header exists before the first gif() call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GifDrawable gif() {
        View header = layout.getRefreshHeader().getView();
        assertTrue(header instanceof PullToRefreshHeader);
        // Takes the header's first child as the GifImageView; the cast fails if the header's
        // children change order or type.
        GifImageView image = (GifImageView) ((ViewGroup) header).getChildAt(0);
        return (GifDrawable) image.getDrawable();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and x stays at 100 while only y varies, so the
        // layout sees a purely vertical drag; the event is recycled after dispatch because obtain
        // takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        layout.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void animationRunsFromReleaseToFinish() {
        assertFalse(gif().isRunning());

        touch(MotionEvent.ACTION_DOWN, 10);
        // The 890 px drag is expected to be far enough that releasing it triggers a refresh, yet
        // the animation must stay still during the drag.
        touch(MotionEvent.ACTION_MOVE, 900);
        assertFalse(gif().isRunning());
        touch(MotionEvent.ACTION_UP, 900);

        assertEquals(1, refreshes);
        assertTrue(gif().isRunning());

        layout.finishRefresh();
        // Drains the main looper so any work posted by finishRefresh has run before the animation
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gif().isRunning());
    }
}
