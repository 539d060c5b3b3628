/*
 * Pages fragments taken from a SparseArray by position and titles taken from tags. getItemId adds
 * key, which defaults to the creation time, so a new adapter gives ids different from an earlier
 * one's and FragmentPagerAdapter does not reuse fragments cached under the old ids.
 */
package com.quarizo.course.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray

class CourseTabPagerAdapter(fm: FragmentManager,
                            private val fragmentList: SparseArray<Fragment>,
                            private val tags: List<String>,
                            private val key: Long = System.currentTimeMillis())
    : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragmentList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong() + key
    }

    override fun getCount(): Int {
        // Positions are looked up as SparseArray keys, so the keys are expected to be 0 through
        // size minus 1.
        return fragmentList.size()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // tags needs at least as many entries as fragmentList.
        return tags[position]
    }
}
