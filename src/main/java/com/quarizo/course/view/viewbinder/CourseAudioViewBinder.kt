/*
 * Fills one course-audio list row from an AudioItemWrapperBean: title, a detail line, a play
 * indicator, the trial and extra tags, an answer box, and the lock or download control. The binder
 * only inflates the layout and hands its constructor lambdas to each Holder. The Holder calls
 * those lambdas on every bind, so current-playing, play-status, last-listened and course values
 * are read fresh each time. Row and download clicks go to handler objects that receive the Holder
 * itself. Answer-box clicks go through onTryAnswer, which opens checkout or the answer route, or
 * falls back to clickListener.
 */
package com.quarizo.course.view.viewbinder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setOnClick
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportClickToAnswer
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.common.IGCAudioDownloader
import com.quarizo.models.course.AudioItemWrapperBean
import com.quarizo.models.course.CourseAudioBean.AudioInfo
import com.alvavan.reporter.Reporter
import kotlinx.android.synthetic.main.item_course_audio.view.*
import org.jetbrains.anko.setTextColorResource

/**
 * Item of Audio
 */
class CourseAudioViewBinder(
    private val clickListener: ((audioPid: String, purchased: Boolean) -> Unit)?,
    private val downloadListener: ((data: AudioInfo) -> Unit)?,
    private val isCurrentPlaying: (gid: String) -> Boolean,
    private val playStatus: () -> Int,
    private val isLastListened: (gid: String) -> Boolean,
    private val courseTitle: () -> String,
    private val coursePid: () -> String
) : IGCItemViewBinder<AudioItemWrapperBean, CourseAudioViewBinder.Holder>() {
    /**
     * Every holder gets the same lambda instances, so host-side playback changes appear in a row
     * only when that row is bound again.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_course_audio, parent, false),
            clickListener, downloadListener, isCurrentPlaying, playStatus, isLastListened, courseTitle, coursePid)

    /**
     * clickListener and downloadListener are internal rather than private, so other classes in the
     * module, such as the click handlers given this Holder, can read them.
     */
    class Holder(
        view: View,
        internal val clickListener: ((audioPid: String, purchased: Boolean) -> Unit)?,
        internal val downloadListener: ((data: AudioInfo) -> Unit)?,
        private val isCurrentPlaying: (gid: String) -> Boolean,
        private val playStatus: () -> Int,
        private val isLastListened: (gid: String) -> Boolean,
        private val courseTitle: () -> String,
        private val coursePid: () -> String
    ) : IGCViewHolder<AudioItemWrapperBean>(view) {
        @SuppressLint("SetTextI18n")
        override fun onBind(item: AudioItemWrapperBean) {
            itemView.apply {
                val audioInfo = item.audioInfo
                // Holders are recycled, so the play indicator is hidden first; updatePlayStatus
                // below sets its final visibility.
                audioStatus.visibility = View.GONE

                audioTitle.text = audioInfo.audioTitle

                // The line starts as duration and study count, and at most one suffix follows: the
                // cached status label when audioStatus is 1, otherwise a listened-progress
                // percentage.
                var detailText =
                    "${item.audioDuration}  |  ${audioInfo.audioStudyCountCopy}"
                if (audioInfo.audioStatus == 1) {
                    detailText += " | ${ManagerRegistry.getCachedG(context).getStatusLabel()}"
                } else {
                    val audioEntity = PlayerManager.getInstance().findAudioSafely(audioInfo.audioPid)
                    audioEntity?.let {
                        if (audioEntity.isListened == 1) {
                            val percent = FormatUtils.getProgressPercent(audioEntity)
                            // A percentage is appended only for a listened entry strictly between
                            // 0 and 100. For example, 45 gives the suffix for 45%, while 0 or 100
                            // leaves the line unchanged.
                            if (percent in 1..99) {
                                detailText = "$detailText | 已学${percent}%"
                            }
                        }
                    }
                }

                // A null pid is queried as an empty string, both here and for the play-state check
                // below.
                audioLastListened.visibility = if (isLastListened(audioInfo.audioPid ?: "")) View.VISIBLE else View.GONE
                audioDesc.text = detailText

                updatePlayStatus(isCurrentPlaying(item.audioInfo.audioPid ?: ""), playStatus())

                // After removing the double negation, the trial tag shows only when the item is
                // not purchased and audioFree is 1.
                audioTagTry.visibility = if (!(!item.isPurchased && audioInfo.audioFree == 1)) View.GONE else View.VISIBLE
                audioTagExtra.visibility = if (audioInfo.tagType == 2) View.VISIBLE else View.GONE

                // This is true for any purchased item; otherwise it equals audioFree == 1. The
                // answer box also needs topicFlag to be 0.
                val isPurchasedOrFree = if (!item.isPurchased) (audioInfo.audioFree == 1) else true
                if (isPurchasedOrFree && audioInfo.topicFlag == 0) {
                    audioAnswerBox.visibility = View.VISIBLE
                    bindAnswerStatus(audioInfo.audioScore)
                    audioAnswerBox.setOnClick {
                        // isPurchasedOrFree is passed as onTryAnswer's isPurchased argument, so a
                        // free, unpurchased audio takes the purchased branch there.
                        onTryAnswer(context, isPurchasedOrFree, audioInfo)
                    }
                } else {
                    audioAnswerBox.visibility = View.GONE
                }

                // Each click builds a new AudioItemClickHandler with the values captured at bind
                // time and invokes it with the clicked view.
                setOnClick {
                    AudioItemClickHandler(audioInfo, isPurchasedOrFree, this@Holder, item)
                        .invoke(it)
                }

                // Purchased rows show the download control and never the lock. Unpurchased rows
                // hide the download control and show the lock only when the audio is not free.
                if (item.isPurchased) {
                    audioLocked.visibility = View.GONE
                    audioDownload.visibility = View.VISIBLE
                    // The download state is looked up by pid, with an empty string for a null pid.
                    audioDownload.state = IGCAudioDownloader.getAudioStatus(audioInfo.audioPid ?: "", 200)
                    audioDownload.setOnClick {
                        AudioDownloadClickHandler(audioInfo, this@Holder, item)
                            .invoke(it)
                    }
                } else {
                    audioDownload.visibility = View.GONE
                    audioLocked.visibility = if (audioInfo.audioFree == 1) View.GONE else View.VISIBLE
                }

                // Only the last item hides its divider.
                divider.visibility = if (item.isLastItem) View.GONE else View.VISIBLE
            }
        }

        // A score of 3 gives a grey icon and the all-right text. A score of 1 or 2 gives an orange
        // icon and text formatted with that score. Null or any other value shows the go-answer
        // prompt. The text view is made visible in every branch.
        private fun bindAnswerStatus(audioScore: Int?) {
            with(itemView) {
                when {
                    audioScore == 3 -> {
                        audioAnswerIcon.setTextColor(ContextCompat.getColor(context, R.color.color_A1A1B3))
                        audioAnswerText.setText(R.string.answer_result_all_right)
                        audioAnswerText.setTextColor(ContextCompat.getColor(context, R.color.color_A1A1B3))
                        audioAnswerText.visibility = View.VISIBLE
                    }
                    audioScore == 2 || audioScore == 1 -> {
                        audioAnswerIcon.setTextColor(ContextCompat.getColor(context, R.color.color_FF5F2E))
                        audioAnswerText.text = context.getString(R.string.answer_result_right_of_3, audioScore)
                        audioAnswerText.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                        audioAnswerText.visibility = View.VISIBLE
                    }
                    else -> {
                        audioAnswerIcon.setTextColor(ContextCompat.getColor(context, R.color.color_FF5F2E))
                        audioAnswerText.setText(R.string.course_go_answer)
                        audioAnswerText.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                        audioAnswerText.visibility = View.VISIBLE
                    }
                }
            }
        }

        // If this row is not the current audio, the indicator is hidden, its animation is
        // cancelled and the title keeps the default colour. If it is current, the title is
        // highlighted and playStatus picks the animation: 1 play, 2 pause, 3 resume, anything else
        // cancel.
        private fun updatePlayStatus(isCurrentPlaying: Boolean, playStatus: Int) {
            with(itemView) {
                if (!isCurrentPlaying) {
                    audioStatus.visibility = View.GONE
                    audioStatus.cancelAnimation()
                    audioTitle.setTextColorResource(R.color.color_3D3D4D)
                } else {
                    audioStatus.visibility = View.VISIBLE
                    audioTitle.setTextColorResource(R.color.color_FF5F2E)
                    when (playStatus) {
                        1 -> audioStatus.playAnimation()
                        2 -> audioStatus.pauseAnimation()
                        3 -> audioStatus.resumeAnimation()
                        else -> audioStatus.cancelAnimation()
                    }
                }
            }
        }

        // The order of checks matters. An unpaid, non-free audio goes to checkout before any login
        // check. A logged-out user then stops with a toast. Only after that does the code decide
        // between the answer route and clickListener.
        internal fun onTryAnswer(context: Context, isPurchased: Boolean, data: AudioInfo) {
            if (!isPurchased && data.audioFree == 0) {
                enterCheckout(context, data.coursePid)
                return
            }

            if (!RouterHelper.ensureLogin(context)) {
                ToastUtil.showToast("用户未登录，请登录！")
                return
            }

            if (isPurchased) {
                var isPlaying = "0"
                // Whether the player was playing is captured before pause2, so the answer page
                // receives "1" or "0" describing the state before the pause.
                if (PlayerManager.getInstance() != null) {
                    val audioPlayManager = PlayerManager.getInstance()
                    isPlaying = if (audioPlayManager.isPlaying2()) "1" else "0"
                    PlayerManager.getInstance().pause2()
                }
                val audio = PlayerManager.getInstance().findAudioById(data.audioPid)
                val needToAnswer = data.audioStatus == 1
                val isListened = audio != null && 1 == audio.isListened

                // The answer route opens only when audioStatus is 1 or the player's local entry is
                // marked listened. Otherwise the click is treated like a plain play request
                // through clickListener.
                if (needToAnswer || isListened) {
                    val bundle = Bundle()
                    bundle.putString("params_source", 200.toString())
                    bundle.putString("params_uuid", data.audioPid)
                    bundle.putString("params_type", "0")
                    bundle.putString("params_answer_playing_status", isPlaying)
                    bundle.putString("params_media_from", "params_media_from_course")
                    bundle.putString("courseName", courseTitle())
                    bundle.putString("courseId", coursePid())
                    bundle.putString("sectionName", data.audioTitle)
                    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.answer", "/answer/host", bundle)

                    // The report is sent only after the answer route is opened, using the same
                    // course title and pid passed in the bundle.
                    val reporter = Reporter.create(ReportClickToAnswer::class.java)
                    reporter.report(courseTitle(), coursePid(), data.audioPid, "1", data.audioTitle);
                } else {
                    clickListener?.invoke(data.audioPid ?: "", isPurchased)
                }
            } else {
                clickListener?.invoke(data.audioPid ?: "", isPurchased)
            }
        }

        private fun enterCheckout(context: Context, coursePid: String?) {
            // A null course pid makes checkout a silent no-op, so the click then has no visible
            // effect.
            coursePid ?: return

            val bundle = Bundle()
            bundle.putString("params_uuid", coursePid)
            bundle.putString("params_type", "200")
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.passport", "/passport/checkout", bundle)
        }

    }
}
