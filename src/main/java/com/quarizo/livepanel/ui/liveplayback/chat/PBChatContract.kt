/*
 * Pairs the chat view and chat presenter interfaces, adding nothing beyond the base contracts.
 */
package com.quarizo.livepanel.ui.liveplayback.chat

import com.quarizo.livepanel.ui.liveplayback.base.PBBasePresenter
import com.quarizo.livepanel.ui.liveplayback.base.PBBaseView

interface PBChatContract {

    interface View : PBBaseView<Presenter>

    interface Presenter : PBBasePresenter
}
