/*
 * Shows an OriginBean's cover picture in a list row. onCreateViewHolder inflates the
 * widget_audio_origin layout, and each ViewHolder's onBind loads audioCoverUrl into ivCover
 * through DdImageUtils. The load uses the pic_bs_pla placeholder and a 16dp argument.
 */
package com.quarizo.juvenile.business.player.widget.audio.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.utils.dp

class OriginBeanViewBinder : IGCItemViewBinder<OriginBean, OriginBeanViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            // The parent is passed only for layout params, so attaching the row is left to the
            // caller.
            val view = inflater.inflate(R.layout.widget_audio_origin, parent, false)
            return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<OriginBean>(view) {
        override fun onBind(item: OriginBean) {

            DdImageUtils
                .loadTransformedSized(
                        view.context,
                        view.findViewById(R.id.ivCover),
                        item.audioCoverUrl,
                        R.drawable.pic_bs_pla,
                        16.dp
                )
        }
    }

}
