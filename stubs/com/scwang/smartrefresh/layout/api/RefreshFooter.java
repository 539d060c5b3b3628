// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows (or clears) the "no more data" look; true when the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
