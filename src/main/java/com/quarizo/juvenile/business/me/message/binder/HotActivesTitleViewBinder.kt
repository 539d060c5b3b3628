/*
 * Supplies the list row for the hot-activity title: a binder that inflates
 * item_message_hot_activity_title and a holder whose onBind writes nothing from the item.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.HotActivityTitleBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class HotActivesTitleViewBinder : IGCItemViewBinder<HotActivityTitleBean, HotActivesTitleViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HotActivesTitleViewBinder.Holder {
        // Passing false leaves the inflated view unattached, so parent only supplies layout
        // parameters and the view is returned for the caller to attach.
        return Holder(inflater.inflate(R.layout.item_message_hot_activity_title, parent, false))
    }

    class Holder(itemView: View) : IGCViewHolder<HotActivityTitleBean>(itemView) {
        override fun onBind(item: HotActivityTitleBean) {

        }
    }
}
