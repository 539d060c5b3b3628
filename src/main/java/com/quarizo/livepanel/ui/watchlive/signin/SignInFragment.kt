/*
 * Implements the sign-in view as a fragment that toggles cached child views and forwards loading
 * and messages to the host activity. The presenter arrives through setPresenter, which stores it
 * and passes it to the base class. initViews then asks it to check state and wires the sign-in
 * block's click to postSignIn. Loading and failure messages only take effect when the host context
 * is a BaseActivity; otherwise they do nothing.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.base.BaseFragment
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter

class SignInFragment : BaseFragment(), SignInContract.View {
    private var presenter: SignInContract.Presenter? = null
    override fun setPresenter(presenter: SignInContract.Presenter?) {
        bindPresenter(presenter)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Runs only if setPresenter was called before initViews; with no presenter, the check is
        // skipped silently.
        presenter?.check()
        bindClickListeners()
    }


    private fun bindClickListeners(){
        // The whole rlSignin block is the click target for posting a sign-in.
        viewHelper?.findCachedView(R.id.rlSignin)?.view?.setOnClickListener {
            presenter?.postSignIn()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dd_live_panel_signin_fragment
    }

    override fun showLoading() {
        when (hostContext) {
            is BaseActivity -> {
                (hostContext as BaseActivity).showLoading()
            }
        }

    }

    override fun hideLoading() {
        // Besides hiding the spinner, this resets the status bar with initStatusTransparent(0,
        // null) on the host activity.
        when (hostContext) {
            is BaseActivity -> {
                (hostContext as BaseActivity).hideLoading()
                (hostContext as BaseActivity).initStatusTransparent(0, null)
            }
        }
    }

    override fun show() {
        viewHelper?.findCachedView(R.id.rootSignIn)?.view?.visibility = View.VISIBLE
    }

    override fun hide() {
        viewHelper?.findCachedView(R.id.rootSignIn)?.view?.visibility = View.GONE
    }

    fun bindPresenter(presenter: SignInContract.Presenter?) {
        this.presenter = presenter
        super.attachPresenter(presenter)
    }

    override fun showSignSuccess(tips: String) {
        // Hides loading first, then swaps the sign-in block for the success block inside a visible
        // root and fills in the tips text.
        hideLoading()
        viewHelper?.findCachedView(R.id.rootSignIn)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.rlSignin)?.view?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlSigninSuccess)?.view?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.tvSignSuccessTips)?.setText(tips)
    }

    override fun showSignFail(tips: String) {
        // Failures appear as a host message rather than in the fragment's own layout; on a host
        // that is not a BaseActivity, nothing appears.
        when (hostContext) {
            is BaseActivity -> (hostContext as BaseActivity).showMessage(tips)
        }
    }

    override fun setTimeCountDown(time: String) {
        viewHelper?.findCachedView(R.id.tvTimeCount)?.setText(time)
    }

    override fun getSelefContext(): Context? {
        return hostContext
    }

    override fun setPPTHolderImage(url: String) {
        // Looks the image up directly on the content view rather than through the view cache.
        viewHelper?.contentView?.findViewById<DDImageView>(R.id.imvSignInHolderImage)?.setImageUrl(url)
    }

    override fun setLoginSuccessVisible(visible: Boolean) {
        if (visible) {
            viewHelper?.findCachedView(R.id.rlSigninSuccess)?.view?.visibility = View.VISIBLE
        } else {
            viewHelper?.findCachedView(R.id.rlSigninSuccess)?.view?.visibility = View.GONE

        }
    }


    override fun setSignInBlockVisible(visible: Boolean) {
        if (visible) {
            viewHelper?.findCachedView(R.id.rlSignin)?.view?.visibility = View.VISIBLE
        } else {
            viewHelper?.findCachedView(R.id.rlSignin)?.view?.visibility = View.GONE

        }

    }

    override fun getTimeView(): android.view.View? {
        return viewHelper?.findCachedView(R.id.imvTimeIcon)?.view
    }

    override fun getTimeViewContain(): android.view.View? {
        return viewHelper?.findCachedView(R.id.lnTimeCountDown)?.view
    }


}
