/*
 * Shows the live room's chat in a RecyclerView and tracks the chat-mute state. A
 * LiveMessageAdapter reads the list back through getCount and getMessage. initView wires the list,
 * the scroll tracking, the buttons and a refresh processor. initData then subscribes to the room's
 * "im" messages and to four "signal" streams that turn room-wide and personal mutes on and off.
 * The isIdle flag decides whether new messages auto-scroll or only reveal hasMoreMsgButton, and
 * forbiddenAll and forbiddenSignal together decide the mute banner text and the LiveRoomState
 * flag.
 */
package com.quarizo.feature.live.component.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.baijiahulian.common.utils.DisplayUtils
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.liveroom.view.chat.messagesend.SendMessageActivity
import com.quarizo.feature.live.utils.LiveRoomState
import com.quarizo.feature.live.utils.LinearLayoutWrapManager
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.snddlive.adapter.signal2.SignalPublisher
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.report.ReportLiveSWStatus
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.services.LiveChatService
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.drasazo.creator.AppDelegate
import com.orhanobut.logger.Logger

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor


class LiveChatView : CompBaseView {

    /**
     * Built with this view, so the adapter reads its item count and items through getCount and
     * getMessage below.
     */
    internal var adapter: LiveMessageAdapter? = null
    /**
     * Set by the forbid-all-on signal and cleared by forbid-all-off; the personal-unmute handler
     * checks it to keep the banner when a room-wide mute still holds.
     */
    private var forbiddenAll: Boolean = false//是否全员禁言
    /**
     * Set and cleared by the personal mute signals; the room-wide unmute handler checks it.
     */
    private var forbiddenSignal: Boolean = false//是否被禁言
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Becomes true when one onScrolled call moves upward by more than 5dp. While it is true, new
     * messages show hasMoreMsgButton instead of scrolling the list.
     */
    internal var isIdle: Boolean = false//是否闲置
    /**
     * When true, getCount and getMessage expose only teacher, assistant and own messages.
     */
    private var isReadTeach: Boolean = false//是否仅看老师
    private var forbidAllChat: Disposable? = null//全禁signal
    private var forbidSingleChat: Disposable? = null//个人禁言signal

    /**
     * 滑动到的position
     */
    private var lastVisibleItemPosition = 0

    /**
     * Holds every accepted message in arrival order, whatever isReadTeach is, because the
     * teacher-only filter is applied when reading. Toggling the mode therefore never drops
     * messages.
     */
    internal var chatList: MutableList<IGCIMMessage> = arrayListOf() //聊天消息

    /**
     * Filled only in debug mode by textSignal and dumped into textSignal on a long press.
     */
    internal var signalList: ArrayList<String> = arrayListOf()//所有信令消息

    /**
     * Holds dropRole from the forbid-all-on payload. While it is not -1, incoming student messages
     * from other users are not stored, and forbid-all-off resets it.
     */
    private var dropChatUseType = -1 //-1 表示未限制学员发言

    /**
     * Any emitted string triggers notifyDataChanged(false) plus a smooth scroll; the value itself
     * is ignored.
     */
    val notifyPublish = PublishProcessor.create<String>()//adapter 刷新item

