/*
 * Fills a ChineseClassTopicBannerView from a module bean: the title row, an optional note, the
 * "more" link and the pictures. The bean's concrete class decides which list type the "more" link
 * opens, and that type is passed with the title in the route bundle.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.complive.model.bean.chineseclass.BaseChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.view.chineseclass.ChineseClassTopicBannerSecondaryActivity
import com.quarizo.complive.widgets.chineseclass.ChineseClassTopicBannerView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.banner.listener.RepeatClickListener

/**
 * 家长说 / 时代天才: a card of pictures in a row (ChineseClassParentsSayBean,
 * ChineseClassPeriodGeniusBean); "more" opens the list of all of them, of the card's kind.
 */
class ChineseClassTopicBannerCardViewBinder : IGCItemViewBinder<BaseChineseClassBannerBean, ChineseClassTopicBannerCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChineseClassTopicBannerView(parent.context))
    }

    class ViewHolder(view: View) : IGCViewHolder<BaseChineseClassBannerBean>(view) {
        private val view = itemView as ChineseClassTopicBannerView

        override fun onBind(item: BaseChineseClassBannerBean) {
            // A bean without a module returns early and leaves the view unchanged, so a recycled
            // card keeps whatever it showed before.
            val module = item.chineseModuleBean ?: return
            // toString on a null title gives the text "null". The same string goes both to the
            // title row and to the list screen's title.
            val title = module.title.toString()
            view.renderView(TitleItem(title, 0, 20f, module.moreName.toString()), item.items)
            // A null showMore counts as false and hides the link; the same holds for showNote
            // below.
            view.rightVisible(if (module.showMore == true) View.VISIBLE else View.GONE)
            if (module.showNote == true) {
                view.renderDesc(module.note.toString())
            } else {
                view.descVisible(View.GONE)
            }
            // A ChineseClassPeriodGeniusBean gets the period-genius key. Any other subclass of
            // BaseChineseClassBannerBean gets the parent-say key.
            val type = if (item is ChineseClassPeriodGeniusBean) {
                ChineseClassTopicBannerSecondaryActivity.getTypePeriodGeniusKey()
            } else {
                ChineseClassTopicBannerSecondaryActivity.getTypeParentSayKey()
            }
            view.onRightClick(object : RepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putString("params_title", title)
                    // type and title were both fixed at bind time, so the list opened matches the
                    // card as it was last bound.
                    bundle.putString("params_type", type)
                    RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.live",
                            "/chineseclass/topicbanner/list", bundle)
                }
            })
        }
    }
}
