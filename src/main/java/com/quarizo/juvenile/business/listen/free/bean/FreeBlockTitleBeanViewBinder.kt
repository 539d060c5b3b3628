/*
 * Binds a FreeBlockTitleBean to a header row by copying its title into the row's text view. It
 * keeps no state and sets no listeners.
 */
package com.quarizo.juvenile.business.listen.free.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class FreeBlockTitleBeanViewBinder : ItemViewBinder<FreeBlockTitleBean, FreeBlockTitleBeanViewBinder.ViewHolder>() {
    /**
     * Adds nothing to BaseViewHolder.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_free_block_title_layout, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, freeBlockTitleBean: FreeBlockTitleBean) {
        with(holder.itemView) {
            // The title is written on every bind, so a recycled header always shows the current
            // bean's text.
            findViewById<IGCTextView>(R.id.idTitleBlock).text = freeBlockTitleBean.title
        }
    }
}