    /**
     * The shorter constructors pass null attrs and a zero style attribute down to the
     * three-argument one.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        adapter = LiveMessageAdapter(this)
        mLayoutManager = LinearLayoutWrapManager(context)
        if (mLayoutManager != null) {
            mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        }
        val textSignal = findViewById<IGCTextView>(R.id.textSignal)
        // The debug signal log can be longer than the view, so it gets its own scrolling.
        textSignal.movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<RecyclerView>(R.id.rcChat).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rcChat).adapter = adapter

        findViewById<RecyclerView>(R.id.rcChat).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // pastVisibleItems is the last adapter index; with 20 items it is 19.
                val visibleItemCount = recyclerView.layoutManager?.childCount
                val totalItemCount = recyclerView.layoutManager?.itemCount
                val pastVisibleItems = totalItemCount!! - 1
                if (visibleItemCount!! > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The user has scrolled back to the newest message, so the "more messages"
                        // button is hidden and auto-scroll resumes.
                        if (lastVisibleItemPosition == pastVisibleItems) {
                            val hasMoreMsgButton = findViewById<ImageView>(R.id.hasMoreMsgButton)
                            hasMoreMsgButton?.visibility = View.GONE
                            isIdle = false
                        }
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because mLayoutManager, a LinearLayoutManager, was attached
                // above.
                lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Upward scrolling gives negative dy. At density 2 the threshold is -10px, so a dy
                // of -12 marks the list idle and -8 does not.
                if (dy < -DisplayUtils.dip2px(mContext, 5f)) {
                    isIdle = true
                }
            }
        })
        // Jumps to the newest messages on demand and clears isIdle, so later arrivals auto-scroll
        // again.
        findViewById<ImageView>(R.id.hasMoreMsgButton)?.setOnClickListener {
            adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(adapter!!.itemCount)
            findViewById<ImageView>(R.id.hasMoreMsgButton)?.visibility = View.GONE
            isIdle = false
        }
        findViewById<ImageView>(R.id.tvReadTeacher).setOnClickListener {
            readTeacherAndAllSwitch()
        }

        // Both branches open SendMessageActivity the same way, after handing it the live object
        // with setLive. Debug builds add a long press that dumps the recorded signals.
        if (!AppDelegate.isDebugMode()) {
            findViewById<IGCTextView>(R.id.tvInputChat).setOnClickListener {
                SendMessageActivity.setLive(mIGCLive)
                it.context.startActivity(Intent(it.context, SendMessageActivity::class.java))
            }
        } else {
            // 长按显示收到的信令记录
            findViewById<IGCTextView>(R.id.tvInputChat).setOnLongClickListener {
                findViewById<IGCTextView>(R.id.textSignal).visibility = View.VISIBLE
                findViewById<IGCTextView>(R.id.textSignal).text = ""
                // Iterates a copy because the signal subscription keeps appending to signalList.
                for (signal in signalList.toList()) {
                    findViewById<IGCTextView>(R.id.textSignal).append(signal + "\n")
                }
                // Returning true consumes the long press, so the click handler does not also fire.
                true
            }
            findViewById<IGCTextView>(R.id.tvInputChat).setOnClickListener {
                SendMessageActivity.setLive(mIGCLive)
                it.context.startActivity(Intent(it.context, SendMessageActivity::class.java))
            }
        }
        // Tapping the debug log hides it again.
        findViewById<IGCTextView>(R.id.textSignal).setOnClickListener {
            findViewById<IGCTextView>(R.id.textSignal).visibility = View.GONE
        }


        findViewById<IGCTextView>(R.id.tvForbidden).setOnClickListener(ForbiddenNoticeClickListener)

        // Refresh requests from notifyPublish are delivered through flowableSchedulers; errors go
        // to ChatRefreshErrorIgnorer rather than ending the view.
        val disposable = notifyPublish.compose(RxTransformers.flowableSchedulers()).subscribe(
                Consumer<String> {
                    notifyDataChanged(false)
                    smoothScrollToPosition()
                },
                ChatRefreshErrorIgnorer
        )
        // Registered with addDispose, unlike forbidAllChat and forbidSingleChat, which
        // onDetachedFromWindow disposes directly.
        addDispose(disposable)

        findViewById<View>(R.id.viewForbiddenChat).setOnClickListener(ForbiddenChatClickTracker)

    }

    /**
     * Flips isReadTeach and the toggle icon, then clears isIdle so the refresh scrolls instead of
     * only showing the button. Entering teacher-only mode smooth-scrolls with immediately = true;
     * leaving it jumps to the last item.
     */
    private fun readTeacherAndAllSwitch() {
        if (!isReadTeach) {
            isReadTeach = true
            findViewById<ImageView>(R.id.tvReadTeacher).setImageResource(R.mipmap.live_chat_read_all)
        } else {
            isReadTeach = false
            findViewById<ImageView>(R.id.tvReadTeacher).setImageResource(R.mipmap.live_chat_read_teach)
        }
        /*重置位置信息*/
        setIdle()
        // 通知刷新
        if (!isReadTeach) {
            Logger.e("已打开只看老师消息")
            notifyDataChanged(false)
        } else {
            Logger.e("已打开查看全部消息")
            notifyDataChanged(true)
        }
    }

