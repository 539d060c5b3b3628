/*
 * Binds one class reminder into a ChineseClassRemindItemView built in code, handing the view the
 * bean and the size of the adapter that holds it.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindBean
import com.quarizo.complive.widgets.chineseclass.ChineseClassRemindItemView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

/**
 * One class reminder of the reminder card (ChineseClassRemindView); the card's width depends on
 * how many reminders the row holds.
 */
class ChineseClassRemindItemViewBinder :
        IGCItemViewBinder<ChineseClassRemindBean, ChineseClassRemindItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The view is built without a layout and no layout params are set here, so its size comes
        // from the view itself.
        return ViewHolder(ChineseClassRemindItemView(parent.context))
    }

    /**
     * The holder is inner so that it can reach the binder's adapter, whose item count it passes on
     * at each bind.
     */
    inner class ViewHolder(view: View) : IGCViewHolder<ChineseClassRemindBean>(view) {
        override fun onBind(item: ChineseClassRemindBean) {
            (itemView as ChineseClassRemindItemView).renderView(item, adapter.itemCount)
        }
    }
}
