/*
 * Fills a ChineseClassTopicView with the topic-class module: its title row, an optional note, its
 * courses and a "more" link. Unlike the topic banner card, it sends only the title to the list
 * route, because there is a single topic list.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizwidget.title.TitleItem
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassTopicView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.banner.listener.RepeatClickListener

/**
 * 专题课: the topic class card (title row, its courses); "more" opens the list of all topic
 * classes.
 */
class ChineseClassTopicCardViewBinder : IGCItemViewBinder<ChineseClassTopicBean, ChineseClassTopicCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChineseClassTopicView(parent.context))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassTopicBean>(view) {
        private val view = itemView as ChineseClassTopicView

        override fun onBind(item: ChineseClassTopicBean) {
            // With no module the bind returns early and the recycled view keeps its former
            // content.
            val module = item.chineseModuleBean ?: return
            val title = module.title.toString()
            view.renderView(TitleItem(title, 0, 20f, module.moreName.toString()), item.items)
            // Only showMore == true shows the link; a false or null value hides it.
            view.rightVisible(if (module.showMore == true) View.VISIBLE else View.GONE)
            if (module.showNote == true) {
                view.renderDesc(module.note.toString())
            } else {
                view.descVisible(View.GONE)
            }
            view.onRightClick(object : RepeatClickListener() {
                override fun onRepeatClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putString("params_title", title)
                    // Only the title goes into the bundle; the topic-class list needs no type key.
                    RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.live",
                            "/chineseclass/topicclass/list", bundle)
                }
            })
        }
    }
}
