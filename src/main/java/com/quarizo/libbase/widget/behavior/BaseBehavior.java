/*
 * Base behavior that shows or hides a CoordinatorLayout child while a sibling scrolls vertically.
 * A subclass must set animateHelper before the first nested scroll, because both onNestedPreScroll
 * and show/hide call it. onNestedPreScroll calls handleChild on every pre-scroll, then compares
 * the sign of dy with the helper's state. consumed is never written, so the scrolling view still
 * receives the full dy.
 */
package com.quarizo.libbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseBehavior extends CoordinatorLayout.Behavior<View> {
    protected boolean enabled = true;
    protected final int touchSlop;
    /**
     * Lets a subclass run its one-time setup on the first callback and then clear the flag.
     */
    protected boolean needsInit = true;
    protected AnimateHelper animateHelper;

    public BaseBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false for a horizontal gesture means no nested pre-scroll callbacks arrive for
        // it.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        handleChild(child);
        // Moves of 1 or 2 pixels are ignored. For example, dy = -5 in state 0 calls show, and dy =
        // 3 in state 1 calls hide. Checking the state first keeps repeated events from restarting
        // an animation.
        if(Math.abs(dy) > 2) {
            if (dy < 0 ) {
                // state 0: currently hidden
                if(animateHelper.getState() == 0) {
                    animateHelper.show();
                }
            } else if (dy > 0 ) {
                // state 1: currently shown
                if(animateHelper.getState() == 1) {
                    animateHelper.hide();
                }
            }
        }
    }


    public void show() {
        animateHelper.show();
    }

    public void hide() {
        animateHelper.hide ();
    }

    /**
     * Called on every nested pre-scroll, before the dy threshold is checked.
     */
    protected abstract void handleChild(View child);

}
