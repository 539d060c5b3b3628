/*
 * Footer variant of BaseBehavior that creates its AnimateHelper lazily from the child on the first
 * dependent-view change, and adds no per-scroll work.
 */
package com.example.ddbase.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FooterBehavior extends BaseBehavior {


    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // layoutDependsOn accepts every sibling, so this runs whenever any sibling changes;
        // needsSetup limits setup to the first call, which records the child's Y at that moment as
        // the start position.
        if (needsSetup) {
            needsSetup = false;
            animateHelper = AnimateHelperFactory.create(child);
            animateHelper.setStartY(child.getY());
            animateHelper.setMode(AnimateHelperFactory.FOOTER);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return true;
    }


    @Override
    protected void onChildPreScroll(View child) {
    }
}
