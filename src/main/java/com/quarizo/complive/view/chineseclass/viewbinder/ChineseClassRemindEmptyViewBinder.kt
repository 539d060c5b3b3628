/*
 * Shows a single placeholder card in the reminder area when there is no class to remind of. It
 * inflates a fixed layout and sets a fixed note.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindEmptyBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView

/**
 * The reminder card when there is no class to remind of: the empty picture and its note.
 */
class ChineseClassRemindEmptyViewBinder :
        IGCItemViewBinder<ChineseClassRemindEmptyBean, ChineseClassRemindEmptyViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_empty, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassRemindEmptyBean>(view) {
        override fun onBind(item: ChineseClassRemindEmptyBean) {
            // The text comes from a string resource; no field of the bean is read, so the bean
            // serves only to pick this binder.
            itemView.findViewById<IGCTextView>(R.id.tv_empty_name).setText(R.string.chinese_class_remind_empty)
        }
    }
}
