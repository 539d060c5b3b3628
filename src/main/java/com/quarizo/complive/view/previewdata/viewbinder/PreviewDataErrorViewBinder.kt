/*
 * Supplies the list row for LiveDetailPreviewDataEmptyBean items: it inflates
 * item_preview_data_error_layout, and binding changes nothing, so every such item shows that
 * layout exactly as inflated.
 */
package com.quarizo.complive.view.previewdata.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.LiveDetailPreviewDataEmptyBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class PreviewDataErrorViewBinder : IGCItemViewBinder<LiveDetailPreviewDataEmptyBean, PreviewDataErrorViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing parent with attachToRoot false lets the layout params come from the parent
        // without adding the view to it; the list adds the row itself.
        val itemView = inflater.inflate(R.layout.item_preview_data_error_layout, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : IGCViewHolder<LiveDetailPreviewDataEmptyBean>(view) {

        override fun onBind(item: LiveDetailPreviewDataEmptyBean) {

        }
    }
}
