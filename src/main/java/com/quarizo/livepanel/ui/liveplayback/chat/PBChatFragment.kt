/*
 * Shows a room's chat messages in a RecyclerView and keeps the list current by subscribing to the
 * room's chat data-change stream. The room and presenter must be set before onCreateView, because
 * initViews reads them once, and the context comes from onAttach. The subscription opened in
 * initViews is released in onDestroyView, so each new view gets a fresh one.
 */
package com.quarizo.livepanel.ui.liveplayback.chat

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixtavan.player.playback.PBRoom
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.liveplayback.adapter.PBMessageAdapter

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class PBChatFragment : Fragment(), PBChatContract.View {

    override fun setPresenter(presenter: PBChatContract.Presenter) {
        attachPresenter(presenter)
    }

    private var context: Context? = null
    private var presenter: PBChatPresenter? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PBMessageAdapter? = null
    private var room: PBRoom? = null
    private var chatSubscription: Subscription? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setRoom(room: PBRoom) {
        this.room = room
        // Read only for its side effect; the value is not kept.
        this.room!!.chatVM
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setContext(context)
    }

    /**
     * Below API 23 only this callback sets the context; from 23 the Context overload sets it
     * instead.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < 23) {
            setContext(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pb_chat, container, false)
        initViews(view)
        return view
    }

    override fun onDestroyView() {
        // Unsubscribing stops updates from reaching a destroyed view, and clearing the field lets
        // the next initViews store a new subscription.
        chatSubscription?.unsubscribe()
        chatSubscription = null
        super.onDestroyView()
    }

    private fun initViews(view: View) {
        // This throws if no context was attached, so it must run after onAttach.
        val c = this.context!!
        // The presenter is still null here if none was attached before the view was created.
        adapter = PBMessageAdapter(c, presenter)
        recyclerView = view.findViewById(R.id.rv_pb_fragment_chat)
        recyclerView?.layoutManager = LinearLayoutManager(c)
        recyclerView?.adapter = adapter
        if (room != null) {
            // Refresh the message list on the main thread whenever the chat data changes.
            chatSubscription = room!!.chatVM.observableOfNotifyDataChange.onBackpressureBuffer(
                1000L
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                adapter!!.replaceMessages(it)
                adapter!!.notifyDataSetChanged()
                // Jumps to the last item so the newest message is visible; for example, 5 messages
                // scroll to position 4.
                recyclerView?.scrollToPosition(adapter!!.itemCount - 1)
            }
        }
    }

    fun attachPresenter(presenter: PBChatContract.Presenter) {
        // This throws ClassCastException if the presenter is not a PBChatPresenter.
        this.presenter = presenter as PBChatPresenter?
    }
}
