/*
 * Works like the plain three-state offset listener but with looser limits. The bar counts as
 * collapsed from half its scroll range and as expanded within 20 pixels of the top. Collapse is
 * tested first, so it wins when both conditions hold. onStateChanged fires only when the state
 * changes.
 */
package com.quarizo.libbase.widget.appbar;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AppBarLayout滑动状态监听
 */
public abstract class HalfwayAppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as IDLE, so the first callback fires unless it lands in the middle band.
     */
    private AppBarState mCurrentState = AppBarState.IDLE;

    @CallSuper
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect,
                false, 11331, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division, so a range of 301 gives a threshold of 150; with a range of 300,
        // offset -150 is COLLAPSED, -10 EXPANDED and -80 IDLE.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2) {//完全折叠
            if (mCurrentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED, verticalOffset);
            }
            mCurrentState = AppBarState.COLLAPSED;
        } else if (Math.abs(verticalOffset) < 20) {//完全展开
            if (mCurrentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED, verticalOffset);
            }
            mCurrentState = AppBarState.EXPANDED;
        } else {//折叠过程中
            if (mCurrentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE, verticalOffset);
            }
            mCurrentState = AppBarState.IDLE;
        }
    }

    /**
     * 通知用户状态已更改。
     *
     * @param appBarLayout AppBarLayout。
     * @param state 更改后的AppBarState。
     * @param verticalOffset 垂直偏移量。
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset);
}
