/*
 * Binds one row of the downloading-audio list for the multitype RecyclerView adapter. The
 * framework calls onCreateViewHolder, which inflates the row layout, and then onBindViewHolder,
 * which fills the row through bindSectionItem. Creating a ViewHolder stores its Context and a
 * PreferenceStore in binder-wide fields, so bindSectionItem depends on at least one holder having
 * been created first. A bound row shows the title, duration, listening progress, download status
 * and a highlight for the audio now playing. Taps and confirmed long-press deletions are passed to
 * the DownLoadStatus listener.
 */
package com.quarizo.download.ui.downloading.view.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdata.manager.ManagerRegistry
import kotlinx.android.synthetic.main.item_downloading_section.view.*
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

/**
 * The listener is shared by every row this binder binds, and each callback receives that row's
 * item.
 */
class DownLoadingSectionBinder(val listener: DownLoadStatus) : ItemViewBinder<AlreadyDownSectionBean, RecyclerView.ViewHolder>() {

    /**
     * Both lateinit fields are assigned only in ViewHolder's init block, so reading them before
     * any holder exists throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    //当前音频状态变化的保存
    private lateinit var ddsp: PreferenceStore

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AlreadyDownSectionBean) {
        // The cast holds because onCreateViewHolder builds its holder through inflateViewHolder,
        // which returns this binder's own ViewHolder.
        bindSectionItem(holder as ViewHolder, item)
    }

    fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_downloading_section, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each new holder overwrites the binder-wide context and ddsp, so every later bind uses
         * the most recently created holder's values.
         */
        init {
            context = itemView.context
            ddsp = PreferenceStore(context, "dd.juvenile.audio.speed")
        }
    }

    fun bindSectionItem(holder: ViewHolder, item: AlreadyDownSectionBean) {
        with(holder) {
            itemView.tvSectionTitle.text = item.alreadyDownSection.audioTitle
            itemView.tvSectionCount.text = " 时长 " + FormatUtils.formatDurationMinSec(item.alreadyDownSection.audioLength)
            // A stored finished flag for this audio id takes priority over in-memory progress,
            // giving the dimmed title color and the configured finished text.
            if (ddsp.getBoolean("key_audio_player_over_" + item.alreadyDownSection.audioId)) {
                itemView.tvSectionStudyPersent.visibility = View.VISIBLE
                itemView.tvSectionTitle.textColor = ContextCompat.getColor(context, R.color.dd_base_text_middle)
                itemView.tvSectionStudyPersent.text = " | " + ManagerRegistry.getCachedConfig(context).getFinishedText() + " |"
            } else {
                val cacheAudio = AudioPlayerManager.getInstance().findAudioSafely(item.alreadyDownSection.audioId)
                // A missing cache entry or isListened of 0 counts as not started, so the progress
                // label is hidden and the title uses the main color.
                if (cacheAudio == null || cacheAudio.isListened == 0) {
                    itemView.tvSectionStudyPersent.visibility = View.GONE
                    itemView.tvSectionTitle.textColor = ContextCompat.getColor(context, R.color.dd_base_text_main)
                } else {
                    itemView.tvSectionStudyPersent.visibility = View.VISIBLE
                    // Progress above 98 counts as finished: 99 shows the finished text and the
                    // dimmed title, while 98 still shows the progress text.
                    if (FormatUtils.getProgressPercent(cacheAudio) > 98) {
                        itemView.tvSectionTitle.textColor = ContextCompat.getColor(context, R.color.dd_base_text_middle)
                        itemView.tvSectionStudyPersent.text = " | " + ManagerRegistry.getCachedConfig(context).getFinishedText() + " |"
                    } else {
                        itemView.tvSectionTitle.textColor = ContextCompat.getColor(context, R.color.dd_base_text_main)
                        itemView.tvSectionStudyPersent.text = " | " + (FormatUtils.getProgressText(cacheAudio)) + "|"
                    }

                }
            }
            if (itemView.tvSectionStudyPersent.visibility == View.GONE) {
                itemView.tvSectionCount.append(" | ")
            }


            // 100 下载中，200 等待，300 暂停，500 出错
            when (item.alreadyDownSection.status) {
                200 -> {
                    itemView.tvDownloadStatus.text = context.resources.getString(R.string.already_down_load_waiting)
                    itemView.tvDownloadStatus.textColor = ContextCompat.getColor(context, R.color.dd_base_text_sub)
                    itemView.ivDownloadStatus.setState(200)

                }
                100 -> {
                    itemView.tvDownloadStatus.text = context.resources.getString(R.string.already_down_load_downloading)
                    itemView.tvDownloadStatus.textColor = ContextCompat.getColor(context, R.color.download_downloading_color)
                    itemView.ivDownloadStatus.setState(100)
                }
                300 -> {
                    itemView.tvDownloadStatus.text = context.resources.getString(R.string.already_down_load_pause)
                    itemView.tvDownloadStatus.textColor = ContextCompat.getColor(context, R.color.dd_base_text_sub)
                    itemView.ivDownloadStatus.setState(300)

                }
                500 -> {
                    itemView.tvDownloadStatus.text = context.resources.getString(R.string.already_down_load_error)
                    itemView.tvDownloadStatus.textColor = ContextCompat.getColor(context, R.color.dd_base_text_red)
                    itemView.ivDownloadStatus.setState(500)

                }
                else -> {
                    // Any unrecognised status code shows the waiting text in the sub color, while
                    // the icon is given state 500.
                    itemView.tvDownloadStatus.text = context.resources.getString(R.string.already_down_load_waiting)
                    itemView.tvDownloadStatus.textColor = ContextCompat.getColor(context, R.color.dd_base_text_sub)
                    itemView.ivDownloadStatus.setState(500)
                }
            }

            val titleTextPaint = itemView.tvSectionTitle.paint
            // This check runs after the progress coloring, so for the playing audio the app color
            // replaces whichever title color was set above. Fake-bold is set in both branches
            // because recycled rows keep their previous paint settings.
            if (AudioPlayerManager.getInstance().isCurrentAudio(item.alreadyDownSection.audioId)) {
                itemView.tvSectionTitle.textColor = ContextCompat.getColor(context, R.color.dd_base_app)
                titleTextPaint.isFakeBoldText = true
            } else {
                titleTextPaint.isFakeBoldText = false
            }

            itemView.setOnClickListener {
                listener.onDownloadItemClick(item)
            }

            itemView.setOnLongClickListener {
                // A long press only opens a confirmation dialog. Only confirm calls
                // onRemoveDownLoad, and cancel leaves the item alone.
                DownLoadCommonDialog.show(context, context.getString(R.string.delete_single_data), context.getString(R.string.delete_cancel), context.getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
                    override fun confirm() {
                        listener.onRemoveDownLoad(item)
                    }

                    override fun cancel() {
                    }
                })

                // Returning true consumes the long press, so the view does not also deliver a
                // normal click that would call onDownloadItemClick.
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * The host implements this interface to open an item on tap and to remove a download after the
     * user confirms.
     */
    interface DownLoadStatus {
        fun onDownloadItemClick(item: AlreadyDownSectionBean)
        fun onRemoveDownLoad(item: AlreadyDownSectionBean)
    }
}