    /**
     * Subscribes only when mIGCLive is set; without it the view receives no messages or mute
     * signals.
     */
    override fun initData() {
        val igcLive = mIGCLive
        if (igcLive != null) {
            val liveChatService = igcLive.getService("im") as LiveChatService
            val disposable =
                    liveChatService?.getRoomMessages()
                            ?.observeOn(LiveRxSchedulers.MainThread.scheduler())
                            ?.let {
                                it.cacheErrorSubScribe {
                                    // Comparing the visible count before and after the add decides
                                    // whether to notify an insert. In teacher-only mode with 5 of
                                    // 12 messages visible, another student's message grows
                                    // chatList to 13 while getCount stays 5, so nothing is
                                    // notified.
                                    val countBefore = getCount()
                                    when (it.iGCUserModel.userType) {
                                        IGCUserType.STUDENT -> {
                                            // A student message is stored when no student
                                            // restriction is active or when it is the current
                                            // user's own message.
                                            if (!(dropChatUseType != -1 && it.iGCUserModel.userId != getCurrentUserId())) {
                                                this.chatList.add(it)
                                            }
                                        }
                                        IGCUserType.TEACHER -> this.chatList.add(it)
                                        IGCUserType.ASSISTANT -> this.chatList.add(it)
                                        else -> this.chatList.add(it)
                                    }
                                    // Debug-only hook; see testQuiz.
                                    testQuiz(it.content.orEmpty())
                                    if (getCount() > countBefore) {
                                        notifyItemInserted(getCount() - 1)
                                    }
                                    // The current user's own message is always brought into view,
                                    // even while idle, and the smooth scroll also hides the
                                    // button.
                                    if (chatList.size > 0 && chatList[chatList.size - 1].iGCUserModel.userId == getCurrentUserId()) {
                                        smoothScrollToPosition()
                                    }
                                }
                            }
            disposable?.let { addDispose(it) }

            textSignal()

            //全员禁言
            val iGCSignalServices = igcLive.getService("signal") as IGCSignalServices
            /*全禁*/
            iGCSignalServices?.transformSignal(LiveSignal.forbidAllOn())
                    ?.compose(RxTransformers.flowableSchedulers())
                    ?.let {
                        it.cacheErrorSubScribe {
                            try {
                                // An empty payload gives a null bean. A parse error is printed and
                                // skipped, so the mute below is still applied with dropChatUseType
                                // unchanged.
                                val gsonString = it.model.content
                                val bean =
                                        if (TextUtils.isEmpty(gsonString)) null
                                        else GsonInstance.gson.fromJson(gsonString, DropMessageBean::class.java)
                                if (bean != null && bean.dropRole != null) {
                                    dropChatUseType = bean.dropRole!!
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            forbiddenAll = true
                            LiveRoomState.setForbidden(true)
                            findViewById<IGCTextView>(R.id.tvForbidden).text = "全员禁言中"
                            showAndHideForbidden(true)
                            ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).turnOffMessage()
                        }
                    }?.let { addDispose(it) }

            //解禁
            iGCSignalServices?.transformSignal(LiveSignal.forbidAllOff())
                    ?.compose(RxTransformers.flowableSchedulers())
                    ?.let {
                        it.cacheErrorSubScribe {
                            // Lifting the room-wide mute always clears the student restriction.
                            // The banner disappears only if no personal mute remains; otherwise it
                            // switches to the personal text.
                            forbiddenAll = false
                            dropChatUseType = -1
                            if (forbiddenSignal.not()) {
                                LiveRoomState.setForbidden(false)
                                showAndHideForbidden(false)
                                ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).turnOnMessage()
                            } else {
                                //解除全禁，而被禁言
                                LiveRoomState.setForbidden(true)
                                findViewById<IGCTextView>(R.id.tvForbidden).text = "您已被禁言"
                                showAndHideForbidden(true)
                            }
                        }
                    }?.let { addDispose(it) }
            /*个人禁言*/
            iGCSignalServices?.transformSignal(LiveSignal.forbidSingleOn())
                    ?.compose(RxTransformers.flowableSchedulers())
                    ?.filter(ForbidSingleOnFilter<Any>(igcLive))
                    ?.let {
                        it.cacheErrorSubScribe {
                            forbiddenSignal = true
                            LiveRoomState.setForbidden(true)
                            findViewById<IGCTextView>(R.id.tvForbidden).text = "您已被禁言"
                            showAndHideForbidden(true)
                            ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).turnOffMessage()
                        }
                    }?.let { addDispose(it) }

            //解禁
            iGCSignalServices?.transformSignal(LiveSignal.forbidSingleOff())
                    ?.compose(RxTransformers.flowableSchedulers())
                    ?.filter(ForbidSingleOffFilter<Any>(igcLive))
                    ?.let {
                        it.cacheErrorSubScribe {
                            // Mirrors the room-wide unmute: the banner stays, with room-wide text,
                            // while forbiddenAll is still set.
                            forbiddenSignal = false
                            if (forbiddenAll.not()) {
                                LiveRoomState.setForbidden(false)
                                showAndHideForbidden(false)
                                ReporterLiveLogBase.create(ReportLiveSWStatus::class.java).turnOnMessage()
                            } else {
                                //解除个人禁言，但是存在全员禁言
                                LiveRoomState.setForbidden(true)
                                findViewById<IGCTextView>(R.id.tvForbidden).text = "全员禁言中"
                                showAndHideForbidden(true)
                            }
                        }
                    }?.let { addDispose(it) }
            //设置仅看老师
            val iGCLiveRoomInfoHolder = igcLive.roomInfoHolder
            val scheduleInfoBean = iGCLiveRoomInfoHolder?.scheduleInfo

            // With openClassFlag 1 the view starts in teacher-only mode. Calling the toggle once
            // works because isReadTeach starts false.
            if (scheduleInfoBean != null && scheduleInfoBean.openClassFlag == 1) {
                readTeacherAndAllSwitch()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_chat
    }

    @Keep
    data class DropMessageBean(var dropRole: Int?)

    /**
     * In debug builds a message starting with the marker forwards the text after it. For marker +
     * "abc", split gives ["", "abc"] and "abc" is sent; text after a second marker is dropped.
     */
    private fun testQuiz(content: String) {
        if (AppDelegate.isDebugMode()) {
            if (content.startsWith("*#igclive#*")) {
                SignalPublisher.instance.sendQuestion(content.split("*#igclive#*")[1])
            }
        }
    }

    /**
     * Debug only: each signal is logged with id, cmdName and roomId, stamped with the time of
     * receipt rather than a time carried by the signal.
     */
    private fun textSignal() {
        if (AppDelegate.isDebugMode()) {
            val igcLive = mIGCLive
            if (igcLive != null) {
                (igcLive.getService("signal") as IGCSignalServices)?.getMessageFlow()
                        ?.let {
                            it.cacheErrorSubScribe {
                                this.signalList.add("信令id：" + it.id + "--信令名称:" + it.cmdName + "--房间号:" + it.roomId + "--时间:" + System.currentTimeMillis())
                            }
                        }?.let { addDispose(it) }
            }
        }
    }

    private fun setIdle() {
        isIdle = false
    }

    /**
     * Recomputes the filter on every call, so the cost grows with chatList. The predicate must
     * stay identical to getMessage's.
     */
    fun getCount(): Int {
        return if (isReadTeach) {
            this.chatList.filter {
                (it.iGCUserModel.userType == IGCUserType.TEACHER
                        || it.iGCUserModel.userType == IGCUserType.ASSISTANT
                        || it.iGCUserModel.userId == getCurrentUserId()
                        )

            }.size
        } else {
            this.chatList.size
        }
    }

    /**
     * Uses the same filter as getCount, so adapter positions line up. A position outside that
     * range throws IndexOutOfBoundsException.
     */
    fun getMessage(position: Int): IGCIMMessage {
        return if (isReadTeach) {
            this.chatList.filter {
                (it.iGCUserModel.userType == IGCUserType.TEACHER
                        || it.iGCUserModel.userType == IGCUserType.ASSISTANT
                        || it.iGCUserModel.userId == getCurrentUserId()
                        )

            }[position]
        } else {
            this.chatList[position]
        }
    }

    /**
     * Null when no live object is attached, so userId comparisons then never match.
     */
    fun getCurrentUserId(): String? {
        return mIGCLive?.userId
    }

    /**
     * Always refreshes everything first. It then shows the button when idle, smooth-scrolls when
     * immediately is set, and otherwise jumps straight to the last index, skipping an empty list.
     */
    private fun notifyDataChanged(immediately: Boolean) {
        adapter?.notifyDataSetChanged()
        if (isIdle) {
            findViewById<ImageView>(R.id.hasMoreMsgButton).visibility = View.VISIBLE
        } else if (immediately) {
            findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(adapter!!.itemCount)
        } else if (adapter!!.itemCount > 0) {
            findViewById<RecyclerView>(R.id.rcChat).scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    private fun smoothScrollToPosition() {
        findViewById<ImageView>(R.id.hasMoreMsgButton)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(adapter!!.itemCount)
    }

    /**
     * Lets outside code redraw one item after its message changes in place.
     */
    fun notifyItemChange(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * position is the new last index of the visible list. Idle users get the button; otherwise the
     * list scrolls to the end.
     */
    private fun notifyItemInserted(position: Int) {
        adapter?.notifyItemInserted(position)
        if (isIdle) {
            findViewById<ImageView>(R.id.hasMoreMsgButton).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rcChat).smoothScrollToPosition(adapter!!.itemCount)
        }
    }


    override fun onDetachedFromWindow() {
        // Disposes the two stored subscriptions; the others were registered through addDispose.
        super.onDetachedFromWindow()
        forbidAllChat?.dispose()
        forbidSingleChat?.dispose()
        // An empty string is emitted to whoever listens on the send subject, and the shared
        // LiveRoomState (with its chat-forbidden flag) is released along with the view.
        SendMessageActivity.forceFinishObseval.onNext("")
        LiveRoomState.release()
    }

    private fun showAndHideForbidden(isShow: Boolean) {
        if (isShow) {
            findViewById<IGCTextView>(R.id.tvForbidden).visibility = View.VISIBLE
        } else {
            findViewById<IGCTextView>(R.id.tvForbidden).visibility = View.GONE
        }
    }

    /**
     * Shows or hides the overlay view that carries ForbiddenChatClickTracker.
     */
    fun setForBiddenChatEnable(enable: Boolean) {
        findViewById<View>(R.id.viewForbiddenChat).visibility = if (enable) View.VISIBLE else View.GONE
    }

}
