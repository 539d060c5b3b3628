/*
 * Finds the index of the favorite whose strAudioId or audioPid equals audioId, stores it in the
 * shared position reference and returns the page unchanged.
 */
package com.quarizo.juvenile.business.me.myfavorites

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.alvavan.list.paging.PageList
import java.util.concurrent.atomic.AtomicReference

/**
 * Stores in [position] the index of the favorite matching [audioId].
 */
class AudioPositionFinder internal constructor(private val audioId: String, private val position: AtomicReference<Int?>) : (PageList<Any>?) -> PageList<Any>? {
    override fun invoke(data: PageList<Any>?): PageList<Any>? {
        data?.forEachIndexed { index, it ->
            if (it is MyFavoritesBean) {
                if (audioId == it.strAudioId || audioId == it.audioPid) {
                    // Later matches overwrite earlier ones, so the last match wins. With no match
                    // or a null page, position keeps its old value.
                    position.set(index)
                }
            }
        }
        return data
    }
}
