/*
 * Binds a long-term class banner item to a ChineseClassLongTimeView that is built in code rather
 * than inflated. The ViewHolder reads the item's chineseModuleBean to build the title row and pass
 * the item list to the view. It toggles the "more" and note areas from the bean's flags and routes
 * the "more" click to the long-term class list page.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassLongTimeView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.banner.listener.RepeatClickListener

class ChineseClassLongTimeCardViewBinder : IGCItemViewBinder<ChineseClassLongTimeBannerBean,
        ChineseClassLongTimeCardViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        ChineseClassLongTimeView(parent.context).apply {
            // The holder is wrapped around the view created just above and returned from inside
            // apply, so the inflater and parent serve only as the source of the context.
            lateinit var viewHolder: ViewHolder
            ViewHolder(this).let {
                viewHolder = it
            }
            return viewHolder
        }
    }

    /**
     * 长期班
     */
    class ViewHolder(view: View) : IGCViewHolder<ChineseClassLongTimeBannerBean>(view) {
        /**
         * The cast succeeds only because onCreateViewHolder always supplies a
         * ChineseClassLongTimeView as the item view.
         */
        val view: ChineseClassLongTimeView = itemView as ChineseClassLongTimeView

        override fun onBind(item: ChineseClassLongTimeBannerBean) {
            var titleItem: TitleItem? = null
            // When chineseModuleBean is null no call is made on the view at all, so a recycled
            // holder keeps whatever was rendered on its previous bind.
            item.chineseModuleBean?.let { chineseBean ->
                titleItem = TitleItem(
                    chineseBean.title.toString(),
                    0,
                    20f,
                    chineseBean.moreName.toString()
                )
                // titleItem was assigned just above inside this block, so the !! cannot fail here.
                view.renderView(titleItem!!, item.items)
                chineseBean.run {
                    // A null showMore leaves the right-hand area's visibility as it was, and only
                    // true or false changes it.
                    showMore?.let {
                        if (it) {
                            view.rightVisible(View.VISIBLE)
                        } else {
                            view.rightVisible(View.GONE)
                        }
                    }
                    // As with showMore, a null showNote changes nothing, and the note text is
                    // rendered only on the true branch.
                    showNote?.let {
                        if (it) {
                            view.renderDesc(note.toString())
                            view.descVisible(View.VISIBLE)
                        } else {
                            view.descVisible(View.GONE)
                        }
                    }
                    // The listener is set again on every bind and always opens the same list page,
                    // whatever the item.
                    view.onRightClick(object : RepeatClickListener() {
                        override fun onRepeatClick(v: View?) {
                            //打开更多长期班页面
                            Bundle().apply {
                                this.putString("params_title", "长期班")
                            }.let {
                                RouterHelper.openRouteWithBundle(this@ViewHolder.view.context,
                                    "juvenile.dedao.live",
                                    "/chineseclass/longtermclass/list",
                                    it)
                            }
                        }
                    })
                }

            }
        }

    }

}
