/*
 * Binds CourseVideoBean rows by first merging any matching local playback record from Realm into
 * the bean. The merged values then set the title colour, progress label, lock or trial icon,
 * last-played label and edge padding. The binder passes its isPurchased and isLastPlayed lambdas
 * to every ViewHolder, so both are queried on each bind. Tapping a purchased or free video opens
 * the paid play route with course, video and resume position; otherwise it shows a toast.
 */
package com.quarizo.bizwidget.demandplayer.viewholder.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.click
import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.core.models.DDVideoEntity
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import com.quarizo.libbizwidget.R
import com.quarizo.utils.getDp
import io.realm.Realm
import kotlinx.android.synthetic.main.item_demand_course_video.view.*

class CourseVideoViewBinder constructor(
    private val isPurchased: () -> Boolean,
    private val isLastPlayed: (String?) -> Boolean = { false }
) :
    IGCItemViewBinder<CourseVideoBean, CourseVideoViewBinder.ViewHolder>() {

    // The ViewHolder holds lambdas rather than values, so each bind reads the current purchase and
    // last-played state.
    class ViewHolder(
        val view: View,
        private val isPurchased: () -> Boolean,
        private val isLastPlayed: (String?) -> Boolean
    ) :
        IGCViewHolder<CourseVideoBean>(view) {
        @SuppressLint("SetTextI18n")
        override fun onBind(item: CourseVideoBean) {
            with(itemView) {
                ivCover.setImgUrlWithHolder(R.color.dd_base_bg_block, item.videoImageUrl)
                tvTitle.text = item.videoTitle
                // Merge the locally stored playback record into the item
                RealmQueries.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm) {
                        // The local record is looked up by videoId matching the bean's videoPid.
                        // With no match, the bean keeps its own status and progress.
                        val videoEntity = realm.where(DDVideoEntity::class.java)
                            .equalTo("videoId", item.videoPid)
                            .findFirst()
                        if (videoEntity != null) {
                            // Status becomes 1 in the next step, so rebinding the same bean does
                            // not increment the count again. A null count is treated as 0, so it
                            // becomes 1.
                            if (item.videoStatus == 0 && videoEntity.isListened == 1) {
                                item.videoStudyCount = (item.videoStudyCount ?: 0) + 1
                            }
                            item.videoStatus =
                                if (item.videoStatus == 1) 1 else videoEntity.isListened
                            // Progress is the stored position over the stored duration. For
                            // example, 30000 over 120000 gives 0.25.
                            item.learnProgress =
                                videoEntity.currentPosition.toFloat() / videoEntity.duration
                            item.videoPlayerDuration = videoEntity.currentPosition.toDouble()
                        }
                    }
                })
                tvStudyCount.text = item.videoStudyCountCopy
                if (item.videoStatus == 1) {
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.dd_base_text_sub
                        )
                    )
                } else {
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.dd_base_text_main
                        )
                    )
                }

                // The label appears only for partial progress and truncates the percentage, so
                // 0.257 shows 25%. Both 0 and values of 1 or more hide the label.
                if (item.learnProgress > 0.0f && item.learnProgress < 1.0f) {
                    tvProgress.visibility = View.VISIBLE
                    tvProgress.text = "已看${(item.learnProgress * 100).toInt()}%"
                } else {
                    tvProgress.visibility = View.GONE
                }
                tvVideoTime.text = item.videoTimeLen
                // The click handler captures this value, so a tap uses the purchase state from
                // bind time, not from the moment of the tap.
                val isPurchase = isPurchased()
                // A row shows the lock only when the video is neither purchased nor free. It shows
                // the trial icon only when the video is free and not purchased, so at most one of
                // the two is visible.
                icLock.visibility = if (isPurchase || item.free == 1) View.GONE else View.VISIBLE
                itemTrySeeIcon.visibility =
                    if (isPurchase || item.free != 1) View.GONE else View.VISIBLE
                isLastLabel.visibility = if (isLastPlayed(item.videoPid)) View.VISIBLE else View.GONE
                // A bean marked both first and last gets only the top padding, because the else-if
                // is skipped.
                if (item.first) {
                    setPadding(0, getDp(10), 0, 0)
                } else if (item.last) {
                    setPadding(0, 0, 0, getDp(10))
                } else {
                    setPadding(0, 0, 0, 0)
                }
                itemView.click {
                    if (isPurchase || item.free == 1) {
                        val bundle = Bundle()
                        bundle.putString("params_uuid", item.coursePid)
                        bundle.putString("chapterPid", item.videoPid)
                        // At 0.98 or more progress, the route gets "0.0" instead of the saved
                        // position. For example, progress 0.99 sends "0.0", while 0.5 with
                        // position 60000 sends "60000.0".
                        bundle.putString(
                            "video_play_duration",
                            if (item.learnProgress >= 0.98) "0.0" else item.videoPlayerDuration.toString()
                        )
                        RouterHelper.openRouteWithBundle(
                            view.context,
                            "juvenile.dedao.live",
                            "/demand/paid/play",
                            bundle
                        )
                    } else {
                        ToastUtil.showResToast(R.string.check_unpaid)
                    }
                }
            }


        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_demand_course_video, parent, false), isPurchased, isLastPlayed)
}
