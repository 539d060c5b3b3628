package com.quarizo.libbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.orhanobut.logger.Logger;

/**
 * Description:响应列表滑动事件
 */
public class TopBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Child Y when the current nested scroll began plus the running total of negated dy since then.
     */
    int scrollOffset = 0;

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Starting from the child's current Y lets every new gesture continue from where the last
        // one ended.
        scrollOffset = (int) child.getY();
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // dy is subtracted: scrolling content up by 30 moves the child to Y -30.
        scrollOffset += -dy;
        Logger.e("dy : " + dy);
        Logger.e("target getTranslationY : " + target.getTranslationY());
        Logger.e("target getY : " + target.getY());

        Logger.e("child getTranslationY : " + child.getTranslationY());
        Logger.e("child getY : " + child.getY());
        // Sets absolute Y with no bound, so the child can leave the screen in either direction.
        child.setY((float) (scrollOffset));
    }

}
