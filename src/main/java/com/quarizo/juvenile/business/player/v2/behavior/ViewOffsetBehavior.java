package com.quarizo.juvenile.business.player.v2.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A behavior that lays its view out as CoordinatorLayout would and then keeps a vertical and
 * horizontal offset on it across layouts. Subclasses hook into {@link #layoutChild}.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private int layoutTop;
    private int layoutLeft;
    private int topAndBottomOffset;
    private int leftAndRightOffset;
    private V view;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The child is laid out first, then its position without offset is recorded, and only then
        // is the offset applied.
        layoutChild(parent, child, layoutDirection);
        view = child;
        layoutTop = child.getTop();
        layoutLeft = child.getLeft();
        applyOffsets();
        // Returning true tells CoordinatorLayout the child is already laid out.
        return true;
    }

    /**
     * Lays the child out where the parent would; the offsets are applied afterwards.
     */
    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    private void applyOffsets() {
        // Before the first layout there is no view; the offset is kept and applied in
        // onLayoutChild.
        if (view == null) {
            return;
        }
        // Only the difference is moved. With layoutTop 100, the view now at 130 and a new offset
        // of 50, it moves 50 - 30 = 20 to 150.
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftAndRightOffset - (view.getLeft() - layoutLeft));
    }

    /**
     * @return true when the offset changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // An unchanged offset moves nothing and returns false.
        if (topAndBottomOffset == offset) {
            return false;
        }
        topAndBottomOffset = offset;
        applyOffsets();
        return true;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (leftAndRightOffset == offset) {
            return false;
        }
        leftAndRightOffset = offset;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    public int getLeftAndRightOffset() {
        return leftAndRightOffset;
    }
}
