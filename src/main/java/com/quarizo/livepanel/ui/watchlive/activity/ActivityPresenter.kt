/*
 * Turns live-room events into screen feedback and local media changes for the current user.
 * subscribe() reads the room through the router, moves every event stream onto the Android main
 * thread, and reacts with router calls that show messages, attach or detach the local microphone
 * and camera, or start and finish a custom quiz. One speakState value (0 none, 1 waiting, 2
 * speaking) is shared by the class-start, class-end, raise-hand, invitation and media-control
 * handlers. Which streams are watched depends on whether the user is a teacher, or a teacher or
 * assistant. The router must be set before subscribe(), and the context before any quiz loads;
 * unSubscribe() releases the stored subscriptions and destroy() also cancels the quiz request and
 * drops the router.
 */
package com.quarizo.livepanel.ui.watchlive.activity

import android.content.Context
import android.text.TextUtils
import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.models.LPKVModel
import com.baijiahulian.livecore.models.LPSpeakInviteModel
import com.baijiahulian.livecore.models.imodels.IAnnouncementModel
import com.baijiahulian.livecore.models.imodels.IMediaControlModel
import com.baijiahulian.livecore.models.imodels.IMediaModel
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel
import com.baijiahulian.livecore.models.imodels.IUserInModel
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber
import com.baijiahulian.livecore.utils.LPRxUtils
import com.baijiayun.hubble.sdk.utils.Logger
import com.quarizo.libanswer.beans.CustomQizeBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.livepanel.R
import com.quarizo.livepanel.service.DDLivePanelService
import com.quarizo.livepanel.service.DDLiveService
import com.quarizo.livepanel.ui.utils.RxUtils
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.drasazo.creator.AppDelegate
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import java.util.concurrent.TimeUnit

class ActivityPresenter : BasePresenter {

    /**
     * Created in the init block against ApiConfig.baseUrl, unlike liveService, which uses the app
     * environment's live base URL.
     */
    private val panelService: DDLivePanelService

    /**
     * Used only by loadQuiz, both to run the request and to show its error; while it is null no
     * quiz is loaded.
     */
    private var context: Context? = null
    private var router: LiveRoomRouterListener? = null
    /**
     * Each stored subscription is kept so that unSubscribe() can release it when the screen goes
     * away.
     */
    private var classStartSubscription: Subscription? = null
    private var classEndSubscription: Subscription? = null
    private var forbidAllChatSubscription: Subscription? = null
    private var userInSubscription: Subscription? = null
    private var userOutSubscription: Subscription? = null
    private var surveySubscription: Subscription? = null
    private var mediaSubscription: Subscription? = null
    private var mediaDenySubscription: Subscription? = null
    private var speakApplyDenySubscription: Subscription? = null
    private var mediaControlSubscription: Subscription? = null
    private var speakResponseSubscription: Subscription? = null
    private var announcementSubscription: Subscription? = null
    private var forbidRaiseHandSubscription: Subscription? = null
    private var speakInviteSubscription: Subscription? = null
    private var broadcastSubscription: Subscription? = null
    /**
     * Stays 0 until the first forbid-all-chat event has been handled, then becomes 1 and never
     * grows further; the handler passes it to the router so the first event can be told apart from
     * later ones.
     */
    private var forbidAllChatCount: Int = 0
    /**
     * Counts forbid-raise-hand events that got past the one-second repeat check; while it is 0 the
     * check is skipped and the "finish mic" message is never shown.
     */
    private var raiseHandCount: Int = 0

    /**
     * Last forbid-all-chat state seen from the room.
     */
    private var forbidAllChat: Boolean = false
    /**
     * Last known teacher camera and microphone state, written by updateMediaState and compared
     * with each new teacher media event to pick the message; class end resets both to false.
     */
    private var videoOn: Boolean = false
    private var audioOn: Boolean = false

    var speakApplyPending: Boolean = false

