/*
 * Shows each selected audio LocalMedia as a row with an AudioPlayView, given its path, its
 * duration in whole seconds and a listener that deletes the row. Deletion is passed to the
 * HandleOnAudioItemClick supplied by the owner, after stopping playback when this path is the one
 * playing.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.view.submit.HandleOnAudioItemClick
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayView
import com.quarizo.exercises.widgets.audioplaybtn.AudioPlayerUtil
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.luck.picture.lib.entity.LocalMedia

class AudioViewBinder(private val mHandleOnAudioItemClick: HandleOnAudioItemClick) : IGCItemViewBinder<LocalMedia, AudioViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_subjective_select_audio_resource_layout, parent, false)
        // ViewHolder is nested rather than inner, so it cannot reach the binder's field and the
        // handler is passed in to it.
        return ViewHolder(view, mHandleOnAudioItemClick)
    }

    class ViewHolder(view: View, private val mHandleOnAudioItemClick: HandleOnAudioItemClick) : IGCViewHolder<LocalMedia>(view) {
        override fun onBind(item: LocalMedia) {
            val audioPlayBtn = itemView.findViewById<AudioPlayView>(R.id.audio_play_view)
            // Integer division drops the fraction, so a duration of 65400 becomes 65.
            // adapterPosition is read when the click happens rather than at bind time, because
            // earlier deletions shift the rows.
            audioPlayBtn.initAudioPlay(item.path, (item.duration.toInt()) / 1000, View.OnClickListener {
                val position = adapterPosition
                // -1 means the holder is no longer bound to an adapter position
                if (position == -1) return@OnClickListener
                // stop playback first if this item is the one currently playing
                if (AudioPlayerUtil.getCurrentPlayPath() == item.path) {
                    itemView.findViewById<AudioPlayView>(R.id.audio_play_view).stop()
                    itemView.findViewById<AudioPlayView>(R.id.audio_play_view).dropListerner()
                }
                // Only the position is reported; removing the item from the list is up to the
                // handler.
                mHandleOnAudioItemClick.delByPositon(position)
            })
        }
    }

}
