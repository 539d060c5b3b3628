package com.quarizo.feature.secondary.category.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.quarizo.feature.secondary.category.model.CategoryTagData

/**
 * Keeps the pages of a category screen: one CategoryListFragment per tag, shown in the view pager
 * with the tags as tab titles. The tags and the sort/filter codes arrive by separate requests, so
 * [load] takes whichever part is known; every page lists with the codes in use, and [filter]
 * makes the pages list again with a new sort or filter code.
 */
class CategoryFragmentHelper(private val fragmentManager: FragmentManager,
                             private val viewPager: ViewPager,
                             private val tabLayout: SlidingTabLayout) {

    private var tags: List<CategoryTagData>? = null
    private var sortCode: String? = null
    private var filterCode: String? = null
    private val fragments = mutableListOf<CategoryListFragment>()

    private val pagerAdapter = object : FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = tags?.getOrNull(position)?.tagName

        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // a new tag list replaces the old pages instead of reusing fragments by position.
        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
    }

    /**
     * Tags (when not null) build the pages; codes (when not null) become the codes in use.
     */
    fun load(tags: List<CategoryTagData>?, sortCode: String?, filterCode: String?) {
        // Codes are stored before any pages are built, so pages built from a later tag list start
        // with codes that arrived earlier.
        sortCode?.let { this.sortCode = it }
        filterCode?.let { this.filterCode = it }
        if (tags != null) {
            this.tags = tags
            fragments.clear()
            tags.forEach {
                fragments.add(CategoryListFragment.newInstance(it.tagCode, this.sortCode, this.filterCode))
            }
            viewPager.adapter = pagerAdapter
            pagerAdapter.notifyDataSetChanged()
            tabLayout.setViewPager(viewPager)
        } else {
            // With no tags, only the codes changed: the existing pages reload with them. With no
            // pages yet, the codes are kept for when the tags come.
            fragments.forEach { it.updateCodes(this.sortCode, this.filterCode) }
        }
    }

    /**
     * A new sort (or filter) code from the dropdowns; null keeps the one in use.
     */
    fun filter(sortCode: String?, filterCode: String?) {
        load(null, sortCode, filterCode)
    }

    fun getTags(): List<CategoryTagData>? = tags
}
