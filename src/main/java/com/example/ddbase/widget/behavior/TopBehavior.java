/*
 * Moves the child vertically by the opposite of each nested vertical scroll delta from a sibling.
 * The child's Y is set directly and consumed is left untouched, so the scrolling view still gets
 * the full delta; the offset is not clamped.
 */
package com.example.ddbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.orhanobut.logger.c;

public class TopBehavior extends CoordinatorLayout.Behavior<View> {
    int offsetY = 0;

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // The offset starts from the child's current Y, so each gesture continues from where the
        // last one ended.
        offsetY = (int) child.getY();
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Example: a child at Y 100 with dy = 30 gives offsetY 70 and moves the child up 30
        // pixels; a following dy = -30 restores 100.
        offsetY += -dy;
        c.b("dy : " + dy);
        c.b("target getTranslationY : " + target.getTranslationY());
        c.b("target getY : " + target.getY());
        c.b("child getTranslationY : " + child.getTranslationY());
        c.b("child getY : " + child.getY());

        child.setY(offsetY);
    }
}
