/*
 * Shows each selected image or video LocalMedia as a thumbnail loaded from its local path, with a
 * video icon shown only for videos. The close button reports the row's adapter position to
 * HandleOnItemClick for deletion, and a tap on the rest of the row asks the handler to preview the
 * item.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.view.submit.HandleOnItemClick
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDImageView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

class ImageVideoViewBinder(val mHandleOnItemClick: HandleOnItemClick) : IGCItemViewBinder<LocalMedia, ImageVideoViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_subjective_select_image_video_resource_layout, parent, false)
        return ViewHolder(view, mHandleOnItemClick)
    }

    class ViewHolder(view: View, val mHandleOnItemClick: HandleOnItemClick) : IGCViewHolder<LocalMedia>(view) {
        override fun onBind(item: LocalMedia) {
            // A file Uri and a parsed Uri are both built from the same path and given to
            // setLocalImage.
            itemView.findViewById<DDImageView>(R.id.iv_select).setLocalImage(Uri.fromFile(File(item.path)), Uri.parse(item.path))
            // 2 is a video, 1 is an image
            when (PictureMimeType.pictureToVideo(item.pictureType)) {
                2 -> itemView.findViewById<DDImageView>(R.id.iv_video_icon).visibility = View.VISIBLE
                1 -> itemView.findViewById<DDImageView>(R.id.iv_video_icon).visibility = View.GONE
                else -> {
                }
            }
            itemView.findViewById<DDImageView>(R.id.iv_select_close).setOnClickListener {
                val position = adapterPosition
                // -1 means the holder is no longer bound to an adapter position
                if (position == -1) return@setOnClickListener
                // The position is read at click time because earlier removals shift the rows that
                // follow.
                mHandleOnItemClick.delByPositon(position)
            }
            // Taps on the close button go to that button's own listener, not to this one.
            itemView.setOnClickListener {
                mHandleOnItemClick.preview(item)
            }
        }
    }
}
