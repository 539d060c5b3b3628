/*
 * Runs one lesson's live room from the first request to exit. loadRoomInfo fetches the course bean
 * and enterRoom hands it to a LoadingFragment. Once the room has been set through setLiveRoom,
 * navigateToMain replaces the loading panel with the PPT and chat panels, adds the sign-in panel
 * when the course is known, and starts ActivityPresenter. The room, the course bean and the panel
 * fragments are shared state: leaveRoom clears them all before doReEnterRoom enters again, and
 * re-entry reuses the cached course when there is one. Most other methods are router callbacks
 * that toggle views, show messages, manage the answer panel, or attach the recorder's microphone
 * and camera after permission checks.
 */
package com.quarizo.livepanel.ui.watchlive.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.context.LPError
import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.models.imodels.IMediaControlModel
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel
import com.drasazo.creator.AppDelegate
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.livepanel.R
import com.quarizo.livepanel.service.DDLiveService
import com.quarizo.livepanel.ui.watchlive.activity.adapter.DefinitionAdapter
import com.quarizo.livepanel.ui.watchlive.activity.helpers.LiveShareHelper
import com.quarizo.livepanel.ui.watchlive.answer.AnswerFragment
import com.quarizo.livepanel.ui.watchlive.answer.AnswerPresenter
import com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport.PptAnswerSupportPresenter
import com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport.PptAnswerSupportView
import com.quarizo.livepanel.ui.watchlive.chat.ChatFragment
import com.quarizo.livepanel.ui.watchlive.chat.ChatPresenter
import com.quarizo.livepanel.ui.watchlive.chat.messagesent.MessageSendActivity
import com.quarizo.livepanel.ui.watchlive.dialog.LoadFailedDialog
import com.quarizo.livepanel.ui.watchlive.loading.LoadingFragment
import com.quarizo.livepanel.ui.watchlive.loading.LoadingPresenter
import com.quarizo.livepanel.ui.watchlive.ppt.PPTFragment
import com.quarizo.livepanel.ui.watchlive.signin.SignInFragment
import com.quarizo.livepanel.ui.watchlive.signin.SignInPresenter
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 百家云直播页: the BaiJia live room, opened through the route
 * "juvenile.dedao.livepanel/livepanel/livepanel/baijiayun" (livepanelUiRouter) with the course
 * (params_uuid), the lesson (params_section_pid) and its title (params_title). It asks the live
 * server for the room of the lesson, enters it through the loading panel, then shows the PPT and
 * the chat; the room's presenter (ActivityPresenter) reports the class, the teacher and the quizzes
 * to it. Its panels reach it as their router: the share helper shares from it, the room log is
 * posted from it and the PPT panel asks which view fills the room's background.
 */
@RouteNode(path = "/livepanel/livepanel/baijiayun", desc = "百家云直播页")
class LivePanelActivity : LiveRoomBaseActivity(), LiveRoomRouterListener {

    /**
     * The view shown full size behind the room's panels (the PPT's view or the teacher's video,
     * whichever is large); null until the room has put one there.
     */
    var backGroundView: View? = null

    /**
     * Read from the intent in onCreate. A missing extra becomes an empty string, which is still
     * sent to the server.
     */
    private var coursePid = ""
    private var sectionPid = ""

    /**
     * Set by the loading flow through setLiveRoom and cleared by leaveRoom and onDestroy.
     * navigateToMain does nothing while it is null.
     */
    private var room: LiveRoom? = null
    /**
     * Cached after the first successful room-info request and kept across re-entry, so
     * doReEnterRoom can skip the request.
     */
    private var liveCourse: LiveCourseBean? = null
    private val presenter = ActivityPresenter()
    private val shareHelper = LiveShareHelper()
    private var definitionAdapter: DefinitionAdapter? = null
    /**
     * The definitions offered, in list order; the label starts at the first one, Std. Low is not
     * offered, although getDenifitionName still names it.
     */
    private val definitions = listOf(LPConstants.VideoDefinition.Std, LPConstants.VideoDefinition.High,
            LPConstants.VideoDefinition.Super)

