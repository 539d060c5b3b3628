package com.quarizo.livepanel.ui.watchlive.chat

import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.models.imodels.IMessageModel
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Follows the chat of the room that the router holds: each change of the room's message list
 * refreshes the view. With "read teacher" on, only the teachers' and assistants' messages are
 * listed. A private chat user, once chosen, is shown on the panel until the chat ends.
 */
class ChatPresenter(view: ChatContract.View) : ChatContract.Presenter {

    private var view: ChatContract.View? = view
    private var router: LiveRoomRouterListener? = null
    private var subscription: Subscription? = null
    private var messages: List<IMessageModel> = emptyList()
    private var readTeacherOnly = false
    private var privateChatUser: IUserModel? = null

    override fun setRouter(routerImp: LiveRoomRouterListener?) {
        router = routerImp
    }

    override fun subscribe() {
        // Without a room there is nothing to follow, and the call does nothing.
        val chat = router?.liveRoom?.chatVM ?: return
        // A second subscribe replaces the first, so one change never refreshes the view twice.
        subscription?.unsubscribe()
        subscription = chat.observableOfNotifyDataChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    messages = list
                    view?.notifyDataChanged()
                }, { })
    }

    override fun unSubscribe() {
        subscription?.unsubscribe()
        subscription = null
    }

    override fun destroy() {
        unSubscribe()
        router = null
        view = null
    }

    /**
     * Filtered on each call, so the count and the items always match the current flag. A message
     * with no sender is left out while the filter is on.
     */
    private fun shown(): List<IMessageModel> =
            if (!readTeacherOnly) messages
            else messages.filter {
                it.from?.type == LPConstants.LPUserType.Teacher || it.from?.type == LPConstants.LPUserType.Assistant
            }

    override fun getCount(): Int = shown().size

    /**
     * position must be below getCount() under the same filter.
     */
    override fun getMessage(position: Int): IMessageModel = shown()[position]

    override fun getCurrentUser(): IUserModel? = router?.liveRoom?.currentUser

    override fun isPrivateChatMode(): Boolean = privateChatUser != null

    override fun isLiveCanWhisper(): Boolean = router?.liveRoom?.chatVM?.isLiveCanWhisper ?: false

    override fun showPrivateChat(user: IUserModel) {
        privateChatUser = user
        view?.showHavingPrivateChat(user)
    }

    override fun endPrivateChat() {
        privateChatUser = null
        view?.showNoPrivateChat()
    }

    override fun setIsReadTeach(isReadTeach: Boolean) {
        // An unchanged flag causes no refresh.
        if (readTeacherOnly == isReadTeach) return
        readTeacherOnly = isReadTeach
        view?.notifyDataChanged()
    }

    override fun reUploadImage(position: Int) {
        // Pictures are not uploaded from this panel; a failed one is shown as it is.
    }

    override fun showBigPic(position: Int) {
        // An out-of-range position, or a message without a url, does nothing.
        val url = shown().getOrNull(position)?.url ?: return
        router?.showBigChatPic(url)
    }
}
