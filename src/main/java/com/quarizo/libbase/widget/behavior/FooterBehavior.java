/*
 * Footer behavior that builds its AnimateHelper lazily from the child's position, then relies on
 * BaseBehavior for show/hide on scroll.
 */
package com.quarizo.libbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description:响应列表滑动事件
 */
public class FooterBehavior extends BaseBehavior {

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Depending on every sibling makes onDependentViewChanged fire, and it serves as the hook
        // that runs setup once layout has placed the child.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (needsInit ) {
            needsInit = false;
            // The helper is created first because setStartY and setMode act on it. The child's
            // current Y becomes its start position.
            animateHelper = ScrollAnimateHelper.create(child);
            animateHelper.setStartY(child.getY());
            animateHelper.setMode(ScrollAnimateHelper.MODE_BOTTOM);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * No per-scroll work is needed.
     */
    @Override
    protected void handleChild(View child) {
    }

}
