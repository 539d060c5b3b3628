/*
 * Shows a list of audio entries taken from a bean, lets the user play the whole list or a tapped
 * entry, and marks the entry that matches the player's current audio. render refills audioList,
 * which the adapter was given as its items, and then redraws every row. While the view is
 * attached, a player listener updates currentPlayAudio and triggers the same redraw on playlist,
 * play, pause and stop events. The binder and its holders are inner classes, so rows read the
 * outer view's currentPlayAudio and audioList directly.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.clickNoRepeat
import com.quarizo.core.models.AudioEntity
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.BroadcastCaptainBean
import com.quarizo.feature.home.view.BroadcastPlaylistManager
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.event.bean.BroadcastCaptionEvent
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.utils.TimeFormatUtils
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class IGCBroadcastCaptionView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


  private var bean: BroadcastCaptainBean? = null
  val audioList = mutableListOf<AudioEntity>()
  // This is read from the player when the view is constructed, so a row can already be marked
  // before any listener callback arrives.
  private var currentPlayAudio: AudioEntity? = PlayerManager.getInstance().currentAudio

  // The adapter is created on first access, which happens in init. It gets audioList as its items
  // and maps each AudioEntity to the inner binder.
  private val adapter: MultiTypeAdapter by lazy {
    MultiTypeAdapter().apply {
      items = audioList
      register(AudioEntity::class.java, BroadcastCaptionViewBinder())
    }
  }

  init {
    AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.widget_broadcast_caption, this, true)

    // Both click areas lead to the same route through toMore.
    findViewById<View>(R.id.tvMoreClickView).clickNoRepeat {
      toMore()
    }
    findViewById<View>(R.id.checkMoreClickView).clickNoRepeat {
      toMore()
    }

    findViewById<View>(R.id.ivPlayClickView).setOnClickListener {
      doPlayAudio()
    }

    findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

  }

  private fun toMore() {
    // The destination receives all of its flags as strings in this bundle.
    val bundle = Bundle()
    bundle.putString("worldNewsTitle", "少年头条")
    bundle.putString("worldNewsVisible", "1")
    bundle.putString("activityTitle", "少年头条")
    bundle.putString("captainVisible", "0")
    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
  }

  private fun doPlayAudio() {
    // This guard keeps audioList[0] below from throwing on an empty list.
    if (this.audioList.isEmpty()) {
      return
    }
    // Playback starts at the first entry with the whole list as the playlist. The field is set
    // before the player reports back, so the redraw marks that row at once.
    this.currentPlayAudio = this.audioList[0]
    BroadcastPlaylistManager.instance.playEntity(this.currentPlayAudio!!, this.audioList)
    notifyPlayingState()
  }

  // Every callback ends in a full redraw. currentPlaylist takes the playlist's current audio, or
  // null when the playlist is null. onStop clears the field so that no row matches.
  private val playerListenr = object : PlayerListenerAdapter() {
    override fun currentPlaylist(playlist: Playlist?) {
      currentPlayAudio = playlist?.currentAudio
      notifyPlayingState()
    }

    override fun onPlay() {
      notifyPlayingState()
    }

    override fun onPause() {
      notifyPlayingState()
    }

    override fun onStop() {
      this@IGCBroadcastCaptionView.currentPlayAudio = null
      notifyPlayingState()
    }
  }

  fun render(bean: BroadcastCaptainBean) {

    this.bean = bean
    // The existing list is cleared and refilled rather than replaced by a new list object.
    this.audioList.clear()

    this.audioList.addAll(bean.allFreeList.list)

    // The safe call skips the text when the layout has no tvCount view.
    findViewById<IGCTextView>(R.id.tvCount)?.text = bean.totalCountTip

    notifyPlayingState()
  }

  private fun notifyPlayingState() {
    // Rebinding every row runs setPlayAudioStyle again for each one, so the marked row follows
    // currentPlayAudio.
    adapter.notifyDataSetChanged()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The listener is added here and removed on detach, so callbacks arrive only while the view is
    // attached.
    PlayerManager.getInstance().addListener2(playerListenr)
    // After 200 ms, the play button's position in the window is read, and its y value
    // (location[1]) is posted on the default EventBus.
    postDelayed({
      val location = IntArray(2)
      findViewById<IGCCommonButton>(R.id.ivPlay).getLocationInWindow(location)
      EventBus.getDefault().post(BroadcastCaptionEvent(location[1]))
    }, 200)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    PlayerManager.getInstance().removeListener2(playerListenr)
  }


  // Because the binder is inner, it can use the outer view's list and current audio.
  inner class BroadcastCaptionViewBinder : IGCItemViewBinder<AudioEntity, BroadcastCaptionViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
      return ViewHolder(inflater.inflate(R.layout.widget_broadcast_caption_item,
          parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<AudioEntity>(view) {

      override fun onBind(item: AudioEntity) {

        setPlayAudioStyle(item)
        view.findViewById<IGCTextView>(R.id.tvAudioContent).text = item.audioTitle
        view.findViewById<IGCTextView>(R.id.tvAudioTime).text = TimeFormatUtils.formatDuration(item.audioDuration)
        // The listener is set on each bind. A tap plays this item within the full audioList and
        // reports the holder's adapter position.
        view.clickNoRepeat {
          BroadcastPlaylistManager.instance.playEntity(item, audioList)
          report(adapterPosition)
        }
      }

      private fun setPlayAudioStyle(item: AudioEntity) {
        // A row matches when the current audio's strAudioId equals the item's audioPid. If
        // currentPlayAudio is null, the left side is null and does not match any item with a
        // non-null audioPid.
        if (currentPlayAudio?.strAudioId == item.audioPid) {
          view.findViewById<LottieAnimationView>(R.id.ivAudioIcon).visibility = View.VISIBLE
          // A matched row animates and takes the highlight colour while the player is playing.
          // Otherwise its animation is paused.
          if (PlayerManager.getInstance().isPlaying2()) {
            view.findViewById<LottieAnimationView>(R.id.ivAudioIcon).playAnimation()
            view.findViewById<IGCTextView>(R.id.tvAudioContent).setTextColor(
                ContextCompat.getColor(context, R.color.color_FF5F2E))
          } else {
            view.findViewById<LottieAnimationView>(R.id.ivAudioIcon).pauseAnimation()
          }
        } else {
          view.findViewById<IGCTextView>(R.id.tvAudioContent).setTextColor(
              ContextCompat.getColor(context, R.color.color_41414D))
          view.findViewById<LottieAnimationView>(R.id.ivAudioIcon).visibility = View.GONE
        }
      }

    }

    /**
     * The row position is sent as a string, together with the title of currentPlayAudio rather
     * than the tapped item's title.
     */
    fun report(adapterPosition: Int) {
      Reporter.get(ReportHome::class.java).reportClick("少年头条_首页",
          adapterPosition.toString(),
          currentPlayAudio?.audioTitle, "",
          "首页", currentPlayAudio?.audioTitle)
    }
  }
}
