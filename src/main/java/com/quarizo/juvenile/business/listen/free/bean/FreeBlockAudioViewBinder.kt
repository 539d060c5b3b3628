/*
 * Binds each FreeStoryListItem in a multitype list to a row that shows its title, duration,
 * learning status, play state and a download button. onBindViewHolder first picks the status text
 * and title colour from audioStatus and from the progress that AudioPlayerManager holds for
 * item.audioPid. Next, the current-audio check can override that colour and the title weight.
 * Last, the DownloadStatusView is synced with SnddDownloadManager's record for the current user.
 * Row taps go to the optional handler, and download taps resume, start or report a download, then
 * redraw the icon from the record's status.
 */
package com.quarizo.juvenile.business.listen.free.bean

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.biz.course.bean.FreeStoryListItem
import com.quarizo.juvenile.R
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.quarizo.libdownload.widget.DownloadStatusView
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

/**
 * mContext is used only by the resume call. listener may be null, and then row taps do nothing.
 */
class FreeBlockAudioViewBinder(val mContext: Context, private val listener: IFreeBlockAudioViewBinderHandler?) :
        ItemViewBinder<FreeStoryListItem, FreeBlockAudioViewBinder.SeriesBookListViewHolder>() {
    /**
     * Holds only the root view, so every child is looked up again with findViewById on each bind.
     */
    class SeriesBookListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SeriesBookListViewHolder {
        /**
         * attachToRoot is false because the RecyclerView adds the row itself.
         */
        val view = inflater.inflate(R.layout.item_listen_series_book_list_back, parent, false)
        return SeriesBookListViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SeriesBookListViewHolder, item: FreeStoryListItem) {
        with(holder.itemView) {
            with(holder) {
                // Each bind replaces the click listener, so a recycled row always reports the item
                // bound last.
                holder.itemView.setOnClickListener {
                    listener?.onAudioPlay(item as HomeBroadcastBean)
                }
                // Both tag views are hidden on every bind, so a recycled row never keeps them
                // visible.
                findViewById<DDImageView>(R.id.ivTag).visibility = View.GONE
                findViewById<IGCTextView>(R.id.ivTodayUpdate).visibility = View.GONE
                // Joins audioTime and the formatted durationDescripiton with a bar.
                findViewById<TextView>(R.id.tvDuration).text = "${item.audioTime} | ${FormatUtils.formatDurationMs(item.durationDescripiton!!)}"

                // audioStatus 1 always dims the title and shows the learned copy. Stored progress
                // strictly between 1 and 100 replaces that text with a percentage: 42 shows 42%,
                // while 1 or 100 keep the learned copy.
                if (item.audioStatus == 1) {
                    findViewById<IGCTextView>(R.id.tvAudioStatus).text = "| ${ManagerRegistry.getCachedG(context).getAudioStudyLearnedCopy()}"
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                    //播放进度---已播放百分比
                    val entity = AudioPlayerManager.getInstance().findAudioById(item.audioPid)
                    if (entity != null && 1<FormatUtils.getProgressPercent(entity) && FormatUtils.getProgressPercent(entity) < 100){
                        findViewById<IGCTextView>(R.id.tvAudioStatus).text = "| 已学${FormatUtils.getProgressPercent(entity)}%"
                    }
                } else {
                    //本地找对应资源
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main))
                    // For any other status the title starts in the main colour. Status text comes
                    // only from a local record that is marked listened and has a nonzero
                    // audioDuration, and in every other case it is cleared.
                    val entity = AudioPlayerManager.getInstance().findAudioById(item.audioPid)
                    if (entity != null && entity.isListened != 0) {
                        if (entity.audioDuration != 0) {
                            // The checks run in order. A full 100 percent wins over the text. Text
                            // containing the learned copy dims the title. Text containing the
                            // learning copy clears the status. Any other text is shown as it is.
                            val text = FormatUtils.getProgressText(entity)
                            // A 100% item is dimmed and shows the learned copy.
                            if (FormatUtils.getProgressPercent(entity) == 100) {
                                findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                                findViewById<IGCTextView>(R.id.tvAudioStatus).text = "| ${ManagerRegistry.getCachedG(context).getAudioStudyLearnedCopy()}"
                            } else if (text.contains(ManagerRegistry.getCachedG(context).getAudioStudyLearnedCopy())) {
                                findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                                findViewById<IGCTextView>(R.id.tvAudioStatus).text = "|  $text"
                            } else if (text.contains(ManagerRegistry.getCachedG(context).getAudioStudyLearningCopy())) {
                                findViewById<IGCTextView>(R.id.tvAudioStatus).text = ""
                            } else {
                                findViewById<IGCTextView>(R.id.tvAudioStatus).text = "|  $text"
                            }
                        } else {
                            findViewById<IGCTextView>(R.id.tvAudioStatus).text = ""
                        }
                    } else {
                        // Every branch sets the status text, so a recycled row never shows another
                        // item's progress.
                        findViewById<IGCTextView>(R.id.tvAudioStatus).text = ""
                    }
                }

                // The title's paint keeps its fake-bold flag across binds, so both branches below
                // must set it.
                val paint = findViewById<TextView>(R.id.tvTitle).paint
                // This runs after the progress branch, so the current audio's app colour overrides
                // the dimmed or main colour set above.
                if (AudioPlayerManager.getInstance().isCurrentAudio(item.audioPid)) {
                    //当前播放的状态
                    findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
                    findViewById<DDImageView>(R.id.ivPlayState).setImageResource(R.mipmap.ic_audio_playing)
                    paint.isFakeBoldText = true
                } else {
                    findViewById<DDImageView>(R.id.ivPlayState).setImageResource(R.mipmap.ic_audio_prepare)
                    paint.isFakeBoldText = false
                }
                findViewById<TextView>(R.id.tvTitle).text = item.audioTitle
                // The button is shown only for phone-login users. Its click listener and state are
                // still set while it is hidden.
                holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).visibility = if (UserManager.isPhoneLogin()) View.VISIBLE else View.GONE
                holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setOnClickListener {
                    // The record is looked up at click time rather than reused from bind, so the
                    // branch follows the latest status.
                    val mDownloadreposeModel = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), item.audioPid)
                    // Status 300 or 500 resumes the download, and the callback redraws the icon
                    // from a fresh lookup. 100, 200 or 400 only shows a toast. Other statuses only
                    // redraw the icon.
                    if (mDownloadreposeModel != null) {
                        //已有下载记录
                        if (mDownloadreposeModel.status == 300 || mDownloadreposeModel.status == 500) {
                            //点击可继续
                            SnddDownloadManager.getInstance().resume(mContext, UserManager.getCurrentPid(), item.audioPid, {
                                val downloadReposeModel = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), item.audioPid)
                                if (downloadReposeModel != null)
                                    holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(downloadReposeModel.status)
                            })
                        } else if (mDownloadreposeModel.status == 200 || mDownloadreposeModel.status == 100) {
                            ToastUtil.showResToast(R.string.dd_add_queue)
                        } else if (mDownloadreposeModel.status == 400) {
                            ToastUtil.showResToast(R.string.dd_already_downloaded)
                        }
                        // Draws the status read at click time, before any resume callback updates
                        // it.
                        holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(mDownloadreposeModel.status)
                    } else {
                        //开始下载 初始化
                        val mDownLoadModel = DownloadRequestModel()
                        // With no record, a new request is built from the item, with albumId fixed
                        // at "0" and empty albumInfo.
                        mDownLoadModel.albumId = "0"
                        mDownLoadModel.albumInfo = ""
                        mDownLoadModel.audioId = item.audioPid
                        mDownLoadModel.audioIndex = item.showIndex.toLong()
                        mDownLoadModel.audioLength = item.audioDuration
                        mDownLoadModel.audioTitle = item.audioTitle
                        mDownLoadModel.audioSize = item.fileSize.toFloat()
                        mDownLoadModel.audioType = item.currentType
                        mDownLoadModel.audioUrl = item.audioUrl
                        mDownLoadModel.userId = UserManager.getCurrentPid()
                        // Extra display fields go into a separate model, which
                        // setAudioInfoObjToJson attaches to the request.
                        val mDownLoadAudioInfo = DownloadAudioinfoModel()
                        mDownLoadAudioInfo.topicFlag = item.topicFlag
                        mDownLoadAudioInfo.audioArticleUrl = item.audioArticleUrl
                        mDownLoadAudioInfo.audioMiniCoverUrl = item.miniCoverUrl
                        mDownLoadAudioInfo.bookCoverUrl = item.bookCoverUrl
                        mDownLoadAudioInfo.commentSwitch = item.commentSwitch
                        mDownLoadAudioInfo.docSwitch = item.docSwitch
                        mDownLoadAudioInfo.audioSort = item.audioSort
                        mDownLoadAudioInfo.onlineTime = item.onlineTime
                        mDownLoadModel.setAudioInfoObjToJson(mDownLoadAudioInfo)
                        SnddDownloadManager.getInstance().startDownload(context, mDownLoadModel)


                        // Reads the record back right after startDownload. If none exists yet, the
                        // icon gets -1, the same value bind uses for no record.
                        val downloadModel = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), item.audioPid)
                        if (downloadModel != null) {
                            holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(downloadModel.status)
                        } else {
                            holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(-1)
                        }
                    }
                }
                // On bind the icon shows the stored status, or -1 without a record, so a recycled
                // row never keeps an old state.
                val mDownloadreposeModel = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), item.audioPid)
                if (mDownloadreposeModel != null) {
                    holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(mDownloadreposeModel.status)
                } else {
                    holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(-1)
                }
            }
        }
    }

    /**
     * Receives row taps, with the item cast to HomeBroadcastBean.
     */
    interface IFreeBlockAudioViewBinderHandler {
        fun onAudioPlay(item: HomeBroadcastBean)
    }
}
