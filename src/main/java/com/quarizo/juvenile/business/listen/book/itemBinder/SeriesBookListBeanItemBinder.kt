/*
 * Binds one SeriesBookListBean per row of a multitype list, showing its title, a tag icon, a
 * duration-and-progress line, a playing highlight and a download control. Each bind reads
 * listening progress from AudioPlayerManager, the current audio from the playlist passed to
 * setPlayList, and the download record from SnddDownloadManager, keyed by the current user pid and
 * the audio pid. Row taps go to the listener from setListener, and taps on the download icon
 * resume, report or start a download and then rebind every row. Rows bound before setPlayList or
 * setListener only pick up the new value when they are bound again.
 */
package com.quarizo.juvenile.business.listen.book.itemBinder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.biz.course.bean.SeriesBookListBean
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.quarizo.libdownload.widget.DownloadStatusView
import java.text.MessageFormat
import kotlin.jvm.functions.Function0
import me.drakeet.multitype.ItemViewBinder

class SeriesBookListBeanItemBinder :
    ItemViewBinder<SeriesBookListBean, SeriesBookListBeanItemBinder.SeriesBookListViewHolder>() {
    /**
     * Holds a single listener, and a later setListener call replaces it; while it is null, row
     * taps do nothing.
     */
    private var listener: OnClickAudioListener? = null
    private var playlist: Playlist? = null

    /**
     * Without a playlist, rows never show the playing highlight; the download icon is still set up.
     */
    fun setPlayList(playlist: Playlist) {
        this.playlist = playlist
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SeriesBookListViewHolder {
        val view = inflater.inflate(R.layout.item_listen_series_book_list_back, parent, false)
        return SeriesBookListViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeriesBookListViewHolder, item: SeriesBookListBean) {
        val context = holder.itemView.context
        // The lambda reads the listener field when the row is tapped, not when it is bound, so a
        // listener set after binding still gets the tap.
        holder.itemView.setOnClickListener {
            listener?.onClickAudio(item)
        }
        // The tag is hidden only when getAudioFree is exactly 0; a null or any other value shows
        // it.
        if (item.getAudioFree() != null && item.getAudioFree() == 0) {
            holder.itemView.findViewById<DDImageView>(R.id.ivTag).visibility = View.GONE
        } else {
            holder.itemView.findViewById<DDImageView>(R.id.ivTag).visibility = View.VISIBLE

        }
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.getAudioTitle()

        // A status of 1 takes the muted title colour and the unavailable text, and skips the
        // progress lookup entirely.
        if (item.getAudioStatus() == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle)
                .setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
            // The duration fills {0}; the unavailable text is spliced into the pattern itself
            // rather than passed as an argument.
            holder.itemView.findViewById<TextView>(R.id.tvDuration).text = MessageFormat.format(
                "{0} | ${ManagerRegistry.getCachedG(context)
                    .getUnavailableText()}", FormatUtils.formatDurationMs(item.getAudioDuration().toInt())
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvTitle)
                .setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_main))
            // Looks up the stored listening record by audio pid; a null result falls through to
            // the unplayed text in the last else branch.
            val readEntity = AudioPlayerManager.getInstance().findAudioById(item.getAudioPid())
            if (readEntity != null && readEntity.getIsListened() != 0) {
                // A recorded duration of 0 shows the unplayed text instead of computing the
                // progress text and percentage.
                if (readEntity.getAudioDuration() != 0) {
                    val progressText = FormatUtils.getProgressText(readEntity)

                    val playProgress = FormatUtils.getProgressPercent(readEntity)
                    // A fully played audio (100 percent) gets the muted title colour, the same one
                    // used for unavailable rows.
                    if (playProgress == 100) {
                        holder.itemView.findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_middle))
                    }
                    // 显示描述
                    holder.itemView.findViewById<TextView>(R.id.tvDuration).text =
                        MessageFormat.format(
                            "{0} | {1}",
                            FormatUtils.formatDurationMs(item.getAudioDuration().toInt()),
                            progressText
                        )

                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvDuration).text =
                        MessageFormat.format(
                            "{0} | ${ManagerRegistry.getCachedG(context)
                                .getUnplayedText()}", FormatUtils.formatDurationMs(item.getAudioDuration().toInt())
                        )
                }
            } else {
                // 显示描述
                holder.itemView.findViewById<TextView>(R.id.tvDuration).text =
                    MessageFormat.format(
                        "{0} | {1}",
                        FormatUtils.formatDurationMs(item.getAudioDuration().toInt()),
                        ManagerRegistry.getCachedG(context).getUnplayedText()
                    )
            }

        }
        // Holders are recycled, so bold and the play icon are reset on every bind; otherwise a row
        // that once showed the current audio would keep that look.
        val paint = holder.itemView.findViewById<TextView>(R.id.tvTitle).paint
        paint.isFakeBoldText = false
        holder.itemView.findViewById<DDImageView>(R.id.ivPlayState).setImageResource(R.mipmap.ic_audio_prepare)
        // Without a playlist or a current audio, the playing highlight is skipped; the download
        // icon's visibility, click listener and state are still set below.
        val currPlaylist = playlist
        val currPlayEntity = currPlaylist?.currentAudioEntity
        val audioId = currPlayEntity?.getStrAudioId()
        // The item's audio pid is matched against the current entity's string audio id. On a
        // match, this colour overrides any colour set above, including the muted one.
        if (currPlayEntity != null && item.getAudioPid() == audioId) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle)
                .setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
            val paint = holder.itemView.findViewById<TextView>(R.id.tvTitle).paint
            paint.isFakeBoldText = true //字体加粗
            holder.itemView.findViewById<DDImageView>(R.id.ivPlayState).setImageResource(R.mipmap.ic_audio_playing)
        }
        // Only visibility depends on flagEnableDownload; the click listener and state below are
        // set even when the icon is hidden.
        holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).visibility =
            if (item.flagEnableDownload) View.VISIBLE else View.GONE
        holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setOnClickListener {
            // The record is fetched again at tap time, so the action follows the current status
            // rather than the one seen when the row was bound.
            val downloadModel =
                SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), item.getAudioPid())
            if (downloadModel != null) {
                // Statuses 300 and 500 resume the download. The callback then re-reads the record
                // and updates this holder's icon if a record exists.
                if (downloadModel.getStatus() == 300 || downloadModel.getStatus() == 500) {
                    SnddDownloadManager.getInstance().resume(
                        context,
                        UserManager.getCurrentPid(),
                        item.getAudioPid(),
                        object : Function0<Unit> {
                            override fun invoke() {
                                val downloadModel = SnddDownloadManager.getInstance().downloadAudioInfo(
                                    UserManager.getCurrentPid(),
                                    item.getAudioPid()
                                )
                                downloadModel?.let {
                                    holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2)
                                        .setState(downloadModel.getStatus())
                                }
                            }
                        })
                } else if (downloadModel.getStatus() == 200 || downloadModel.getStatus() == 100) {
                    // Statuses 200 and 100 show the queued toast, 400 shows the already-downloaded
                    // toast, and any other status does nothing.
                    ToastUtil.showResToast(R.string.dd_add_queue)
                } else if (downloadModel.getStatus() == 400) {
                    ToastUtil.showResToast(R.string.dd_already_downloaded)
                }
            } else {
                // With no record, a new request is built from the item: the album id is the group
                // id as a string, the album info is empty, and the user is the current pid.
                val downloadRequestModel = DownloadRequestModel()
                downloadRequestModel.setAlbumId(item.getGroupId().toString() + "")
                downloadRequestModel.setAlbumInfo("")
                downloadRequestModel.setAudioId(item.getAudioPid())
                downloadRequestModel.setAudioIndex(item.getShowIndex().toInt())
                downloadRequestModel.setAudioLength(item.getAudioDuration())
                downloadRequestModel.setAudioTitle(item.getAudioTitle())
                downloadRequestModel.setAudioSize(item.getFileSize())
                downloadRequestModel.setAudioType(item.getCurrentType())
                downloadRequestModel.setAudioUrl(item.getAudioUrl())
                downloadRequestModel.setUserId(UserManager.getCurrentPid())

                // Further item metadata, such as covers, switches, sort and online time, goes into
                // a DownloadAudioinfoModel attached to the request.
                val audioInfoObjToJson = DownloadAudioinfoModel()
                audioInfoObjToJson.setTopicFlag(item.getTopicFlag())
                audioInfoObjToJson.setAudioArticleUrl(item.getAudioArticleUrl())
                audioInfoObjToJson.setAudioMiniCoverUrl(item.getMiniCoverUrl())
                audioInfoObjToJson.setBookCoverUrl(item.getBookCoverUrl())
                audioInfoObjToJson.setCommentSwitch(item.getCommentSwitch())
                audioInfoObjToJson.setDocSwitch(item.getDocSwitch())
                audioInfoObjToJson.setAudioSort(item.getAudioSort())
                audioInfoObjToJson.setOnlineTime(item.onlineTime)
                downloadRequestModel.setAudioInfoObjToJson(audioInfoObjToJson)

                SnddDownloadManager.getInstance().startDownload(context, downloadRequestModel)

            }

            // Runs after every tap, including the toast-only branches, so each row rebinds and
            // repaints its download state from the code below.
            adapter.notifyDataSetChanged()
        }


        val downloadModel = SnddDownloadManager.getInstance()
            .downloadAudioInfo(UserManager.getCurrentPid(), item.getAudioPid())
        // Sets the icon from the current record on every bind, and to -1 when the user has no
        // record for this audio.
        if (downloadModel != null) {
            holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(downloadModel.getStatus())
        } else {
            holder.itemView.findViewById<DownloadStatusView>(R.id.imvDownLoadStatuIcon2).setState(-1)
        }
    }


    fun setListener(listener: OnClickAudioListener) {
        this.listener = listener
    }

    interface OnClickAudioListener {
        fun onClickAudio(item: SeriesBookListBean)
    }

    inner class SeriesBookListViewHolder(itemView: View) : BaseViewHolder(
        itemView
    )
}
