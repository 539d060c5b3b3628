/*
 * Base CoordinatorLayout behavior that accepts only vertical nested scrolls and turns their
 * direction into show or hide requests on an AnimateHelper. A subclass must assign animateHelper
 * before the first scroll and before any show() or hide() call. The subclass's onChildPreScroll
 * hook runs on every pre-scroll, before the direction test.
 */
package com.example.ddbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseBehavior extends CoordinatorLayout.Behavior<View> {

    protected AnimateHelper animateHelper;
    protected boolean enabled = true;
    /**
     * Starts true so a subclass can do one-time setup on its first callback and then clear it.
     */
    protected boolean needsSetup = true;
    final
    protected int touchSlop;

    public BaseBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        onChildPreScroll(child);
        // Deltas of 2 pixels or less are ignored; e.g. dy = -5 in state 0 calls show(), dy = 8 in
        // state 1 calls hide(), and dy = 2 does nothing.
        if(Math.abs(dy) > 2) {
            if (dy < 0) {
                // state 0: hidden
                if (animateHelper.getState() == 0)
                    animateHelper.show();
            } else if (dy > 0) {
                // state 1: shown
                if (animateHelper.getState() == 1)
                    animateHelper.hide();
            }
        }
    }

    public void show() {
        animateHelper.show();
    }

    public void hide() {
        animateHelper.hide();
    }

    protected abstract void onChildPreScroll(View child);
}
