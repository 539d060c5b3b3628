/*
 * Shows playback chat history in a vertical RecyclerView. initViews builds the list views, then
 * subscribes on the main thread to two streams: the playback service's history, which replaces the
 * shared messages list and scrolls to the end, and a drag-video signal, which empties it.
 * getMessageCount and getMessage expose that list by position, so every change to it is followed
 * by notifyAdapter.
 */
package com.quarizo.feature.live.playback.view.chat

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.feature.live.LiveBaseFragment
import com.quarizo.feature.live.R
import com.quarizo.feature.live.utils.LinearLayoutWrapManager
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.LivePlaybackService
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.LiveRxSchedulers
import java.util.concurrent.TimeUnit

/**
 * <p>
 *     聊天窗口
 * </p>
 *
 *
 * @see [LiveBaseFragment]
 */
class PlaybackChatFragment : LiveBaseFragment() {


    override val layoutId: Int
        get() = R.layout.com_snddlive_fragment_live_pb_chat

    private var adapter: PlaybackMessageAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null

    /**
     * The one backing list for the chat rows; both subscriptions clear and refill it in place
     * instead of swapping in a new list.
     */
    private var messages: MutableList<IGCIMMessage> = mutableListOf()

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        adapter = PlaybackMessageAdapter(this)
        // The views are only set up when attachedContext is non-null; otherwise recyclerView stays
        // null and later scroll calls do nothing.
        attachedContext?.let {
            layoutManager = LinearLayoutWrapManager(it)
            layoutManager?.orientation = LinearLayoutManager.VERTICAL
            recyclerView = rootView?.findViewById(R.id.rcPbFragmentChat)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
        igcLive?.let { live ->

            val pb = live.getService("play_back") as LivePlaybackService

            val chatService = live.getService("signal") as IGCSignalServices

            pb.getHistoryMessages().observeOn(LiveRxSchedulers.MainThread.scheduler())?.let { flow ->
                flow.cacheErrorSubScribe { list ->
                    messages.clear()
                    // Clear then addAll replaces rather than appends, so a second emission of 5
                    // messages leaves 5 rows, not 10.
                    messages.addAll(list)
                    notifyAdapter()
                    scrollToLatest()
                }?.let { addDisposable(it) }
            }

            // 收到该信令后清空聊天记录
            chatService.transformSignal(LiveSignal.signalDragVideoProcess)?.debounce(2000L, TimeUnit.MILLISECONDS)?.observeOn(LiveRxSchedulers.MainThread.scheduler())?.let { flow ->
                flow.cacheErrorSubScribe { signal ->
                    messages.clear()
                    // The signal is debounced by 2000 ms upstream, so drags less than 2 s apart
                    // cause one clear, after the last drag.
                    notifyAdapter()
                }
            }
        }
    }

    fun getMessageCount() = messages.size
    /**
     * Throws for any position outside 0 until getMessageCount().
     */
    fun getMessage(position: Int) = messages[position]

    private fun notifyAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun scrollToLatest() {
        adapter?.run {
            // With 10 items, this asks the list to scroll to position 10.
            val count = itemCount
            recyclerView?.smoothScrollToPosition(count)
        }
    }
}
