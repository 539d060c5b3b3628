/*
 * Binds one audio row of the play list and drives the shared PlayerManager singleton from it. Each
 * bind sets the title and formatted duration, and hides the divider on the first row. It
 * highlights the row whose audio the player reports as current and reports that row's position
 * through updatePlayPos. Tapping a row resumes the current audio, or else pauses, tears down and
 * jumps the player to that position, then calls itemClick. The download icon shows the
 * downloader's stored status; tapping it downloads right away for types 300 and 301, and for other
 * types only after the server confirms a purchase.
 */
package com.quarizo.juvenile.business.player.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarizo.onViewClick
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.GroupIdHelper
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.TimeUtils
import com.quarizo.libbase.utils.glide.GlideApp
import com.quarizo.libbase.utils.planhelper.ReadPlanManager
import com.quarizo.libdownload.common.IGCAudioDownloader
import com.quarizo.libdownload.widget.DownloadStatusView
import com.quarizo.libwidget.textview.IGCTextView
import io.reactivex.functions.Consumer
import org.jetbrains.anko.setTextColorResource

class PlayListViewBinder(
        private val updatePlayPos: (Int) -> Unit,
        val itemClick: () -> Unit
) :
        IGCItemViewBinder<AudioEntity, PlayListViewBinder.ViewHolder>() {

    /**
     * Created once per binder, so every row's purchase check goes through the same service
     * instance.
     */
    val baseService: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.DEFAULT)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
                inflater.inflate(
                        R.layout.item_audio_play_list,
                        parent,
                        false
                )
        )
    }

    inner class ViewHolder(view: View) : IGCViewHolder<AudioEntity>(view) {

        @SuppressLint("SetTextI18n")
        override fun onBind(item: AudioEntity) {
            itemView.apply {
                findViewById<IGCTextView>(R.id.itemTitle).apply {
                    text = item.audioName
                }
                findViewById<IGCTextView>(R.id.itemSubTitle).apply {
                    text = "时长 ${TimeUtils.formatDuration(item.audioDuration)}"
                }
                findViewById<View>(R.id.itemLineDivider).apply {
                    // Only the first row hides its divider, so the list does not open with a line
                    // above the first item.
                    visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
                }
                if (PlayerManager.getInstance().isCurrentAudio(item.strAudioId)) {
                    // This runs during binding, so the owner is told the current position each
                    // time that row is rebound, not only when playback moves to it.
                    updatePlayPos(adapterPosition)
                    findViewById<ImageView>(R.id.itemPlayIcon).apply {
                        visibility = View.VISIBLE
                    }
                    // A playing audio gets its icon loaded through Glide with full disk caching,
                    // while a current but paused audio gets the static press icon.
                    if (PlayerManager.getInstance().isPlaying2()) {
                        GlideApp.with(context).asDrawable().load(R.drawable.icon_headline_play).diskCacheStrategy(DiskCacheStrategy.ALL).into(findViewById<ImageView>(R.id.itemPlayIcon))
                    } else {
                        findViewById<ImageView>(R.id.itemPlayIcon).setImageResource(R.drawable.home_icon_headline_audio_press)
                    }
                    findViewById<IGCTextView>(R.id.itemTitle).setTextColorResource(R.color.color_FF5F2E)
                } else {
                    findViewById<ImageView>(R.id.itemPlayIcon).visibility = View.GONE
                    // A non-current row uses the lighter colour when the boolean stored under
                    // "key_play_end_audio_pre_" plus this audio id is set, and the default dark
                    // colour otherwise.
                    if (PreferenceStore(context, "dd.juvenile.audio.speed").getBoolean(
                            "key_play_end_audio_pre_" + item.strAudioId
                        )
                    ) {
                        findViewById<IGCTextView>(R.id.itemTitle).setTextColorResource(R.color.color_A1A1B3)
                    } else {
                        findViewById<IGCTextView>(R.id.itemTitle).setTextColorResource(R.color.color_3D3D4D)
                    }
                }

                onViewClick {
                    // Tapping the current row only resumes it when paused and never pauses it, so
                    // a second tap on a playing row changes nothing in the player.
                    if (PlayerManager.getInstance().isCurrentAudio(item.strAudioId)) {
                        if (!PlayerManager.getInstance().isPlaying2())
                            PlayerManager.getInstance().resume()
                    } else {
                        if (PlayerManager.getInstance().isPlaying2())
                            PlayerManager.getInstance().pause2()
                        // The player is torn down before skipToPlay2 gets the adapter position, so
                        // row order must match the player's own list for the right audio to start.
                        PlayerManager.getInstance().onDestroy()
                        PlayerManager.getInstance().skipToPlay2(adapterPosition)
                    }
                    itemClick()
                }
                // The status is read again on every bind, so a recycled view never shows the state
                // of the item it held before.
                findViewById<DownloadStatusView>(R.id.itemDownloadIcon).setState(IGCAudioDownloader.getAudioStatus(item.strAudioId, item.audioType))
                findViewById<DownloadStatusView>(R.id.itemDownloadIcon).onViewClick {
                    if (item.audioType == 301 || item.audioType == 300) {
                        val downloader = IGCAudioDownloader()
                        downloader.startAudioDownload(context, item)
                    } else {
                        // Other types check purchase by groupId as it stands. Type 400 uses the
                        // current read plan's id, or the first id split from groupId when there is
                        // no plan.
                        var id = item.groupId
                        if (item.audioType == 400) {
                            val dataInfo = ReadPlanManager.getCurrentPlanInfo()
                            id = (dataInfo?.readPlanId ?: GroupIdHelper.splitFirstId(item.groupId)).toString()
                        }
                        baseService.checkProductIfBuy(id, item.audioType).unwrapDataChecked().subscribe(Consumer<CourseIfBuyBean> { bean ->
                            if (bean.ifBuy == 1) {
                                val downloader = IGCAudioDownloader()
                                downloader.startAudioDownload(context, item)
                            } else {
                                ToastUtil.showToast(context.getString(R.string.dd_download_un_purchase))
                            }
                        }, object : NetErrorHandler() {
                            override fun onCommonError(message: String?) {
                                message?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            }
        }

    }
}