    /**
     * 最后一次禁言时间
     */
    private var lastForbidRaiseHandTime: Long = 0

    /**
     * The quiz request that is currently in flight; loadQuiz disposes it before starting another,
     * and destroy() disposes it too.
     */
    private var quizDisposable: Disposable? = null

    /**
     * Used by loadQuiz to fetch the question for a quiz URL received in a broadcast.
     */
    private val liveService: DDLiveService =
            ServiceFactory.createService(DDLiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)

    /**
     * Compared with the action field of each broadcast payload; any other action is ignored.
     */
    private val openWebpageAction: String = "student_open_webpage"
    private val closeWebpageAction: String = "student_close_webpage"

    /**
     * 申请发言的状态
     * 0: none
     * 1: waiting
     * 2: speaking
     */
    private var speakState = 0

    override fun setRouter(router: LiveRoomRouterListener?) {
        this.router = router
    }

    init {
        this.panelService = ServiceFactory.createService(DDLivePanelService::class.java, ApiConfig.baseUrl)
    }

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Caches the teacher's flags after a message has been chosen, so the next event is compared
     * against this one.
     */
    fun updateMediaState(media: IMediaModel) {
        videoOn = media.isVideoOn
        audioOn = media.isAudioOn
    }

    /**
     * Attaches every room event handler. It reads isCurrentUserTeacher and isTeacherOrAssistant
     * through the router with !!, so the router has to be set first.
     */
    override fun subscribe() {
        classStartSubscription = router?.liveRoom?.observableOfClassStart
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        router?.showMessageClassStart()
                        router?.enableStudentSpeakMode()
                        // For a student in a room that is not Multi, speaking starts as soon as
                        // class begins. For example, a student in any other room type gets
                        // speakState 2 at class start without raising a hand, while in a Multi
                        // room the state stays unchanged.
                        if (router?.liveRoom?.currentUser?.type === LPConstants.LPUserType.Student) {
                            if (router?.liveRoom?.roomType !== LPConstants.LPRoomType.Multi)
                                speakState = 2
                        }
                    }
                }, Action1<Throwable> { it.printStackTrace() })

        // At class end the teacher media cache is cleared, so next class's first teacher event is
        // judged against "all off", and resetSpeakState withdraws a pending application or stops
        // the student's own speaking.
        classEndSubscription = router?.liveRoom?.observableOfClassEnd
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        router?.showMessageClassEnd()
                        videoOn = false
                        audioOn = false
                        resetSpeakState()
                    }
                }, Action1<Throwable> { it.printStackTrace() })

        // The message is shown for every event, with the count as it was before this event, so the
        // first call receives 0. The first event only records the state; later events overwrite it
        // only when it differs.
        forbidAllChatSubscription = router?.liveRoom?.observableOfForbidAllChatStatus
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : LPErrorPrintSubscriber<Boolean>() {
                    override fun call(forbidden: Boolean?) {
                        router?.let {
                            router?.showMessageForbidAllChat(forbidden!!, forbidAllChatCount)
                        }
                        if (forbidAllChatCount == 0) {
                            forbidAllChat = forbidden!!
                            forbidAllChatCount++
                            return
                        }
                        if (forbidAllChat == forbidden)
                            return
                        else forbidAllChat = forbidden!!
                    }
                })

        // Everything in this block is skipped for the teacher.
        if (!router?.isCurrentUserTeacher!!) {
            // Joins the new, changed and closed media streams into one, keeps only the teacher's
            // media, and waits 500 ms so that only the last event in a burst is handled. For
            // example, a change followed by a close 200 ms later produces just the close.
            mediaSubscription = router?.liveRoom?.speakQueueVM
                    ?.observableOfMediaNew
                    ?.mergeWith(router?.liveRoom?.speakQueueVM?.observableOfMediaChange)
                    ?.mergeWith(router?.liveRoom?.speakQueueVM?.observableOfMediaClose)
                    ?.filter(object : Func1<IMediaModel, Boolean> {
                        override fun call(iMediaModel: IMediaModel): Boolean {
                            // A teacher or assistant never passes the filter, so for them no
                            // teacher media message is ever shown.
                            return if (router?.isTeacherOrAssistant!!) false else iMediaModel.user.type === LPConstants.LPUserType.Teacher
                        }
                    })
                    ?.debounce(500, TimeUnit.MILLISECONDS)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IMediaModel>() {
                        override fun call(iMediaModel: IMediaModel) {
                            // Before class starts the event is dropped without updating the cached
                            // state.
                            if (!router?.liveRoom?.isClassStarted!!) {
                                return
                            }
                            // The new flags are compared with the cache. For example: cached video
                            // on and audio on, new video only, gives "close audio". Cached both
                            // off, new video only, gives "open video". Cached video on and audio
                            // off, new video only, shows nothing. New both off always gives "close
                            // AV".
                            if (iMediaModel.isVideoOn && iMediaModel.isAudioOn) {
                                if (!videoOn || !audioOn)
                                    router?.showMessageTeacherOpenAV()
                            } else if (iMediaModel.isVideoOn) {
                                if (audioOn && videoOn)
                                    router?.showMessageTeacherCloseAudio()
                                else if (!videoOn)
                                    router?.showMessageTeacherOpenVideo()
                            } else if (iMediaModel.isAudioOn) {
                                if (audioOn && videoOn)
                                    router?.showMessageTeacherCloseVideo()
                                else if (!audioOn)
                                    router?.showMessageTeacherOpenAudio()
                            } else {
                                router?.showMessageTeacherCloseAV()
                            }
                            updateMediaState(iMediaModel)
                        }
                    })

            // Applies the same message choice to every teacher entry in the active users list and
            // updates the cache after each one.
            router?.liveRoom?.speakQueueVM?.observableOfActiveUsers
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<List<IMediaModel>>() {
                        override fun call(iMediaModels: List<IMediaModel>?) {
                            for (iMediaModel in iMediaModels!!) {
                                if (iMediaModel.user.type === LPConstants.LPUserType.Teacher) {
                                    if (iMediaModel.isVideoOn && iMediaModel.isAudioOn) {
                                        if (!videoOn || !audioOn)
                                            router?.showMessageTeacherOpenAV()
                                    } else if (iMediaModel.isVideoOn) {
                                        if (audioOn && videoOn)
                                            router?.showMessageTeacherCloseAudio()
                                        else if (!videoOn)
                                            router?.showMessageTeacherOpenVideo()
                                    } else if (iMediaModel.isAudioOn) {
                                        if (audioOn && videoOn)
                                            router?.showMessageTeacherCloseVideo()
                                        else if (!audioOn)
                                            router?.showMessageTeacherOpenAudio()
                                    } else {
                                        router?.showMessageTeacherCloseAV()
                                    }
                                    updateMediaState(iMediaModel)
                                }
                            }
                        }
                    })


            // Only a teacher joining the room produces a message.
            userInSubscription = router?.liveRoom?.observableOfUserIn
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IUserInModel>() {
                        override fun call(iUserInModel: IUserInModel) {
                            if (iUserInModel.user.type === LPConstants.LPUserType.Teacher)
                                router?.showMessageTeacherEnterRoom()
                        }
                    })

            userOutSubscription = router?.liveRoom?.observableOfUserOut
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<String>() {
                        // An empty user id, or no teacher in the room, ends the handler early;
                        // otherwise the id is compared with the teacher's userId.
                        override fun call(s: String) {
                            if (TextUtils.isEmpty(s))
                                return
                            router?.liveRoom?.teacherUser ?: return
                            if (s == router?.liveRoom?.teacherUser?.userId) {
                                router?.showMessageTeacherExitRoom()
                            }
                        }
                    })

            // Each received survey is handed to the router as it arrives.
            surveySubscription = router?.liveRoom?.surveyVM?.observableOfSurveyReceive
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<ISurveyReceiveModel>() {
                        override fun call(iSurveyReceiveModel: ISurveyReceiveModel) {
                            router?.setSurveyModel(iSurveyReceiveModel)
                        }
                    })
        }

        // Students only: the server or teacher deciding on this user's own microphone and camera.
        if (!router?.isTeacherOrAssistant!!) {
            mediaDenySubscription = router?.liveRoom?.speakQueueVM?.observableOfMediaDeny
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IMediaModel>() {
                        // A denial when neither device is attached only shows a message. Otherwise
                        // every attached device is detached, and video is also removed from the
                        // screen with detachLocalVideo.
                        override fun call(iMediaModel: IMediaModel) {
                            if (router != null) {
                                if (!router?.liveRoom?.recorder?.isAudioAttached!! && !router?.liveRoom?.recorder?.isVideoAttached!!)
                                    router?.showForceSpeakDenyByServer()
                                if (router?.liveRoom?.recorder?.isAudioAttached!!) {
                                    router?.liveRoom?.recorder?.detachAudio()
                                }
                                if (router?.liveRoom?.recorder?.isVideoAttached!!) {
                                    router?.liveRoom?.recorder?.detachVideo()
                                    router?.detachLocalVideo()
                                }
                            }
                        }
                    })

            speakApplyDenySubscription = router?.liveRoom?.speakQueueVM?.observableOfSpeakApplyDeny
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IMediaModel>() {
                        // The application is withdrawn on the room side as well, before the
                        // "closed by server" message is shown.
                        override fun call(iMediaModel: IMediaModel) {
                            //老师拒绝发言
                            speakState = 0
                            router?.liveRoom?.speakQueueVM?.cancelSpeakApply()
                            router?.showSpeakClosedByServer()
                        }
                    })

            mediaControlSubscription = router?.liveRoom?.speakQueueVM?.observableOfMediaControl
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IMediaControlModel>() {
                        // An agreed command while already speaking syncs the devices with the
                        // requested flags. An agreed command while not speaking is a forced start.
                        // A command that is not agreed ends speaking.
                        override fun call(iMediaControlModel: IMediaControlModel) {
                            if (iMediaControlModel.isApplyAgreed) {
                                if (speakState == 2) {
                                    // With both flags off, resetSpeakState at state 2 disables
                                    // speaker mode and closes this user's own speaking.
                                    if (!iMediaControlModel.isAudioOn && !iMediaControlModel.isVideoOn) {
                                        //关闭所有麦
                                        resetSpeakState()
                                        return
                                    }

                                    // Each device is attached only when requested and not yet
                                    // attached, and detached only when not requested and still
                                    // attached, so repeated commands do not reattach. Audio goes
                                    // straight through the recorder, while video goes through
                                    // attachLocalVideo and detchVideoView(true).
                                    if (iMediaControlModel.isAudioOn) {
                                        if (router?.liveRoom?.recorder?.isAudioAttached!!) {
                                            //老师操作开麦的
                                        } else {
                                            router?.liveRoom?.recorder?.attachAudio()
                                        }
                                    }
                                    if (!iMediaControlModel.isAudioOn) {
                                        if (router?.liveRoom?.recorder?.isAudioAttached!!) {
                                            router?.liveRoom?.recorder?.detachAudio()
                                        }
                                    }
                                    if (iMediaControlModel.isVideoOn) {
                                        if (router?.liveRoom?.recorder?.isVideoAttached!!) {

                                        } else {
                                            router?.attachLocalVideo()
                                        }
                                    }
                                    if (!iMediaControlModel.isVideoOn) {
                                        if (router?.liveRoom?.recorder?.isVideoAttached!!) {
                                            router?.detchVideoView(true)
                                        }
                                    }
                                } else {
                                    // The state is set to 2 before the dialog is shown, so the
                                    // next agreed command takes the syncing path.
                                    speakState = 2
                                    router?.showForceSpeak()
                                    router?.showForceSpeakDlg(iMediaControlModel)
                                }
                            } else {
                                speakState = 0
                                router?.disableSpeakerMode()
                                // No "closed by teacher" message when the current user sent the
                                // command themselves.
                                if (iMediaControlModel.senderUserId != router?.liveRoom?.currentUser?.userId)
                                    router?.showSpeakClosedByTeacher()
                            }

                        }
                    })

            speakResponseSubscription = router?.liveRoom?.speakQueueVM?.observableOfSpeakResponse
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : LPErrorPrintSubscriber<IMediaControlModel>() {
                        override fun call(iMediaControlModel: IMediaControlModel) {
                            // Responses to other users' applications are ignored.
                            if (iMediaControlModel.user.userId != router?.liveRoom?.currentUser?.userId)
                                return
                            if (iMediaControlModel.isApplyAgreed) {
                                //自己允许上台发言, 打开所有开关
                                router?.liveRoom?.recorder?.publish()
                                router?.attachLocalAudio()
                                router?.showSpeakApplyAgreed()
                                speakState = 2
                                if (router?.liveRoom?.autoOpenCameraStatus!!) {
                                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : LPErrorPrintSubscriber<Long>() {
                                                override fun call(aLong: Long?) {
                                                    router?.attachLocalVideo()
                                                }
                                            })
                                }
                            } else {
                                //申请被拒绝
                                speakState = 0
                                // The refusal message is skipped when the current user sent it.
                                if (iMediaControlModel.senderUserId != router?.liveRoom?.currentUser?.userId)
                                    router?.showSpeakApplyDisagreed()
                            }
                        }
                    })
        }

        // Subscribes to announcement changes first, then asks for the current announcement.
        if (!router?.isTeacherOrAssistant!!) {
            subscribeAnnouncement()
            router?.liveRoom?.requestAnnouncement()
        }

        // Starts the clock for the one-second repeat check; the first event is never dropped
        // because raiseHandCount is still 0.
        lastForbidRaiseHandTime = System.currentTimeMillis()
        forbidRaiseHandSubscription = router?.liveRoom?.observableOfForbidRaiseHand
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : LPErrorPrintSubscriber<Boolean>() {
                    override fun call(forbidRaiseHand: Boolean) {
                        // The router's forbid indicator is updated for every event, even for ones
                        // the repeat check drops.
                        router?.showAndHideForbidRaise(forbidRaiseHand)

                        // 1 秒内重复收到的状态不再提示
                        if (System.currentTimeMillis() - lastForbidRaiseHandTime < 1000 && raiseHandCount > 0) {
                            lastForbidRaiseHandTime = System.currentTimeMillis()
                            return
                        }
                        lastForbidRaiseHandTime = System.currentTimeMillis()

                        // Forbidding hands while this user is waiting withdraws the application
                        // and shows the cancel message.
                        if (forbidRaiseHand && speakState == 1) {
                            cancelSpeakApplyWithMessage()
                        }
                        // The first event shows only the "start mic" message, and only when
                        // raising is allowed; later events show "start" or "finish" according to
                        // the new state.
                        if (raiseHandCount == 0) {
                            if (!forbidRaiseHand)
                                router?.showGloalMessage(R.string.live_start_mic)
                        } else {
                            router?.showGloalMessage(if (!forbidRaiseHand)
                                R.string.live_start_mic
                            else
                                R.string.live_finish_mic)
                        }

                        raiseHandCount++
                    }
                })

        speakInviteSubscription = router?.liveRoom?.observableOfSpeakInvite
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : LPErrorPrintSubscriber<LPSpeakInviteModel>() {
                    override fun call(lpSpeakInviteModel: LPSpeakInviteModel) {
                        // The invitation dialog is shown only when the invite's to field matches
                        // the current user's id.
                        if (router?.liveRoom?.currentUser?.userId.equals(lpSpeakInviteModel.to)) {
                            router?.showSpeakInviteDlg(lpSpeakInviteModel.invite)
                        }
                    }
                })

        broadcastSubscription = router?.liveRoom?.observableOfBroadcast
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : LPErrorPrintSubscriber<LPKVModel>() {
                    // The broadcast value is parsed as a CustomQizeBean. Malformed JSON, or a
                    // payload that Gson turns into null, ends the handler. An open action with a
                    // non-empty URL loads the quiz, a close action finishes it, and any other
                    // action is ignored.
                    override fun call(lpkvModel: LPKVModel?) {

                        Logger.e("key:${lpkvModel?.key}" + "-----value:${lpkvModel?.value}")
                        val bean = try {
                            Gson().fromJson(lpkvModel?.value.toString(), CustomQizeBean::class.java)
                        } catch (e: JsonParseException) {
                            null
                        } ?: return
                        if (openWebpageAction == bean.action) {
                            if (!TextUtils.isEmpty(bean.url)) {
                                loadQuiz(bean.url)
                            }
                        } else {
                            if (closeWebpageAction == bean.action) {
                                router?.finishCustomQuiz()
                            }
                        }

                    }

                })
    }


    /**
     * Nothing is subscribed for the teacher; the subscription is released through
     * unsubscribeAnnouncement.
     */
    private fun subscribeAnnouncement() {
        if (router?.isCurrentUserTeacher!!)
            return
        announcementSubscription = router?.liveRoom?.observableOfAnnouncementChange
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : LPErrorPrintSubscriber<IAnnouncementModel>() {
                    override fun call(iAnnouncementModel: IAnnouncementModel) {
                        if (router != null) {
                            router?.navigateToAnnouncement(iAnnouncementModel.content)
                        }
                    }
                })
    }

    private fun unsubscribeAnnouncement() {
        LPRxUtils.unSubscribe(announcementSubscription)
    }

    /**
     * Disposing the previous request first means only the latest quiz URL can start a quiz. A
     * loaded QuestionBean goes to startCustomQuiz, and an error is shown through the context cast
     * to BaseActivity.
     */
    private fun loadQuiz(url: String) {
        quizDisposable?.dispose()
        context?.let {
            quizDisposable = NetRequestUtils.request(it, liveService.getQuizeInfo(url),
                    Consumer<QuestionBean> { router?.startCustomQuiz(it) },
                    ErrorConsumer(it, object : CommonErrorListener() {
                        override fun onCommonError(message: String?) {
                            super.onCommonError(message)
                            (context as BaseActivity).showMessage(message)
                        }
                    })
            )
        }
    }

    /**
     * Sends the invite reply to the room. Only type 1 also starts speaking, and only when both
     * permission checks return true; any other type is just sent.
     */
    fun sendSpeakInvite(type: Int) {
        router?.liveRoom?.sendSpeakInvite(type)
        if (type == 1) {
            if (router?.checkMicPermission(5)!! && router?.checkCameraPermission(4)!!) {
                startSpeaking()
            }
        }
    }

    /**
     * Speaking starts in this order: state 2, publish, microphone if not yet attached, then the
     * camera one second later if autoOpenCameraStatus is on and video is still not attached, and
     * finally the speaker-mode UI.
     */
    fun startSpeaking() {
        speakState = 2
        router?.liveRoom?.recorder?.publish()
        if (!router?.liveRoom?.recorder?.isAudioAttached!!) {
            router?.attachLocalAudio()
        }
        if (router?.liveRoom?.autoOpenCameraStatus!!)
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : LPErrorPrintSubscriber<Long>() {
                        override fun call(aLong: Long?) {
                            if (!router?.liveRoom?.recorder?.isVideoAttached!!) {
                                router?.attachLocalVideo()
                            }
                        }
                    })
        router?.showForceSpeak()
        router?.enableSpeakerMode()
    }

    /**
     * Does nothing without a room. Before class it shows an error. At state 0 it applies or
     * refuses, at state 1 it withdraws, and at state 2 it does nothing.
     */
    fun toggleRaiseHand() {
        if (router?.liveRoom != null) {
            if (!router?.liveRoom?.isClassStarted!!) {
                router?.showGloalMessage(R.string.live_hand_up_error)
            } else {
                if (speakState == 0) {
                    // The forbid check comes before the full-speakers check, so a forbidden user
                    // sees only the forbid message.
                    if (router?.liveRoom?.forbidRaiseHandStatus!!) {
                        //禁言
                        router?.showGloalMessage(R.string.live_hand_up_forbid)
                    } else if (router?.liveRoom?.speakQueueVM?.isSpeakersFull!!) {
                        speakState = 0
                        router?.liveRoom?.speakQueueVM?.cancelSpeakApply()
                        router?.showGloalMessage(R.string.live_media_speak_closed_by_server)
                    } else {
                        // The application is sent before the state moves to 1 and the waiting UI
                        // is shown.
                        router?.liveRoom?.speakQueueVM?.requestSpeakApply(PptStopHandler(router?.liveRoom, this))
                        speakState = 1
                        router?.showGloalMessage(R.string.live_waiting_speak_apply_agree)
                        router?.showSpeakWaiting()
                    }
                } else {
                    if (speakState == 1) {
                        //取消申请
                        cancelSpeakApplyWithMessage()
                    }
                }
            }
        }
    }

    /**
     * Used by the raise-hand toggle and by the forbid-raise-hand handler. It clears the state
     * before withdrawing, so handlers that run after this see state 0.
     */
    fun cancelSpeakApplyWithMessage() {
        speakState = 0
        router?.showGloalMessage(R.string.live_cancel_apply)
        router?.liveRoom?.speakQueueVM?.cancelSpeakApply()
        router?.showSpeakApplyCanceled()
    }

    /**
     * Does nothing in state 0. Unlike cancelSpeakApplyWithMessage, no global message is shown.
     */
    fun resetSpeakState() {
        // Waiting only withdraws the application. Speaking also disables speaker mode and closes
        // this user's own speaking through closeOtherSpeak with the current user id.
        if (speakState == 1) {
            speakState = 0
            router?.liveRoom?.speakQueueVM?.cancelSpeakApply()
            router?.showSpeakApplyCanceled()
        } else if (speakState == 2) {
            speakState = 0
            router?.disableSpeakerMode()
            router?.liveRoom?.speakQueueVM?.closeOtherSpeak(router?.liveRoom?.currentUser?.userId)
            router?.showSpeakApplyCanceled()
        }
    }

    /**
     * Releases every stored stream subscription; the announcement subscription is released
     * separately through LPRxUtils.
     */
    override fun unSubscribe() {
        RxUtils.unsubscribe(classStartSubscription)
        RxUtils.unsubscribe(classEndSubscription)
        RxUtils.unsubscribe(forbidAllChatSubscription)
        RxUtils.unsubscribe(userInSubscription)
        RxUtils.unsubscribe(userOutSubscription)
        RxUtils.unsubscribe(mediaSubscription)
        RxUtils.unsubscribe(mediaDenySubscription)
        RxUtils.unsubscribe(speakApplyDenySubscription)
        RxUtils.unsubscribe(mediaControlSubscription)
        RxUtils.unsubscribe(speakResponseSubscription)
        RxUtils.unsubscribe(surveySubscription)
        RxUtils.unsubscribe(forbidRaiseHandSubscription)
        RxUtils.unsubscribe(speakInviteSubscription)
        RxUtils.unsubscribe(broadcastSubscription)
        unsubscribeAnnouncement()
    }

    /**
     * Subscriptions are released before the router is cleared. Timers still pending after this
     * call reach the router through safe calls, so they do nothing once it is null.
     */
    override fun destroy() {
        unSubscribe()
        quizDisposable?.dispose()
        router = null
    }

}
