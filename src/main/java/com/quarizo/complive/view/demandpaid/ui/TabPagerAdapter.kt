package com.quarizo.complive.view.demandpaid.ui

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Feeds a view pager from a fixed list of fragments. The list size is the page count, and the
 * title at the same index labels each tab. The title array therefore needs at least as many
 * entries as there are fragments.
 */
class TabPagerAdapter(
    private val fragments: List<Fragment>,
    private val title: Array<String>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title[position]
    }
}
