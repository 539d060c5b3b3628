package com.quarizo.juvenile.business.splash;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Abstract scrolling class for receiving scroll state change events.
 * It has support for the LinearLayoutManager only
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called when scrolling stops; true if the first visible item is not the top of the list
     */
    abstract void onInScroll(boolean canAppear);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // When a Robust patch is installed for this method, the patched version runs instead and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 8618, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);

        // Find the top visible item for this scroll item
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only the idle state triggers the callback, so one fling reports once, after it settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Identify if we have left the top of the list
            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                onInScroll(true);

            } else {
                onInScroll(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing is computed while scrolling; only the state change above reports to subclasses.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 8619, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
