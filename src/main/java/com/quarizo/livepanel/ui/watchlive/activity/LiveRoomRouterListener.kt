package com.quarizo.livepanel.ui.watchlive.activity

import android.support.annotation.StringRes
import com.baijiahulian.livecore.context.LPError
import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.models.imodels.IMediaControlModel
import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel
import com.quarizo.libanswer.beans.QuestionBean

/**
 * What the live room screen offers to the panels (sign-in, answer, chat, dialogs) that it hosts:
 * the panels call back through it to show or hide themselves and to post messages on the screen.
 * The room's presenter reports the class, the teacher's media and the user's speaking through it,
 * and the definition list picks the teacher video's definition through it.
 */
interface LiveRoomRouterListener {

    /** The room entered, null until the loading panel has entered it. */
    val liveRoom: LiveRoom?

    fun setLiveRoom(liveRoom: LiveRoom)

    /** Leaves the loading panel for the room's main panels. */
    fun navigateToMain()

    /** Tells the others in the room, e.g. "X已进入教室". */
    fun tellOtherComeInClass(message: String)

    /** Shows a room error (entering failed, connection lost). */
    fun showError(error: LPError)

    /** Shows or hides the sign-in panel's container. */
    fun visibleSignInFragment(visible: Boolean)

    /** Shows or hides the answer panel's container. */
    fun visibleAnswerFragment(visible: Boolean)

    /** Shows a message from the string resources on the screen. */
    fun showGloalMessage(@StringRes resId: Int)

    /**
     * Shows a ready-made text on the screen. showGloalMessage does the same for a string resource.
     */
    fun showMessageStr(message: String)

    /**
     * Opens the chat picture at [url] full size.
     */
    fun showBigChatPic(url: String)

    fun showAndHideDivider(show: Boolean)

    fun hideBothExpandIcon()

    fun onRetry()

    fun onExit()

    /** Enters the room again after it failed to load (the load-failed dialog's retry). */
    fun doReEnterRoom()

    /** A load failure that needs nothing done (the load-failed dialog's retry, other cases). */
    fun doHandleErrorNothing()

    /** Sends the failed request again (the retry load-failed dialog). */
    fun doRequest()

    /** Whether the current user is the room's teacher. */
    val isCurrentUserTeacher: Boolean

    /** Whether the current user is the room's teacher or an assistant. */
    val isTeacherOrAssistant: Boolean

    fun showMessageClassStart()

    fun showMessageClassEnd()

    /** The class started: a student may now raise a hand. */
    fun enableStudentSpeakMode()

    /** [count] is 0 for the room's first report (its state on entering), 1 for each change. */
    fun showMessageForbidAllChat(forbidden: Boolean, count: Int)

    fun showMessageTeacherOpenAV()

    fun showMessageTeacherCloseAV()

    fun showMessageTeacherOpenAudio()

    fun showMessageTeacherCloseAudio()

    fun showMessageTeacherOpenVideo()

    fun showMessageTeacherCloseVideo()

    fun showMessageTeacherEnterRoom()

    fun showMessageTeacherExitRoom()

    /**
     * Opens the announcement with its [content].
     */
    fun navigateToAnnouncement(content: String)

    /** A quiz from the teacher: shows the answer panel with it. */
    fun setSurveyModel(surveyModel: ISurveyReceiveModel)

    /** A custom quiz (the teacher's page broadcast): shows its answer card. */
    fun startCustomQuiz(question: QuestionBean)

    /**
     * Ends the quiz that startCustomQuiz showed.
     */
    fun finishCustomQuiz()

    /** Raising hands forbidden or allowed. */
    fun showAndHideForbidRaise(forbid: Boolean)

    /**
     * The steps of the user's application to speak, from waiting to its answer or its closing.
     * Each one is reported here.
     */
    fun showSpeakWaiting()

    fun showSpeakApplyCanceled()

    fun showSpeakApplyAgreed()

    fun showSpeakApplyDisagreed()

    fun showSpeakClosedByServer()

    fun showSpeakClosedByTeacher()

    fun showForceSpeakDenyByServer()

    /** The teacher let the user speak without an application. */
    fun showForceSpeak()

    fun showForceSpeakDlg(mediaControl: IMediaControlModel)

    /** The teacher invites the user to speak (invite 1) or takes the invitation back (0). */
    fun showSpeakInviteDlg(invite: Int)

    /**
     * Turns the user's speaker mode on or off, as the teacher allows.
     */
    fun enableSpeakerMode()

    fun disableSpeakerMode()

    /**
     * Attach and detach the user's own audio and video to the room.
     */
    fun attachLocalAudio()

    fun attachLocalVideo()

    fun detachLocalVideo()

    /**
     * With closeCamera true, the camera is closed as well as the view.
     */
    fun detchVideoView(closeCamera: Boolean)

    /** True when the microphone may be used; otherwise asks for it with [requestCode]. */
    fun checkMicPermission(requestCode: Int): Boolean

    /** True when the camera may be used; otherwise asks for it with [requestCode]. */
    fun checkCameraPermission(requestCode: Int): Boolean

    /** The name shown for a definition type (e.g. "high": 高清). */
    fun getDenifitionName(type: String): String

    /**
     * Shows or hides the list from which the teacher video's definition is picked.
     */
    fun setDenifitionListVisable(visible: Boolean)

    /**
     * [type] is a definition type, the same one that getDenifitionName takes.
     */
    fun selectDefinition(type: String)
}
