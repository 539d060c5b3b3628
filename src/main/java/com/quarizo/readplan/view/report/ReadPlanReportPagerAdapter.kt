/*
 * Each page is the fragment at its position, and its title is read from the array at the same
 * index. title therefore needs at least as many entries as fragments.
 */
package com.quarizo.readplan.view.report

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class ReadPlanReportPagerAdapter(
        private val fragments:List<Fragment>,
        private val title: Array<String>,
        fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int) = fragments[position]
    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = title[position]
}
