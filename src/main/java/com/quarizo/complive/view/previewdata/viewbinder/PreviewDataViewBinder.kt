/*
 * Renders each PreviewDataBean as a list row with an icon, a name, a formatted size and a divider,
 * and forwards a tap on the row to a download callback. The callback is held by the binder rather
 * than by each holder. The inner ViewHolder reads it at tap time, so a callback assigned later
 * also reaches rows that are already bound.
 */
package com.quarizo.complive.view.previewdata.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.ViewClickHelper
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.PreviewDataBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

class PreviewDataViewBinder(download: (String?) -> Unit) : IGCItemViewBinder<PreviewDataBean, PreviewDataViewBinder.ViewHolder>() {

    /**
     * Can be replaced after construction; clicks call whatever value is stored when the tap
     * happens, not the value present at bind time.
     */
    var download : (String?) -> Unit = download
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_preview_data_layout, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder (view: View) : IGCViewHolder<PreviewDataBean>(view) {

        override fun onBind(item: PreviewDataBean) {
            itemView.findViewById<DDImageView>(R.id.ivPreview).setImageUrl(item.icon)
            itemView.findViewById<IGCTextView>(R.id.tvPreviewName).text = item.name
            // The size is substituted into the big_live_detail_preview_data_size format string,
            // using the context's current resources.
            itemView.findViewById<IGCTextView>(R.id.tvPreviewSize).text = String.format(itemView.context.getString(R.string.big_live_detail_preview_data_size), item.size)
            // The divider is hidden on the last item only
            if (adapterPosition == adapter!!.itemCount - 1) {
                itemView.findViewById<View>(R.id.previewLine).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.previewLine).visibility = View.VISIBLE
            }

            // The callback receives item.file as is, so it must accept a null path.
            ViewClickHelper.onClick(itemView) {
                download(item.file)
            }
        }
    }
}
