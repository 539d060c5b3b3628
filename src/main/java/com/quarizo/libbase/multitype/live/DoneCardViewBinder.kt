/*
 * Binds each DoneCard item of a multitype RecyclerView list to the item_done_card layout.
 * onCreateViewHolder inflates the row, the ViewHolder finds its child views once, and
 * onBindViewHolder passes every item to bind. Based on the card's type, bind puts the row in one
 * of two states: a playable recording with cover, watch progress and a click that opens the
 * play-back page, or an uploading placeholder whose click only shows a toast. Holders are reused
 * for other items, so both branches of bind reset the visibility and click listener of every view
 * they touch.
 */
package com.quarizo.libbase.multitype.live

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterUtil
import com.quarizo.libbase.utils.ToastUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libdata.manager.DataManager
import com.quarizo.libwidget.DdVideoProgressView
import com.luojilab.share.core.ShareContext

import me.drakeet.multitype.ItemViewBinder

class DoneCardViewBinder : ItemViewBinder<DoneCard, DoneCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_done_card, parent, false)

        return ViewHolder(root)
    }

    /**
     * Child views are found once when the holder is created, so bind only assigns values to them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivCover: DDImageView = view.findViewById(R.id.ivCover)
        private val ivMask: DDImageView = view.findViewById(R.id.ivMask)
        private val tvTitle: DDTextView = view.findViewById(R.id.tvTitle)
        private val tvIsLast: DDTextView = view.findViewById(R.id.tvIsLast)
        private val tvVideoTime: DDTextView = view.findViewById(R.id.tvVideoTime)
        private val tvStudyDate: DDTextView = view.findViewById(R.id.tvStudyDate)
        private val progress: DdVideoProgressView = view.findViewById(R.id.progress)
        val flCover: RelativeLayout = view.findViewById(R.id.flCover)

        /**
         * Used by the click handler, which passes it to the course record manager.
         */
        private val context = view.context

        fun bind(data: DoneCard) {
            tvTitle.text = data.videoTitle
            tvStudyDate.text=data.videoLiveTime
            val status = data.videoStatus
            // A null status is treated like any value other than 1, so only status 1 gives the
            // title the secondary text colour.
            if (status == null || status != 1) {
                tvTitle.setTextColor(ContextCompat.getColor(ShareContext.appContext, R.color.dd_base_text_main))
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(ShareContext.appContext, R.color.dd_base_text_sub))
            }
            // type 1: the video is still uploading and cannot be played yet
            if (data.type == null || data.type != 1) {

                // A progress of exactly 0 (not started) or exactly 1 (finished) hides the bar and
                // shows the video length. Any value in between shows the bar and a watched
                // percentage.
                if (data.learnProgress == 0f) {
                    progress.visibility = View.GONE
                    tvVideoTime.text = data.videoTimeSize.toString()
                } else if (data.learnProgress == 1f) {
                    progress.visibility = View.GONE
                    tvVideoTime.text = data.videoTimeSize.toString()
                } else {

                    progress.visibility = View.VISIBLE
                    val process = data.learnProgress
                    progress.progress = process
                    // The percentage is truncated, not rounded: a progress of 0.376 becomes 37.6,
                    // which shows as 37%.
                    tvVideoTime.text = "已看" + (process * 100).toInt() + "%"
                }


                ivCover.setImgUrlWithHolder(R.color.dd_base_bg_block, data.videoImageUrl)
                tvIsLast.visibility = if (data.isChecked) View.VISIBLE else View.GONE

                // These views are made visible again because the uploading branch hides them, and
                // a recycled holder may still carry that state.
                tvVideoTime.visibility = View.VISIBLE
                ivMask.visibility = View.VISIBLE

                // Replaces any listener that an earlier item left on this reused row.
                itemView.setOnClickListener {
                    // The watch record for this course and section is saved first. Then the
                    // play-back page opens with the course id, section id and title in the bundle.
                    DataManager.getCourseRecordManager(context).saveRecord(data.coursePid, data.videoPid)
                    val bundle = Bundle()
                    bundle.putString("params_uuid", data.coursePid)
                    bundle.putString("params_section_pid", data.videoPid)//章节的id
                    bundle.putString("params_title", data.videoTitle)
                    RouterUtil.startPage(it.context, "juvenile.dedao.livepanel", "/livepanel/play/back", bundle)

                }
            } else {
                // A fixed local image is shown instead of loading the cover URL, and the progress
                // bar and overlays are hidden.
                ivCover.setImageResource(R.mipmap.bg_video_uploading)
                progress.visibility = View.GONE

                tvIsLast.visibility = View.GONE
                tvVideoTime.visibility = View.GONE
                ivMask.visibility = View.GONE
                itemView.setOnClickListener {
                    ToastUtils.show("正在上传中，请稍后")
                }
            }
        }
    }

    /**
     * bind sets the whole row state for the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, doneCard: DoneCard) {
        Log.e("test","LivePaidDetailActivity.kt.onBindViewHolder")
        holder.bind(doneCard)
    }

}
