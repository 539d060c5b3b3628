/*
 * Acts as a network-state listener. When loading reports LOADED, it builds a TipCard from the
 * first bean's name, note, icon, route and image and inserts that card into the current page list.
 */
package com.quarizo.complive.view.paid

import com.quarizo.complive.model.bean.LiveCourseTipBean
import com.quarizo.complive.view.paid.fragment.viewbinder.TipCard
import com.alvavan.list.paging.NetworkState
import com.alvavan.list.paging.PageList

/**
 * 列表加载完成后在列表顶部插入课程提示卡片
 */
internal class TipCardInjector(
    private val bean: LiveCourseTipBean,
    private val activity: LivePaidDetailActivity,
    private val bean1: LiveCourseTipBean
) : (NetworkState?) -> Unit {

    override fun invoke(state: NetworkState?) {
        // Any other state, including null, leaves the list untouched.
        if (state == NetworkState.LOADED) {
            activity.listManager?.updatePageList { list: PageList<Any>? ->
                list?.also {
                    val card = TipCard.Builder()
                        .name(bean.name)
                        .note(bean.note)
                        .icon(bean.icon)
                        .route(bean.route)
                        .image(bean.image).build()
                    // Index 0 places the card before every schedule item.
                    list.insert(0, card)
                }
            }
        }
    }
}