    private var loadingFragment: LoadingFragment? = null
    private var pptFragment: PPTFragment? = null
    private var chatFragment: ChatFragment? = null
    private var signInFragment: SignInFragment? = null
    /**
     * Typed as Fragment because it holds either an AnswerFragment or a PptAnswerSupportView;
     * setSurveyModel and finishCustomQuiz check which one it is.
     */
    private var answerFragment: Fragment? = null
    /**
     * Non-null only while an AnswerFragment from setSurveyModel is shown. showAnswerPanel clears
     * it, so starting a custom quiz always drops it.
     */
    private var answerPresenter: AnswerPresenter? = null
    private var speakInviteDialog: AlertDialog? = null
    /**
     * Kept so that a new request, or onDestroy, can dispose the pending one before its result
     * arrives.
     */
    private var roomInfoDisposable: Disposable? = null
    /**
     * Tells whether the right-hand chat column is shown; showAndHideDivider also checks it before
     * showing the divider.
     */
    private var chatExpanded = true

    private val liveService: DDLiveService =
            ServiceFactory.createService(DDLiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)

    override val liveRoom: LiveRoom?
        get() = room

    /**
     * False while no room or current user is known, because a null type never equals Teacher.
     */
    override val isCurrentUserTeacher: Boolean
        get() = room?.currentUser?.type == LPConstants.LPUserType.Teacher

    override val isTeacherOrAssistant: Boolean
        get() = isCurrentUserTeacher || room?.currentUser?.type == LPConstants.LPUserType.Assistant

