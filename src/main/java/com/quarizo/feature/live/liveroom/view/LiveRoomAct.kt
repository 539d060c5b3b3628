/*
 * Opens the live room in three steps. onCreate reads and checks the intent extras, subscribes to
 * the view model's room signals, then builds an IGCLive whose callback runs setupRoom on success
 * or finishes the page on failure. setupRoom hands that same IGCLive to the view model, to
 * SendMessageActivity and to the slides, chat and answer fragments. It also ties the answer
 * frame's visibility to the answer fragment. onDestroy requests the mini player for the room, then
 * stops the log session, clears the send screen's room and releases the IGCLive.
 */
package com.quarizo.feature.live.liveroom.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarizo.feature.live.LiveBaseActivity
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.pannel.LivePannelView
import com.quarizo.feature.live.liveroom.view.answer.AnswerFragment
import com.quarizo.feature.live.liveroom.view.chat.LiveChatFragment
import com.quarizo.feature.live.liveroom.view.chat.messagesend.SendMessageActivity
import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment
import com.quarizo.feature.live.liveroom.viewmodel.LiveRoomVM
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.InitCallBack
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.luojilab.router.facade.annotation.RouteNode

/**
 * The live room (route live.drasazo.com/live/liveroom, opened by LivePanelRouterAdapter with the
 * room id and sign, or by the mini bar through CheckLiveRoomActivity): it enters the room and
 * shows the slides, the chat and the question card; its view model follows the room's signals
 * (class start/end, volume, kick-out) and the system volume.
 */
@RouteNode(desc = "自研直播间", path = "/live/liveroom")
class LiveRoomAct : LiveBaseActivity() {

    /**
     * Each params_ field is filled from the intent extra of the same name. The title and logo may
     * also be filled later from the schedule info.
     */
    var params_uuid: String = ""
    var params_section_pid: String = ""
    var params_roomid: String = ""
    var params_sign: String = ""
    var params_title: String = ""
    var params_course_logo: String = ""

    private var liveRoom: IGCLive? = null
    private var chatFragment: LiveChatFragment? = null

    internal val liveRoomVM: LiveRoomVM by lazy {
        obtainViewModel(this@LiveRoomAct, LiveRoomVM::class.java)
    }

