/*
 * Offset listener with a collapse threshold of the larger of half the scroll range and the range
 * minus 20 pixels. For ranges above 40 the near-end margin decides, and for smaller ranges the
 * half does. Below that threshold, offsets under 20 pixels mean expanded and the rest mean in
 * between. onStateChanged fires only on a change of state.
 */
package com.quarizo.libbase.widget.appbar;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AppBarLayout滑动状态监听，折叠阈值取总滚动范围的一半与(总滚动范围 - 20)中的较大者
 */

public abstract class ThresholdAppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect patchRedirect;

    private AppBarState currentState = AppBarState.IDLE;

    @CallSuper
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, patchRedirect,
                false, 11332, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Read on every callback, so a range that changes with layout is picked up on the next
        // scroll.
        final int total = appBarLayout.getTotalScrollRange();

        // With total 300, max(150, 280) is 280, so COLLAPSED starts at |offset| 280; with total
        // 30, max(15, 10) is 15.
        if (Math.abs(verticalOffset) >= Math.max(total / 2, total - 20)) {//完全折叠
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED, verticalOffset);
            }
            currentState = AppBarState.COLLAPSED;
        } else if (Math.abs(verticalOffset) < 20) {//完全展开
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED, verticalOffset);
            }
            currentState = AppBarState.EXPANDED;
        } else {//折叠过程中
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE, verticalOffset);
            }
            currentState = AppBarState.IDLE;
        }
    }

    /**
     * Called once per state change with the new state and the raw offset that caused it.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int offset);
}