    override fun onCreate(savedInstanceState: Bundle?) {
        // Panels of an earlier room are not restored: the room is entered anew.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_panel)
        coursePid = intent.getStringExtra("params_uuid") ?: ""
        sectionPid = intent.getStringExtra("params_section_pid") ?: ""
        findViewById<TextView>(R.id.tvLiveTitle).text = intent.getStringExtra("params_title") ?: ""
        // Registered before any fragment is added. The false flag means only fragments of this
        // activity's own manager are reported.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // The PPT fills the room's background (there is no teacher video in the big view).
                if (f === pptFragment) backGroundView = v
            }
        }, false)
        // initViews must run before loadRoomInfo. It gives the presenter and the share helper
        // their router and builds the definition list that selectDefinition later updates.
        initViews()
        loadRoomInfo()
    }

    private fun initViews() {
        presenter.setRouter(this)
        presenter.setContext(this)
        shareHelper.setRouterListener(this)
        findViewById<View>(R.id.ivLiveBack).setOnClickListener { onExit() }
        findViewById<View>(R.id.tvLiveChatInput).setOnClickListener {
            // The listener is a static of MessageSendActivity, so it is set again before each
            // start; onDestroy sets it back to null.
            MessageSendActivity.setRouterListener(this)
            startActivity(Intent(this, MessageSendActivity::class.java))
        }
        findViewById<View>(R.id.tvLiveHandUp).setOnClickListener { presenter.toggleRaiseHand() }
        findViewById<View>(R.id.tvLiveExpand).setOnClickListener {
            chatExpanded = !chatExpanded
            findViewById<View>(R.id.llLiveRight).visibility = if (chatExpanded) View.VISIBLE else View.GONE
            findViewById<View>(R.id.vLiveDivider).visibility = if (chatExpanded) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.ivLiveShare).setOnClickListener { view ->
            liveCourse?.let {
                shareHelper.share(this, 0, view, sectionPid, it.shareTitle ?: "", it.shareIntro ?: "",
                        it.shareCover ?: "", it.linkUrl ?: "")
            }
        }
        definitionAdapter = DefinitionAdapter(this, definitions).also { it.setRouterListener(this) }
        findViewById<RecyclerView>(R.id.rvLiveDefinition).apply {
            layoutManager = LinearLayoutManager(this@LivePanelActivity)
            adapter = definitionAdapter
        }
        findViewById<TextView>(R.id.tvLiveDefinition).apply {
            text = getDenifitionName(definitions[0].type)
            setOnClickListener {
                val list = this@LivePanelActivity.findViewById<View>(R.id.rvLiveDefinition)
                // Toggles the list: a list that is GONE or INVISIBLE is shown, and a visible one
                // is hidden.
                setDenifitionListVisable(list.visibility != View.VISIBLE)
            }
        }
    }

    /** Asks the live server for the lesson's room; a failure offers to ask again. */
    private fun loadRoomInfo() {
        // Any earlier request is disposed first, so repeated retries leave only one request in
        // flight.
        roomInfoDisposable?.dispose()
        roomInfoDisposable = NetRequestUtils.request(this, liveService.livingRoomInfo(coursePid, sectionPid, 1),
                Consumer<LiveCourseBean> {
                    // The bean is cached before entering, so doReEnterRoom can reuse it without
                    // asking the server again.
                    liveCourse = it
                    enterRoom(it)
                },
                ErrorConsumer(this, object : CommonErrorListener() {
                    override fun onCommonError(msg: String?) {
                        // Any common request error shows the retry dialog with handleWay 2, while
                        // room errors from showError use 0.
                        showLoadFailed(2)
                    }
                }))
    }

    /** The loading panel enters the room as the lesson's signed user. */
    private fun enterRoom(course: LiveCourseBean) {
        // The loading container is made visible here and is hidden again only by navigateToMain.
        findViewById<View>(R.id.flLiveLoading).visibility = View.VISIBLE
        val fragment = LoadingFragment()
        // All entry details come from the server's bean, and the loading presenter reports back
        // through this activity as its router.
        val loadingPresenter = LoadingPresenter(fragment, course.roomId, course.groupId, course.userNumber,
                course.nickName, course.avatar, course.sign)
        loadingPresenter.setRouter(this)
        fragment.setPresenter(loadingPresenter)
        loadingFragment = fragment
        addFragment(R.id.flLiveLoading, fragment)
    }

    override fun setLiveRoom(liveRoom: LiveRoom) {
        room = liveRoom
    }

    override fun navigateToMain() {
        // Without a room from setLiveRoom nothing happens, and the loading panel stays up.
        val liveRoom = room ?: return
        removeFragment(loadingFragment)
        loadingFragment = null
        findViewById<View>(R.id.flLiveLoading).visibility = View.GONE

        // The lifecycle callback registered in onCreate compares fragments against this field to
        // record the PPT's view as backGroundView.
        pptFragment = PPTFragment.newInstance(liveRoom).also { addFragment(R.id.flLivePPT, it) }

        val chat = ChatFragment()
        val chatPresenter = ChatPresenter(chat)
        chatPresenter.setRouter(this)
        chat.setPresenter(chatPresenter)
        chatFragment = chat
        addFragment(R.id.flLiveChat, chat)

        // The sign-in panel needs the course bean; without it no sign-in panel is added.
        liveCourse?.let {
            val signIn = SignInFragment()
            val signInPresenter = SignInPresenter(signIn, it)
            signInPresenter.setRouter(this)
            signIn.setPresenter(signInPresenter)
            signInFragment = signIn
            addFragment(R.id.flLiveSignIn, signIn)
        }

        // The share tells whether the class is on, which the room knows once entered.
        findViewById<View>(R.id.ivLiveShare).visibility = if (liveCourse?.enableShare == 1) View.VISIBLE else View.GONE
        // Set again here, so the message screen reaches this activity even if it was never opened
        // from the input box.
        MessageSendActivity.setRouterListener(this)
        // Subscribed last, after the panels are added; leaveRoom unsubscribes before taking the
        // panels down.
        presenter.subscribe()
    }

    /** The others in the room learn of the user through the room's chat. */
    override fun tellOtherComeInClass(message: String) {
        // Nothing is sent when the room or its chat is not available.
        room?.chatVM?.sendMessage(message)
    }

    override fun showError(error: LPError) {
        // Every room error, whatever its kind, leads to the same dialog with handleWay 0.
        showLoadFailed(0)
    }

    /** [handleWay] tells the dialog's retry what to do (0, 1: enter the room again). */
    private fun showLoadFailed(handleWay: Int) {
        val dialog = LoadFailedDialog()
        dialog.arguments = Bundle().apply { putInt("handleWay", handleWay) }
        dialog.setRouterListener(this)
        showDialogFragmentForce(dialog)
    }

    override fun visibleSignInFragment(visible: Boolean) {
        findViewById<View>(R.id.flLiveSignIn).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun visibleAnswerFragment(visible: Boolean) {
        findViewById<View>(R.id.flLiveAnswer).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showGloalMessage(resId: Int) {
        showMessage(getString(resId))
    }

    override fun showMessageStr(message: String) {
        showMessage(message)
    }

    override fun showBigChatPic(url: String) {
        PhotoPagerActivity.startNormal(this, BigImageBean.Builder()
                .data(listOf(BigImageItemData(url)))
                .setHideShare(true)
                .build())
    }

    override fun showAndHideDivider(show: Boolean) {
        // Example: show=true with the chat collapsed keeps the divider hidden but still shows the
        // expand button.
        findViewById<View>(R.id.vLiveDivider).visibility = if (show && chatExpanded) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tvLiveExpand).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun hideBothExpandIcon() {
        findViewById<View>(R.id.tvLiveExpand).visibility = View.GONE
    }

    override fun onRetry() {
        doReEnterRoom()
    }

    override fun onExit() {
        finish()
    }

    /**
     * Always tears down first, so the old room is quit before a new one is entered. A missing
     * course bean means the first request never succeeded, so that request is made again.
     */
    override fun doReEnterRoom() {
        leaveRoom()
        val course = liveCourse
        if (course == null) loadRoomInfo() else enterRoom(course)
    }

    override fun doHandleErrorNothing() {
    }

    override fun doRequest() {
        loadRoomInfo()
    }

    /** Quits the room and takes its panels down. */
    private fun leaveRoom() {
        // The presenter is unsubscribed before the panels are removed, which reverses the order
        // used in navigateToMain.
        presenter.unSubscribe()
        // All five panel fields are removed and then cleared, so a later enterRoom starts with no
        // panels.
        listOf(loadingFragment, pptFragment, chatFragment, signInFragment, answerFragment).forEach { removeFragment(it) }
        loadingFragment = null
        pptFragment = null
        chatFragment = null
        signInFragment = null
        answerFragment = null
        answerPresenter = null
        backGroundView = null
        findViewById<View>(R.id.ivLiveShare).visibility = View.GONE
        // quitRoom runs after the panels are gone. room is then set to null, so navigateToMain and
        // the recorder calls do nothing until a new room is set.
        room?.quitRoom()
        room = null
    }

    override fun showMessageClassStart() {
        showGloalMessage(R.string.live_class_start)
    }

    override fun showMessageClassEnd() {
        showGloalMessage(R.string.live_class_end)
    }

    override fun enableStudentSpeakMode() {
        findViewById<View>(R.id.tvLiveHandUp).visibility = View.VISIBLE
    }

    override fun showMessageForbidAllChat(forbidden: Boolean, count: Int) {
        // Example: forbidden=false with count=0 only enables the input, with no message.
        // forbidden=true disables it and shows the "on" message. forbidden=false with a non-zero
        // count shows the "off" message.
        findViewById<View>(R.id.tvLiveChatInput).isEnabled = !forbidden
        // The state on entering is told only when chat is forbidden.
        if (count == 0 && !forbidden) return
        showGloalMessage(if (forbidden) R.string.live_forbid_all_chat_on else R.string.live_forbid_all_chat_off)
    }

    override fun showMessageTeacherOpenAV() = showGloalMessage(R.string.live_teacher_open_av)

    override fun showMessageTeacherCloseAV() = showGloalMessage(R.string.live_teacher_close_av)

    override fun showMessageTeacherOpenAudio() = showGloalMessage(R.string.live_teacher_open_audio)

    override fun showMessageTeacherCloseAudio() = showGloalMessage(R.string.live_teacher_close_audio)

    override fun showMessageTeacherOpenVideo() = showGloalMessage(R.string.live_teacher_open_video)

    override fun showMessageTeacherCloseVideo() = showGloalMessage(R.string.live_teacher_close_video)

    override fun showMessageTeacherEnterRoom() = showGloalMessage(R.string.live_teacher_enter_room)

    override fun showMessageTeacherExitRoom() = showGloalMessage(R.string.live_teacher_exit_room)

    override fun navigateToAnnouncement(content: String) {
        findViewById<TextView>(R.id.tvLiveAnnouncement).apply {
            text = content
            // An empty announcement hides the label instead of showing a blank bar.
            visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** A new quiz takes the answer panel; a later one of the same panel is bound to it anew. */
    override fun setSurveyModel(surveyModel: ISurveyReceiveModel) {
        // Quizzes that arrive before the course bean has loaded are dropped.
        val course = liveCourse ?: return
        val current = answerPresenter
        // Rebinding needs both a presenter and an AnswerFragment in the panel. After a custom quiz
        // the presenter is null, so a fresh panel is built.
        if (current != null && answerFragment is AnswerFragment) {
            current.reBindData(surveyModel)
        } else {
            val fragment = AnswerFragment()
            val answer = AnswerPresenter(fragment, surveyModel, course)
            answer.setRouter(this)
            fragment.setPresenter(answer)
            showAnswerPanel(fragment)
            // Assigned after showAnswerPanel, which sets it to null, so the new presenter is kept.
            answerPresenter = answer
        }
        visibleAnswerFragment(true)
    }

    override fun startCustomQuiz(question: QuestionBean) {
        val fragment = PptAnswerSupportView()
        val quiz = PptAnswerSupportPresenter(fragment, question)
        quiz.setRouter(this)
        fragment.setPresenter(quiz)
        fragment.bindPresenter(quiz)
        // Replaces whatever answer panel is showing, including a survey's AnswerFragment, and
        // drops that panel's presenter.
        showAnswerPanel(fragment)
        visibleAnswerFragment(true)
    }

    override fun finishCustomQuiz() {
        // Only a custom quiz panel is closed here; a survey panel in that place stays visible.
        if (answerFragment is PptAnswerSupportView) {
            removeFragment(answerFragment)
            answerFragment = null
            visibleAnswerFragment(false)
        }
    }

    private fun showAnswerPanel(fragment: Fragment) {
        // The old panel is removed before the new one is added, so the answer container holds at
        // most one panel.
        removeFragment(answerFragment)
        answerPresenter = null
        answerFragment = fragment
        addFragment(R.id.flLiveAnswer, fragment)
    }

    override fun showAndHideForbidRaise(forbid: Boolean) {
        // When forbidden, the button stays clickable but is dimmed to 40% opacity.
        findViewById<View>(R.id.tvLiveHandUp).alpha = if (forbid) 0.4f else 1f
    }

    override fun showSpeakWaiting() {
        // The selected state marks a pending raise-hand request; the agreed, disagreed, cancelled
        // and closed cases clear it.
        findViewById<View>(R.id.tvLiveHandUp).isSelected = true
    }

    override fun showSpeakApplyCanceled() {
        findViewById<View>(R.id.tvLiveHandUp).isSelected = false
    }

    override fun showSpeakApplyAgreed() {
        findViewById<View>(R.id.tvLiveHandUp).isSelected = false
        showGloalMessage(R.string.live_speak_apply_agreed)
    }

    override fun showSpeakApplyDisagreed() {
        findViewById<View>(R.id.tvLiveHandUp).isSelected = false
        showGloalMessage(R.string.live_speak_apply_disagreed)
    }

    override fun showSpeakClosedByServer() {
        findViewById<View>(R.id.tvLiveHandUp).isSelected = false
        showGloalMessage(R.string.live_speak_closed_by_server)
    }

    override fun showSpeakClosedByTeacher() = showGloalMessage(R.string.live_speak_closed_by_teacher)

    override fun showForceSpeakDenyByServer() = showGloalMessage(R.string.live_speak_deny_by_server)

    override fun showForceSpeak() {
        findViewById<View>(R.id.tvLiveHandUp).isSelected = false
    }

    /** The teacher opened the user's microphone or camera: the user is told and they are attached. */
    override fun showForceSpeakDlg(mediaControl: IMediaControlModel) {
        showGloalMessage(R.string.live_force_speak)
        // Each attach still goes through the permission check, so without permission the user sees
        // the message but nothing is attached.
        if (mediaControl.isAudioOn) attachLocalAudio()
        if (mediaControl.isVideoOn) attachLocalVideo()
    }

    override fun showSpeakInviteDlg(invite: Int) {
        // Any earlier invite dialog is closed first. Only invite 1 opens a new one, so any other
        // value just closes the old dialog.
        speakInviteDialog?.dismiss()
        speakInviteDialog = null
        if (invite != 1) return
        speakInviteDialog = AlertDialog.Builder(this)
                .setMessage(R.string.live_speak_invite)
                .setPositiveButton(R.string.live_speak_invite_accept) { _, _ -> presenter.sendSpeakInvite(1) }
                .setNegativeButton(R.string.live_speak_invite_refuse) { _, _ -> presenter.sendSpeakInvite(0) }
                .show()
    }

    override fun enableSpeakerMode() {
        // The activated state marks speaking, separate from the selected state used for a pending
        // request.
        findViewById<View>(R.id.tvLiveHandUp).isActivated = true
    }

    /** Speaking ended: the microphone and camera are taken off the room. */
    override fun disableSpeakerMode() {
        findViewById<View>(R.id.tvLiveHandUp).isActivated = false
        room?.recorder?.let {
            // Only devices that are attached are detached, so the recorder is not called for
            // devices that are not in use.
            if (it.isAudioAttached) it.detachAudio()
            if (it.isVideoAttached) it.detachVideo()
        }
    }

    override fun attachLocalAudio() {
        // When permission is missing, a request with REQUEST_MIC is started and nothing is
        // attached for now.
        if (checkMicPermission(REQUEST_MIC)) room?.recorder?.attachAudio()
    }

    override fun attachLocalVideo() {
        if (checkCameraPermission(REQUEST_CAMERA)) room?.recorder?.attachVideo()
    }

    override fun detachLocalVideo() {
        room?.recorder?.detachVideo()
    }

    override fun detchVideoView(closeCamera: Boolean) {
        if (closeCamera) detachLocalVideo()
    }

    override fun checkMicPermission(requestCode: Int): Boolean = checkPermission(Manifest.permission.RECORD_AUDIO, requestCode)

    override fun checkCameraPermission(requestCode: Int): Boolean = checkPermission(Manifest.permission.CAMERA, requestCode)

    private fun checkPermission(permission: String, requestCode: Int): Boolean {
        // Returns true only when permission is already granted. Otherwise it asks the system and
        // returns false, leaving the caller to try again later.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        return false
    }

    override fun getDenifitionName(type: String): String {
        // Known types map to their string resources; any other type string is returned unchanged
        // as its own label.
        val name = when (type) {
            LPConstants.VideoDefinition.Low.type -> R.string.live_definition_low
            LPConstants.VideoDefinition.Std.type -> R.string.live_definition_std
            LPConstants.VideoDefinition.High.type -> R.string.live_definition_high
            LPConstants.VideoDefinition.Super.type -> R.string.live_definition_super
            else -> return type
        }
        return getString(name)
    }

    override fun setDenifitionListVisable(visible: Boolean) {
        findViewById<View>(R.id.rvLiveDefinition).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The teacher's video is watched in the chosen definition from now on. */
    override fun selectDefinition(type: String) {
        // Example: choosing High's type sets the label to the High name, marks High in the
        // adapter, closes the list and shows a message containing that name.
        val name = getDenifitionName(type)
        findViewById<TextView>(R.id.tvLiveDefinition).text = name
        definitionAdapter?.setSelectedType(type)
        setDenifitionListVisable(false)
        showMessageStr(getString(R.string.live_change_denifition_success_text, name))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results and new intents are passed to the share helper, which may need them after a
        // share started from the share button.
        shareHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shareHelper.onNewIntent(intent)
    }

    override fun onDestroy() {
        // Cleanup runs in order: the pending request, the open dialog, the presenter, then the
        // room. The static message-screen listener is cleared so it no longer points at this
        // finished activity.
        roomInfoDisposable?.dispose()
        speakInviteDialog?.dismiss()
        presenter.destroy()
        room?.quitRoom()
        room = null
        MessageSendActivity.setRouterListener(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Request codes for the permission prompts in attachLocalVideo and attachLocalAudio.
         */
        private const val REQUEST_CAMERA = 4
        private const val REQUEST_MIC = 5
    }
}
