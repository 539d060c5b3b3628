package com.quarizo.juvenile.business.me.myfavorites

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.alvavan.list.paging.PageList
import java.util.concurrent.atomic.AtomicReference

/**
 * Stores the page size in [count] and adds the checked favorites to the list held by [checked].
 */
class CheckedFavoritesCollector internal constructor(private val count: AtomicReference<Int?>, private val checked: AtomicReference<out Any?>) : (PageList<Any>?) -> PageList<Any>? {
    /**
     * A null page stores a count of zero. The value held by checked must be an ArrayList; only
     * favorites with isChecked set are added.
     */
    override fun invoke(data: PageList<Any>?): PageList<Any>? {
        count.set(data?.size ?: 0)
        data?.forEach {
            if (it is MyFavoritesBean && it.isChecked) {
                (checked.get() as ArrayList<Any>).add(it)
            }
        }
        return data
    }
}