    override val layoutId: Int
        get() = R.layout.com_snddlive_live_room_act_layout

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves before any subscription or IGCLive is made when a required extra is missing.
        if (!readIntentExtras()) {
            finish()
            return
        }
        subscribe()
        val pannel = findViewById<LivePannelView>(R.id.livePannel)
        pannel.setTitle(params_title)
        pannel.setBackClickListener(object : LivePannelView.BackClickListener {
            override fun onBackClickListener() {
                finish()
            }
        })
        val user = UserManager.instance.currentUser
        // Missing user id and name are sent as empty strings. The room is set up only from the
        // callback below, not here.
        liveRoom = IGCLive.Builder(application)
                .setUserId(user?.pid ?: "")
                .setName(user?.nickName ?: "")
                .setAvatar(user?.userHeadUrl.toString())
                .setRoomId(params_roomid)
                .setSign(params_sign)
                .setCourseId(params_uuid)
                .setScheduleId(params_section_pid)
                .setMode("MODE_LIVE")
                .setCallBack(object : InitCallBack {
                    override fun onSuccess(scheduleInfo: ScheduleInfoBean) {
                        // The room's callers pass no logo: the mini bar shows the lesson's slide
                        // cover, as the playback's does (PlayBackVM.showMiniPlayer).
                        if (TextUtils.isEmpty(params_course_logo) && scheduleInfo.pptDefaultImg != null) {
                            params_course_logo = scheduleInfo.pptDefaultImg
                        }
                        if (TextUtils.isEmpty(params_title) && scheduleInfo.chapterTitle != null) {
                            params_title = scheduleInfo.chapterTitle
                            pannel.setTitle(params_title)
                        }
                        setupRoom()
                        // The loading cover is hidden only after the fragments have been added.
                        findViewById<View>(R.id.liveRoomLoading).visibility = View.GONE
                    }

                    override fun onFailed(code: String, msg: String) {
                        // On failure the message is shown and the page closes without adding any
                        // fragment.
                        showMessage(msg)
                        finish()
                    }
                })
                .build()
    }

    /** All of room id, sign, course and lesson are needed to enter the room. */
    private fun readIntentExtras(): Boolean {
        intent?.getStringExtra("params_uuid")?.let { params_uuid = it }
        intent?.getStringExtra("params_section_pid")?.let { params_section_pid = it }
        intent?.getStringExtra("params_roomid")?.let { params_roomid = it }
        intent?.getStringExtra("params_sign")?.let { params_sign = it }
        intent?.getStringExtra("params_title")?.let { params_title = it }
        intent?.getStringExtra("params_course_logo")?.let { params_course_logo = it }
        // Returns false if any of the four values is empty; for example, a missing sign alone ends
        // the page.
        return !(TextUtils.isEmpty(params_uuid) || TextUtils.isEmpty(params_section_pid)
                || TextUtils.isEmpty(params_roomid) || TextUtils.isEmpty(params_sign))
    }

    private fun subscribe() {
        // Another device entered the room with this account: this one leaves.
        liveRoomVM.subscribeNoStatus<String>("KICT_OUT_BY_OTHER").subToForever {
            ToastUtil.showToast("您的账号已在其他设备进入直播间")
            finish()
        }
        // The end of the class only shows a notice, and the page stays open.
        liveRoomVM.subscribeNoStatus<String>("end_class").subToForever {
            ToastUtil.showToast("直播已结束")
        }
        // This signal closes the page without showing a notice.
        liveRoomVM.subscribeNoStatus<String>("ACTION_GO_TO_IXTAVAN").subToForever {
            finish()
        }
    }

    private fun setupRoom() {
        // Does nothing when no IGCLive is held.
        val live = liveRoom ?: return
        liveRoomVM.setLiveRoom(live)
        liveRoomVM.subscribeSignals()
        liveRoomVM.stopJuvenilePlay(this)
        liveRoomVM.startLogReport(params_roomid, live.userId ?: "")
        // Handed over through a static setter because the send screen is a separate activity; it
        // is cleared again in onDestroy.
        SendMessageActivity.setLive(live)

        val ppt = PPTFragment().apply {
            setLiveRoom(live)
            // Taps on the slides go to a LiveRoomSignalClickListener built with the room and this
            // activity.
            signalTapClicklistener = LiveRoomSignalClickListener(live, this@LiveRoomAct)
        }
        addFragment(R.id.flLivePPT, ppt)

        val chat = LiveChatFragment().apply { setLiveRoom(live) }
        chatFragment = chat
        addFragment(R.id.flLiveChat, chat)

        val answer = AnswerFragment().apply {
            setLiveRoom(live)
            setCourseInfo(params_uuid, params_section_pid)
        }
        addDispose(answer.enableSubmitSubject.subscribe({ visible ->
            findViewById<View>(R.id.flLiveAnswer).visibility = if (visible) View.VISIBLE else View.INVISIBLE
            liveRoomVM.setAnswerVisible(visible)
        }, { it.printStackTrace() }))
        addFragment(R.id.flLiveAnswer, answer)
    }

    /** Shows (true) or hides the room's control panel (title, back, network). */
    fun toggleLivePannel(show: Boolean) {
        findViewById<LivePannelView>(R.id.livePannel).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        if (!TextUtils.isEmpty(params_roomid)) {
            // The mini player is requested before super.onDestroy, with the course, lesson, title
            // and logo. The title and logo may have been filled from the schedule info.
            liveRoomVM.showMiniPlayer(params_uuid, params_section_pid, params_title, params_course_logo, 1)
        }
        super.onDestroy()
        // After super.onDestroy, the log session, the send screen's room and the IGCLive are torn
        // down in that order.
        ReporterLiveLogBase.instance.stopSession()
        SendMessageActivity.setLive(null)
        liveRoom?.release()
    }
}
