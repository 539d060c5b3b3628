/*
 * Enters a live room when the loading screen builds its views, using the values its presenter
 * carries, then hands the returned room back to that presenter. The presenter must be bound
 * through setPresenter before initViews runs. A join code selects entry by code, name and avatar.
 * Otherwise the room id, group, user number, student role and sign are used. Launch progress and
 * the final result reach the presenter through its launchListener.
 */
package com.quarizo.livepanel.ui.watchlive.loading

import android.os.Bundle
import com.baijiahulian.livecore.LiveSDK
import com.baijiahulian.livecore.context.LPConstants
import com.baijiahulian.livecore.context.LiveRoom
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.base.BaseFragment

class LoadingFragment : BaseFragment(), LoadingContract.View {
    /**
     * Assigned only in bindPresenter; initViews requires it to be non-null.
     */
    private var presenter: LoadingContract.Presenter? = null
    private var liveRoom: LiveRoom? = null

    override fun setPresenter(presenter: LoadingContract.Presenter) {
        bindPresenter(presenter)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // checkNotNull throws IllegalStateException if no presenter was bound before the views
        // were initialized.
        val presenter = checkNotNull(presenter)
        if (presenter.isJoinCode()) {
            // On the join-code path, code, name and fragmentContext must be non-null, or the !!
            // operators throw.
            liveRoom = LiveSDK.enterRoom(fragmentContext!!, presenter.code!!,
                    presenter.name!!, null, presenter.avatar, presenter.launchListener)
        } else {
            // With a null roomId no room is entered and liveRoom stays null; a non-numeric id such
            // as "abc" makes toLong throw NumberFormatException.
            presenter.roomId?.let {
                liveRoom = LiveSDK.enterRoom(fragmentContext!!,
                        it.toLong(), presenter.groupId,
                        presenter.getUserNumber(), presenter.name.orEmpty(),
                        LPConstants.LPUserType.Student,
                        presenter.avatar.toString(), presenter.sign,
                        presenter.launchListener)
            }
        }
        // Only a room that enterRoom actually returned is passed on, and the presenter forwards it
        // to its router.
        liveRoom?.let { presenter.setLiveRoom(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_loading
    }

    override fun showLoadingSteps(currentStep: Int, totalSteps: Int) {
    }

    /**
     * Registers the presenter with the base class and keeps a local reference for initViews.
     */
    fun bindPresenter(presenter: LoadingContract.Presenter?) {
        super.attachPresenter(presenter)
        this.presenter = presenter
    }
}
