/*
 * Pager adapter that serves a fixed fragment list and reads page titles from a separate list by
 * the same position.
 */
package com.quarizo.download.ui.mine.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.quarizo.libbase.baseui.BaseFragment

class MineDownLoadPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<BaseFragment>, private var tabsTitle: ArrayList<String>) : FragmentPagerAdapter(fm){
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabsTitle[position]
    }

    /**
     * Only swaps the list reference; callers must refresh the tab strip themselves, and the new
     * list needs an entry for every fragment or getPageTitle throws.
     */
    fun updateTabTitles(tabTitle:ArrayList<String>){
        tabsTitle = tabTitle
    }
}
