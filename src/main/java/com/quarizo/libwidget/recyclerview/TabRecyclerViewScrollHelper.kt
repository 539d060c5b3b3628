/*
 * Keeps a CommonTabLayout and a RecyclerView in step in both directions, using the ScrollDelegate
 * to map tab positions to adapter item positions and back. Selecting a tab scrolls the list so the
 * delegate's item sits at the top, and for any tab past the first it collapses the AppBarLayout.
 * Scrolling the list moves the tab selection to the tab that the delegate assigns to the first
 * visible item. Both listeners are registered once, in the constructor, and only a
 * LinearLayoutManager is handled.
 */
package com.quarizo.libwidget.recyclerview

import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class TabRecyclerViewScrollHelper(val recyclerView: RecyclerView, val tabLayout: CommonTabLayout, val appBarLayout: AppBarLayout?,val delegate:ScrollDelegate) {

    init {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
                // Reselecting runs the same jump as a fresh selection, so tapping the current tab
                // returns to its first item.
                onTabSelect(position)
            }

            override fun onTabSelect(position: Int) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val index = delegate.findFirstVisibleItemPositionForTab(position)
                    // A negative index means the tab has no item, so the list stays where it is.
                    if (index >= 0){
                        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index,0)
                    }
                }
                // Tab 0 leaves the app bar as it is; it is never re-expanded here.
                if (position > 0) {
                    appBarLayout?.setExpanded(false, true)
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Callbacks that arrive while the list is idle, such as after a layout pass, are
                // ignored, so only drags and flings move the tab.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition gives -1 when nothing is visible, and that
                    // value reaches the delegate unchanged.
                    val position = delegate.getParentTabPos(firstVisibleItem)
                    if(position != tabLayout.currentTab){
                        tabLayout.currentTab = position
                    }
                }
            }
        })
    }

    /**
     * The first method returns a tab's first adapter position, or a negative value for none. The
     * second maps an item position back to its tab index.
     */
    interface ScrollDelegate{
        fun findFirstVisibleItemPositionForTab(tabPos: Int):Int
        fun getParentTabPos(currentItemPos:Int):Int
    }
}
