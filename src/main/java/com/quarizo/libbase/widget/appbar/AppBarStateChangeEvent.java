/*
 * Maps each vertical offset an AppBarLayout reports into one of three states. It calls the
 * abstract onStateChanged only when that state differs from the one stored on the previous
 * callback. Subclasses register an instance as an offset listener and implement onStateChanged.
 * The last state is kept per instance, so one listener should serve one bar.
 */
package com.quarizo.libbase.widget.appbar;

import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 侦听AppBarLayout滚动以确定是否收缩,展开和空闲状态.
 * <p>
 * 这是{@link AppBarLayout.OnOffsetChangedListener}的一个实现:当offset == 0时，完全展开状态，即AppBarState.EXPANDED;
 * 当|offset| >= AppBarLayout.getTotalScrollRange()时，完全折叠状态，即AppBarState.COLLAPSED;
 * 其余情况为AppBarState.IDLE。
 */

public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as IDLE, so a first callback in the middle of the range fires nothing, while a first
     * callback at offset 0 fires EXPANDED.
     */
    private AppBarState mCurrentState = AppBarState.IDLE;

    @CallSuper
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // When PatchProxy reports the call as handled, return without touching the stored state.
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect,
                false, 11330, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (verticalOffset == 0) {//完全展开
            if (mCurrentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED, verticalOffset);
            }
            mCurrentState = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//完全折叠
            if (mCurrentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED, verticalOffset);
            }
            mCurrentState = AppBarState.COLLAPSED;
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
