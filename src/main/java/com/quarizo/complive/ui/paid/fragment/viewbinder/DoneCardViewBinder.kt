/*
 * Binds a finished live-session card into a list row that shows cover, title, date and watch
 * progress. onCreateViewHolder inflates the row through AutoPointInflater, and onBindViewHolder
 * passes the card to ViewHolder.bind. bind chooses between an uploading state and a playable
 * state. In the playable state a tap saves a course record, opens the play-back route with a
 * bundle of ids, and reports an analytics event.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quarizo.complive.AppResourceIds
import com.quarizo.libbase.utils.ToastUtils
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libdata.manager.DataManager
import com.quarizo.libwidget.DdVideoProgressView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libbase.router.RouterHelper
import com.alvavan.reporter.IgcReporter
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.luojilab.share.util.AppContextHolder
import me.drakeet.multitype.ItemViewBinder

class DoneCardViewBinder : ItemViewBinder<DoneCard, DoneCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view  = AutoPointInflater.wrap(inflater).inflate(AppResourceIds.LayoutIds.item_done_card,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, doneCard: DoneCard) {
        Log.e("test", "LivePaidDetailActivity.kt.onBindViewHolder")
        holder.bind(doneCard)
    }

    /**
     * Looks up all row views once when the holder is created; flCover is the only view exposed
     * outside the holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        private val ivCover: ImageView = itemView.findViewById(AppResourceIds.ViewIds.ivCover)
        private val ivMask: ImageView = itemView.findViewById(AppResourceIds.ViewIds.ivMask)
        private val tvTitle: IGCTextView = itemView.findViewById(AppResourceIds.ViewIds.tvTitle)
        private val tvIsLast: IGCTextView = itemView.findViewById(AppResourceIds.ViewIds.tvIsLast)
        private val tvVideoTime: IGCTextView = itemView.findViewById(AppResourceIds.ViewIds.tvVideoTime)
        private val tvStudyDate: IGCTextView = itemView.findViewById(AppResourceIds.ViewIds.tvStudyDate)
        private val progress: DdVideoProgressView = itemView.findViewById(AppResourceIds.ViewIds.progress)

        val flCover: RelativeLayout = itemView.findViewById(AppResourceIds.ViewIds.flCover)
        private val context: Context = itemView.context

        /**
         * Both branches set the visibility of each view and a new click listener, so a recycled
         * row keeps nothing from the card it showed before.
         */
        fun bind(data: DoneCard) {
            tvTitle.text = data.videoTitle
            tvStudyDate.text = data.videoLiveTime

            // A videoStatus of 1 dims the title to the secondary text color; any other value,
            // including null, uses the main color.
            if (data?.videoStatus != null && data.videoStatus == 1) {
                tvTitle.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, AppResourceIds.ColorIds.dd_base_text_sub))
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, AppResourceIds.ColorIds.dd_base_text_main))
            }

            if (data?.type != null && data.type == 1) { // 视频上传中
                // An uploading row shows a fixed placeholder image and hides progress, duration,
                // the last-watched label and the mask. Tapping it only shows a toast.
                ivCover.setImageResource(AppResourceIds.DrawableIds.bg_video_uploading)
                progress.visibility = View.GONE
                tvIsLast.visibility = View.GONE
                tvVideoTime.visibility = View.GONE
                ivMask.visibility = View.GONE
                itemView.setOnClickListener {
                    AutoPointHelper.getInstance().trackClick(it)
                    ToastUtils.show("正在上传中，请稍后")
                }
            } else {
                // Progress of exactly 0 or 1 hides the bar and shows the duration. Any value in
                // between shows the bar and a percentage truncated to an integer, so 0.456 becomes
                // 45.6 and then "已看45%".
                if (data.learnProgress == 0F) {
                    progress.visibility = View.GONE
                    tvVideoTime.text = data.videoTimeSize.toString()
                } else if (data.learnProgress == 1F) {
                    progress.visibility = View.GONE
                    tvVideoTime.text = data.videoTimeSize.toString()
                } else {
                    progress.visibility = View.VISIBLE
                    progress.progress(data.learnProgress!!)
                    tvVideoTime.text = "已看" + (data.learnProgress!! * 100).toInt() + "%"
                }
                DdImageUtils.loadWithPlaceholder(context, ivCover, data.videoImageUrl, AppResourceIds.ColorIds.dd_base_bg_tag_grey)
                // The last-watched label appears only on the card marked as selected.
                tvIsLast.visibility = if (data.isSelected) View.VISIBLE else View.GONE
                tvVideoTime.visibility = View.VISIBLE
                ivMask.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    AutoPointHelper.getInstance().trackClick(it)
                    // The watch record is saved before navigation, keyed by the course and video
                    // ids.
                    val playManager = DataManager.getCourseRecordManager(context)
                    playManager.saveRecord(data.coursePid, data.videoPid)

                    val bundle = Bundle()
                    bundle.putString("params_uuid", data.coursePid)
                    bundle.putString("params_section_pid", data.videoPid)
                    bundle.putString("params_title", data.videoTitle)
                    // The duration is passed in its string form under video_play_duration, next to
                    // the course id, section id and title.
                    bundle.putString("video_play_duration", data.videoPlayerDurationF.toString())
                    RouterHelper.openRouteWithBundle(it.context, "juvenile.dedao.livepanel", "/livepanel/play/back", bundle)
                    // Reported only when both ids are present.
                    val reportCoursePid = data.coursePid
                    val reportVideoPid = data.videoPid
                    if (reportCoursePid != null && reportVideoPid != null) {
                        IgcReporter.create(ReportLiveCourseDetailInformationLived::class.java).report(reportCoursePid, reportVideoPid)
                    }
                }
            }
        }

    }
}
