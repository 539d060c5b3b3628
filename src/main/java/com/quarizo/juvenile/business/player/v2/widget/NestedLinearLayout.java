/*
 * Turns vertical finger drags into nested pre-scroll calls to a nested scrolling parent, through
 * NestedScrollingChild methods that all delegate to one lazily created NestedScrollingChildHelper.
 * onInterceptTouchEvent lets a down event reach the children but takes every later event, so drags
 * land in onTouchEvent. The first move seen only records the baseline Y and starts a vertical
 * nested scroll; each later move reports the change since the previous move through
 * dispatchNestedPreScroll. Up and cancel end the nested scroll and reset the state for the next
 * gesture.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class NestedLinearLayout extends RelativeLayout implements NestedScrollingChild {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Scratch arrays reused on every move and filled by the helper; their results are not read
     * here.
     */
    private final int[] offset = new int[2];
    private final int[] consumed = new int[2];
    /**
     * True until the first move of a gesture has been handled; the down event is not relied on,
     * since it may go to a child instead of onTouchEvent.
     */
    private boolean isFirstTouch = true;

    /**
     * Y of the previous move in whole pixels, the baseline for the next dy.
     */
    private int lastY;
    private NestedScrollingChildHelper mScrollingChildHelper;

    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created on first use by getScrollingChildHelper, so it exists when this
        // call runs in the constructor.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -407533570, new Object[]{ev})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -407533570, new Object[]{ev});
        }
        // Down is not intercepted so children can still receive it; any other action returns true,
        // which takes the gesture from the child (the child gets a cancel) and routes later events
        // to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            System.out.println("NestedLinearLayout onInterceptTouchEvent MotionEvent。ACTION_DOWN ");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1447998406, new Object[]{event})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -1447998406, new Object[]{event});
        }
        System.out.println("NestedLinearLayout onTouchEvent ");
        int y = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move only sets the baseline and starts the vertical nested scroll, so
                // no scroll distance is dispatched for it.
                if (isFirstTouch) {
                    lastY = (int) event.getY();
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    isFirstTouch = false;
                } else {
                    y = (int) event.getY();
                    // Finger moving up gives a positive dy: lastY 300 and y 280 give 20, matching
                    // the nested scrolling sign convention.
                    int dy = lastY - y;
                    lastY = y;
                    // Only the pre-scroll is dispatched; whatever the parent leaves unconsumed is
                    // not scrolled here or passed on with dispatchNestedScroll.
                    dispatchNestedPreScroll(0, dy, consumed, offset);
                }
                break;
            case MotionEvent.ACTION_UP:
                // This resets for the next gesture and ends the nested scroll started on the first
                // MOVE.
                isFirstTouch = true;
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                isFirstTouch = true;
                stopNestedScroll();
                break;
        }
        // Always claims the event so this view keeps receiving the rest of a gesture whose down it
        // was given.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1757822808, new Object[]{enabled})) {
            $ddIncementalChange
                    .accessDispatch(this, -1757822808, new Object[]{enabled});
            return;
        }
        // This and the other NestedScrollingChild overrides below just forward to the shared
        // helper, which tracks the cooperating parent between startNestedScroll and
        // stopNestedScroll.
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1940697480, new Object[]{})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -1940697480, new Object[]{});
        }
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -825019654, new Object[]{axes})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -825019654, new Object[]{axes});
        }
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 698087757, new Object[]{})) {
            $ddIncementalChange
                    .accessDispatch(this, 698087757, new Object[]{});
            return;
        }
        getScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -503888871, new Object[]{})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -503888871, new Object[]{});
        }
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 589342167, new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, 589342167, new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow});
        }
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -886384698, new Object[]{dx, dy, consumed, offsetInWindow})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -886384698, new Object[]{dx, dy, consumed, offsetInWindow});
        }
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -590931770, new Object[]{velocityX, velocityY, consumed})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -590931770, new Object[]{velocityX, velocityY, consumed});
        }
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -848676619, new Object[]{velocityX, velocityY})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -848676619, new Object[]{velocityX, velocityY});
        }
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    private NestedScrollingChildHelper getScrollingChildHelper() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -918087858, new Object[]{})) {
            return (NestedScrollingChildHelper) $ddIncementalChange
                    .accessDispatch(this, -918087858, new Object[]{});
        }
        // Created on first call and reused afterwards, so every delegating method works with the
        // same helper state.
        if (mScrollingChildHelper == null) {
            mScrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return mScrollingChildHelper;
    }
}
