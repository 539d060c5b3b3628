/*
 * Extends the live SDK's PPT fragment with a PPTContract.Presenter that receives taps, page-count
 * changes and quick page-switch requests. newInstance builds it with the room and decides once
 * whether PPT animation is used. init then hides the page view and, on API 26 and above, wraps the
 * animated view's WebViewClient in DelegatingWebViewClient. Each onStart installs the tap and
 * page-number listeners and may raise the whiteboard surface, reading the host LivePanelActivity's
 * backGroundView. The presenter is destroyed after the fragment's own onDestroy.
 */
package com.quarizo.livepanel.ui.watchlive.ppt

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.ppt.LPPPTFragment
import com.baijiahulian.livecore.ppt.whiteboard.LPWhiteBoardView
import com.quarizo.livepanel.ui.watchlive.activity.LivePanelActivity

class PPTFragment : LPPPTFragment(), PPTContract.View {
    private var presenter: PPTContract.Presenter? = null
    /**
     * The host from whichever onAttach runs on this release; onStart reads it to reach
     * LivePanelActivity. It is never cleared on detach.
     */
    private var hostContext: Context? = null

    override fun setPresenter(presenter: PPTContract.Presenter) {
        this.presenter = presenter
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On API 23 and above onAttach(Context) has already set hostContext, so this overload
        // records it only on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hostContext = activity
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Shown then hidden, so the page view always ends up hidden after init.
        showPPTPageView()
        hidePPTPageView()
        initWebViewClient()
    }

    /**
     * 包装动画 PPT 原有的 WebViewClient，页面加载完成后设置背景色
     */
    @TargetApi(26)
    private fun initWebViewClient() {
        try {
            // WebView.getWebViewClient exists only from API 26. Exceptions are swallowed so PPT
            // init still completes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            val wrappedClient = DelegatingWebViewClient(animPPTView.webViewClient)
            animPPTView.webViewClient = wrappedClient
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on every start, replacing the previous one. The presenter
        // hears of each tap before the orientation check, so taps in portrait still reach it.
        super.setOnSingleTapListener(object : LPWhiteBoardView.OnSingleTapListener {
            override fun onSingleTap(lpWhiteBoardView: LPWhiteBoardView) {
                presenter?.onSingleTapClick()
                // Resources need an attached fragment. The catch covers detaching between this
                // check and the lookup.
                if (isDetached) return
                try {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        presenter?.clearScreen()
                    }
                } catch (e: IllegalStateException) {

                }
            }
        })
        // Tapping the page label passes the current page index and the maximum index to the
        // presenter for quick switching.
        mPageTv.setOnClickListener {
            presenter?.showQuickSwitchPPTView(currentPageIndex, maxIndex)
        }

        if (hostContext is LivePanelActivity) {
            // Changes the whiteboard's surface z-order only for static PPT, and only when this
            // fragment's view is not the activity's background view.
            if (!isAnimPPTEnable && (hostContext as LivePanelActivity).backGroundView != view) {
                mWhiteBoardView.setZOrderMediaOverlay(true)
            }
        }
    }

    /**
     * Keeps the presenter's quick-switch view in step with the page count once the base class has
     * taken the new maximum.
     */
    override fun setMaxPage(maxIndex: Int) {
        super.setMaxPage(maxIndex)
        presenter?.updateQuickSwitchPPTView(maxIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    fun bindPresenter(presenter: PPTContract.Presenter?) {
        this.presenter = presenter
    }

    companion object {

        fun newInstance(room: LiveRoom?): PPTFragment {
            val args = Bundle()
            val fragment = PPTFragment()
            fragment.setLiveRoom(room)
            // Example: on API 19 usePPTAni stays false, so animation is off whatever the room's
            // config says.
            var usePPTAni = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                usePPTAni = true
            }
            // Animation needs API 21 or higher and a partner config with PPTAnimationDisable equal
            // to 0. A null room or config turns it off.
            if (room != null && room.partnerConfig != null && room.partnerConfig.PPTAnimationDisable == 0 && usePPTAni) {
                fragment.setAnimPPTEnable(true)
            } else {
                fragment.setAnimPPTEnable(false)
            }
            // The arguments are an empty Bundle; the room is passed through a setter, not through
            // the arguments.
            fragment.arguments = args
            return fragment
        }
    }
}
