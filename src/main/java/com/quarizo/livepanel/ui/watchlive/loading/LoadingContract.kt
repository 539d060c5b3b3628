package com.quarizo.livepanel.ui.watchlive.loading

import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.launch.LPLaunchListener
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter

/**
 * The loading panel enters the room: by a join code (code, name, avatar) or by room id with a signed
 * user (roomId, groupId, user number, name, avatar, sign). The presenter holds those values and the
 * launch listener that follows the entering.
 */
interface LoadingContract {

    interface View {
        fun setPresenter(presenter: Presenter)

        /**
         * Progress of entering the room: step currentStep of totalSteps.
         */
        fun showLoadingSteps(currentStep: Int, totalSteps: Int)
    }

    interface Presenter : BasePresenter {
        var code: String?
        var user: IUserModel?
        var launchListener: LPLaunchListener?
        var roomId: String?
        var groupId: Int
        var name: String?
        var avatar: String?
        var sign: String?

        fun isJoinCode(): Boolean

        fun getUserNumber(): String

        fun setLiveRoom(liveRoom: LiveRoom)
    }
}
