/*
 * Page-list update function that sets isChecked to false on every MyFavoritesBean and returns the
 * same page object, leaving other items untouched.
 */
package com.quarizo.juvenile.business.me.myfavorites

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.alvavan.list.paging.PageList

/**
 * Unchecks every favorite of the page.
 */
object UncheckAllFavorites : (PageList<Any>?) -> PageList<Any>? {
    /**
     * Only favorites are changed; a null page does nothing and is returned as is.
     */
    override fun invoke(data: PageList<Any>?): PageList<Any>? {
        data?.forEach {
            if (it is MyFavoritesBean) {
                it.isChecked = false
            }
        }
        return data
    }
}
