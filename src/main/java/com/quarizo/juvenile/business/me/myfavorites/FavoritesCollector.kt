package com.quarizo.juvenile.business.me.myfavorites

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.alvavan.list.paging.PageList
import java.util.concurrent.atomic.AtomicReference

/**
 * Adds every favorite of the page to the list held by [results].
 */
class FavoritesCollector internal constructor(private val results: AtomicReference<out Any?>) : (PageList<Any>?) -> PageList<Any>? {
    /**
     * The value held by results must be an ArrayList, or the cast fails. Items that are not
     * favorites are skipped, and the page is returned unchanged so it can act as a pass-through
     * filter.
     */
    override fun invoke(data: PageList<Any>?): PageList<Any>? {
        data?.forEach {
            if (it is MyFavoritesBean) {
                (results.get() as ArrayList<Any>).add(it)
            }
        }
        return data
    }
}
