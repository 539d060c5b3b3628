/*
 * Wires a SwipeBackHelper into the activity lifecycle. onCreate creates the helper and builds the
 * swipe layout, onPostCreate attaches it, and the SwipeBackActivityBase methods then delegate to
 * the helper's layout. Calls made before onCreate find no helper, so they return null or fall back
 * to finishing without a slide-out.
 */
package com.quarizo.libbase.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quarizo.libbase.widget.slidinlayout.SwipeBackLayout;
import com.quarizo.libbase.widget.slidinlayout.app.SwipeBackActivityBase;
import com.quarizo.libbase.widget.slidinlayout.app.SwipeBackHelper;

/**
 * A BaseActivity that the user can close by swiping from the left edge.
 */
public class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    /**
     * Null until onCreate runs; the delegating methods below check for that.
     */
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.setupSwipeBackLayout();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The page content is in place by now, so the swipe layout can wrap it.
        swipeBackHelper.attachToActivity();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // A miss in the activity's own hierarchy falls back to the helper's lookup; a hit is
        // returned without consulting the helper.
        T view = super.findViewById(id);
        if (view == null && swipeBackHelper != null) {
            //noinspection unchecked
            return (T) swipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper == null ? null : swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null) {
            layout.setEnableGesture(enable);
        }
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null) {
            layout.scrollToFinishActivity();
        } else {
            // Without a swipe layout the activity simply finishes, with no slide-out animation.
            finish();
        }
    }
}
