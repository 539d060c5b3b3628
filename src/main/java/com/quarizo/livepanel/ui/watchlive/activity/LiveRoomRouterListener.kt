package com.quarizo.livepanel.ui.watchlive.activity

import android.support.annotation.StringRes
import com.baijiahulian.livecore.context.LPError
import com.baijiahulian.livecore.context.LiveRoom

/**
 * What the live room screen offers to the panels (sign-in, answer, chat, dialogs) that it hosts:
 * the panels call back through it to show or hide themselves and to post messages on the screen.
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

    fun showMessageStr(message: String)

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
}
