/*
 * Shows the live room's chat in a RecyclerView and decides, on each new message, whether to follow
 * the newest message or leave the user's scroll position alone. A presenter must be attached
 * through setPresenter before initViews runs, because the adapter is built from chatPresenter.
 * Presenter callbacks either scroll to the end or, once the user has scrolled up, show
 * hasMoreMsgButton instead. The scroll listener and the button's click clear that state again. The
 * presenter can also show or hide the private chat banner and hide the list for clear-screen mode.
 */
package com.quarizo.livepanel.ui.watchlive.chat

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.baijiahulian.common.utils.DisplayUtils
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.utils.LinearLayoutWrapManager
import com.quarizo.livepanel.ui.watchlive.base.BaseFragment
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import org.jetbrains.anko.runOnUiThread

class ChatFragment : BaseFragment(), ChatContract.View {
    /**
     * Goes through attachPresenter so that the fragment's own reference and the base class binding
     * stay in step.
     */
    override fun setPresenter(presenter: ChatContract.Presenter?) {
        this.attachPresenter(presenter)
    }

    private var recyclerView: RecyclerView? = null
    private var messageAdapter: MessageAdapter? = null
    private var chatPresenter: ChatContract.Presenter? = null


    private var layoutManager: LinearLayoutManager? = null
    /**
     * Readable from outside but assigned only in initViews.
     */
    var halfTransparentDrawable: ColorDrawable? = null
        private set
    var thresholdPx: Int = 0
        private set
    @ColorInt
    var chatTextColor: Int = 0
        private set
    /**
     * Refreshed on every scroll event and compared with the last item index once scrolling
     * settles.
     */
    var lastVisiblePosition: Int = 0
    // Set once the user scrolls up; new messages then reveal the button instead of auto-scrolling.
    private var scrolledUp: Boolean = false
    private var hasMoreMsgButton: ImageView? = null

    fun resetScrolledUp() {
        scrolledUp = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        hostContext?.let {
            val color: Int = ContextCompat.getColor(it, R.color.live_half_transparent)
            halfTransparentDrawable = ColorDrawable(color)
        }
        // Density is truncated before multiplying: a density of 2.75 gives 32 * 2 = 64 px rather
        // than 88.
        thresholdPx = 32 * DisplayUtils.getScreenDensity(hostContext).toInt()
        // The text colour is picked once from the orientation at setup, so a later rotation
        // changes it only if initViews runs again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hostContext?.let { chatTextColor = ContextCompat.getColor(it, R.color.live_chat_text) }
        } else {
            hostContext?.let { chatTextColor = ContextCompat.getColor(it, R.color.primary_text) }
        }

        hostContext?.run {
            // Throws if no presenter was attached before the views are initialised.
            messageAdapter = MessageAdapter(this@ChatFragment, this, chatPresenter!!)
            layoutManager = LinearLayoutWrapManager(this) as LinearLayoutManager
            layoutManager?.orientation = LinearLayoutManager.VERTICAL
            hasMoreMsgButton = viewHelper?.findCachedView(R.id.hasMoreMsgButton)?.view as ImageView
            recyclerView = viewHelper?.findCachedView(R.id.fragment_chat_recycler)?.view as RecyclerView
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = messageAdapter
            recyclerView?.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            val childCount = recyclerView.layoutManager?.childCount
                            // Index of the last item: 10 items give 9. An empty list gives -1, and
                            // the childCount check below then fails anyway.
                            val itemCount = recyclerView.layoutManager?.itemCount!! - 1
                            // The user counts as back at the bottom only when scrolling has
                            // stopped and the final item is visible. Only then is the button
                            // hidden and auto-scroll resumed.
                            if (childCount!! > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == itemCount) {
                                hasMoreMsgButton?.visibility = View.GONE
                                scrolledUp = false
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // Only an upward step of more than 5 dp in one event sets scrolledUp,
                            // so small jitters do not stop auto-scrolling. Downward scrolling
                            // never clears it here.
                            if (dy < -DisplayUtils.dip2px(hostContext, 5f)) {
                                scrolledUp = true
                            }
                        }
                    }
            )
            // Refreshes the list, jumps to the end and goes back to auto-scroll mode.
            hasMoreMsgButton?.setOnClickListener {
                messageAdapter?.notifyDataSetChanged()
                recyclerView?.smoothScrollToPosition(messageAdapter!!.itemCount)
                hasMoreMsgButton?.visibility = View.GONE
                scrolledUp = false
            }
        }
        // Ending the private chat is left to the presenter, which is expected to call
        // showNoPrivateChat.
        viewHelper?.findCachedView(R.id.fragment_chat_private_end_btn)?.setClickListener { chatPresenter?.endPrivateChat() }
    }

    override fun setIsReadTeach(isReadTeach: Boolean) {
        chatPresenter?.setIsReadTeach(isReadTeach)
    }

    override fun notifyDataChanged() {
        hostContext?.run {
            // Posted to the UI thread, so callers may invoke this from any thread.
            runOnUiThread {
                messageAdapter?.notifyDataSetChanged()
                if (scrolledUp) {
                    hasMoreMsgButton?.visibility = View.VISIBLE
                } else {
                    recyclerView?.smoothScrollToPosition(messageAdapter!!.itemCount)
                }
            }
        }
    }

    override fun smoothScrollToPosition() {
        hostContext?.run {
            runOnUiThread {
                // Scrolls even when the user had scrolled up, but scrolledUp is left set.
                hasMoreMsgButton?.visibility = View.GONE
                recyclerView?.smoothScrollToPosition(messageAdapter!!.itemCount)
            }
        }
    }

    override fun clearScreen() {
        // INVISIBLE keeps the list's layout space, so the surrounding views do not shift.
        recyclerView?.visibility = View.INVISIBLE
    }

    override fun unClearScreen() {
        recyclerView?.visibility = View.VISIBLE
    }

    override fun notifyItemChange(position: Int) {
        messageAdapter?.notifyItemChanged(position)
    }

    /**
     * Unlike notifyDataChanged, this is not posted to the UI thread, so callers must already be on
     * it.
     */
    override fun notifyItemInserted(position: Int) {
        messageAdapter?.notifyItemInserted(position)
        if (scrolledUp) {
            hasMoreMsgButton?.visibility = View.VISIBLE
        } else {
            recyclerView?.smoothScrollToPosition(messageAdapter!!.itemCount)
        }
    }

    override fun showHavingPrivateChat(privateChatUser: IUserModel) {
        viewHelper?.findCachedView(R.id.fragment_chat_private_status_container)?.show()
        viewHelper?.findCachedView(R.id.fragment_chat_private_user)?.setText(getString(R.string.live_room_private_chat_with_name, privateChatUser.name))
    }

    override fun showNoPrivateChat() {
        viewHelper?.findCachedView(R.id.fragment_chat_private_status_container)?.hide()
    }

    /**
     * Keeps a typed reference for this fragment's own calls and hands the same presenter to the
     * base class.
     */
    fun attachPresenter(presenter: ChatContract.Presenter?) {
        chatPresenter = presenter
        super.bindPresenter(presenter)
    }
}
