/*
 * Holds the parameters for entering a live room and routes the outcome of the launch. The
 * constructor copies the non-null arguments into properties and then builds launchListener, which
 * the view passes to the SDK. Launch errors go to the router and step progress goes to the view. A
 * successful launch stores the room on the router, navigates to the main screen and announces that
 * the user has arrived. The router comes from setRouter, and destroy clears both router and view
 * so that later callbacks do nothing.
 */
package com.quarizo.livepanel.ui.watchlive.loading

import com.baijiahulian.livecore.context.LPError
import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.launch.LPLaunchListener
import com.baijiahulian.livecore.models.imodels.IUserModel
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener

class LoadingPresenter(view: LoadingContract.View?, override var roomId: String?, group: Int?, userNumber: String?, userName: String?, userAvatar: String?, sign: String?) : LoadingContract.Presenter {
    override var code: String? = null
    override var user: IUserModel? = null
    override var launchListener: LPLaunchListener? = null
    private var mRouter: LiveRoomRouterListener? = null
    private var mView: LoadingContract.View? = null
    private var isJoinCode = false
    /**
     * Stays 0 when the constructor receives a null group.
     */
    override var groupId = 0
    private var userNumber: String? = null

    override var name: String? = null

    override var avatar: String? = null
    override var sign: String? = null

    override fun subscribe() {}
    override fun unSubscribe() {}

    override fun setRouter(liveRoomRouterListener: LiveRoomRouterListener?) {
        mRouter = liveRoomRouterListener
    }

    override fun isJoinCode(): Boolean {
        return isJoinCode
    }

    /**
     * Never returns null: a null userNumber becomes an empty string.
     */
    override fun getUserNumber(): String {
        return userNumber ?: ""
    }

    override fun setLiveRoom(liveRoom: LiveRoom) {
        mRouter?.setLiveRoom(liveRoom)
    }

    override fun destroy() {
        mRouter = null
        mView = null
    }

    private fun initLaunchListener() {
        launchListener = object : LPLaunchListener {
            override fun onLaunchError(error: LPError) {
                mRouter?.showError(error)
            }

            override fun onLaunchSteps(currentStep: Int, totalSteps: Int) {
                mView?.showLoadingSteps(currentStep, totalSteps)
            }

            override fun onLaunchSuccess(liveRoom: LiveRoom) {
                // The arrival message reads the room back from the router instead of using the
                // liveRoom argument, and no message is sent if the current user or its name is
                // null.
                mRouter?.let {
                    it.setLiveRoom(liveRoom)
                    it.navigateToMain()
                    mRouter?.liveRoom?.let { room ->
                        room.currentUser?.name?.let { name ->
                            it.tellOtherComeInClass("${name}已进入教室")
                        }
                    }
                }
            }
        }
    }

    /**
     * constructor
     */
    init {
        // Null arguments keep the defaults: groupId 0, with name, avatar and sign null.
        if (null != group) {
            groupId = group
        }
        this.userNumber = userNumber
        if (null != userName) {
            name = userName
        }
        if (null != userAvatar) {
            avatar = userAvatar
        }
        if (null != sign) {
            this.sign = sign
        }
        // Runs in init so launchListener is already set when the fragment reads it to enter the
        // room.
        initLaunchListener()
    }
}
