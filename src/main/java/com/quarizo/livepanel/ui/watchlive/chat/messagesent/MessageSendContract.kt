package com.quarizo.livepanel.ui.watchlive.chat.messagesent

import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter

/**
 * The message input screen: the presenter sends what was typed to the room's chat (or, in a private
 * chat, to that user) and the view closes once it is sent.
 */
interface MessageSendContract {

    interface View {
        fun setPresenter(presenter: Presenter?)

        fun showEmojiPanel()

        fun showPrivateChatUserPanel()

        /** The message went out: clear the input and close. */
        fun showMessageSuccess()

        /** The private chat user changed: update the input hint. */
        fun showPrivateChatChange()

        fun onPictureSend()
    }

    interface Presenter : BasePresenter {
        fun sendMessage(message: String)

        /**
         * Sends to the private chat user. Without one, it works as sendMessage.
         */
        fun sendMessageToUser(message: String)

        /**
         * True while a private chat user is set.
         */
        fun isPrivateChat(): Boolean

        fun isLiveCanWhisper(): Boolean

        fun getPrivateChatUser(): IUserModel?
    }
}
