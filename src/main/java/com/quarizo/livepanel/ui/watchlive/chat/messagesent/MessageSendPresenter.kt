package com.quarizo.livepanel.ui.watchlive.chat.messagesent

import android.text.TextUtils
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener

/**
 * Sends the typed text through the chat of the room that the router holds. Blank text is not sent.
 * A private chat user, when set, turns the input into a private message to that user.
 */
class MessageSendPresenter(view: MessageSendContract.View) : MessageSendContract.Presenter {

    private var view: MessageSendContract.View? = view
    private var router: LiveRoomRouterListener? = null
    private var privateChatUser: IUserModel? = null

    override fun subscribe() {}

    override fun unSubscribe() {}

    override fun setRouter(routerImp: LiveRoomRouterListener?) {
        router = routerImp
    }

    fun setPrivateChatUser(user: IUserModel?) {
        privateChatUser = user
        // The view is told even when the user becomes null, so its hint goes back to the room
        // chat.
        view?.showPrivateChatChange()
    }

    override fun sendMessage(message: String) {
        // Whitespace-only text is dropped. Text that is sent keeps its own spaces.
        if (TextUtils.isEmpty(message.trim())) return
        // With no room yet, nothing is sent and the view stays open.
        val chat = router?.liveRoom?.chatVM ?: return
        chat.sendMessage(message)
        // Told once the text is handed to the chat, not when the room confirms it.
        view?.showMessageSuccess()
    }

    override fun sendMessageToUser(message: String) {
        val user = privateChatUser
        // With no private user, the text goes to the whole room.
        if (user == null) {
            sendMessage(message)
            return
        }
        if (TextUtils.isEmpty(message.trim())) return
        val chat = router?.liveRoom?.chatVM ?: return
        chat.sendMessageToUser(user, message)
        view?.showMessageSuccess()
    }

    override fun isPrivateChat(): Boolean = privateChatUser != null

    override fun isLiveCanWhisper(): Boolean = router?.liveRoom?.chatVM?.isLiveCanWhisper ?: false

    override fun getPrivateChatUser(): IUserModel? = privateChatUser

    override fun destroy() {
        router = null
        view = null
    }
}
