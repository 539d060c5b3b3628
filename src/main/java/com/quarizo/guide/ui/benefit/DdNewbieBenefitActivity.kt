/*
 * Hosts the newbie-benefit list screen, a RecyclerView whose adapter comes from
 * NewbieBenefitPresenter, which also loads the data and switches the loading and error views. Each
 * method first asks PatchProxy whether the call is supported and, if so, returns without running
 * its own body. The activity registers on EventBus in onCreate and unregisters in onDestroy, so
 * PayEvent posts reach onPayEvent only in between. Both a retry click and a pay event start a
 * fresh load.
 */
package com.quarizo.guide.ui.benefit

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.guide.R
import com.quarizo.guide.databinding.GuideRecyclerBinding
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新手福利页面
 */
@RouteNode(path = "/newbie/benefit", desc = "新手福利专区")
class DdNewbieBenefitActivity : SwipeBackActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in initPresenter; setupRecyclerView, onRetryClick, onPayEvent and onDestroy all read it,
     * so none of them may run before initPresenter.
     */
    private lateinit var presenter: NewbieBenefitPresenter

    override fun onCreate(savedInstanceState: Bundle?) {

        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 6428, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar("新手福利专区")
        setContentView(R.layout.activity_dd_newbie_benefit)
        val binding = dataBinding as GuideRecyclerBinding
        // Must come before setupRecyclerView, which calls presenter.createAdapter; initPresenter
        // also starts the first load before any adapter exists.
        initPresenter()
        setupRecyclerView(binding.recyclerView)
    }

    override fun onDestroy() {
        val patchProxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6429, arrayOfNulls(0), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        presenter.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onRetryClick() {
        val patchProxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6430, arrayOfNulls(0), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        // Swaps the status layout back to the content view before reloading, because a failed load
        // left it showing ErrorCallback.
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        presenter.loadBenefitInfo()
    }

    private fun initPresenter() {
        val patchProxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6431, arrayOfNulls(0), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        presenter = NewbieBenefitPresenter(this)
        presenter.loadBenefitInfo()
    }

    private fun setupRecyclerView(view: RecyclerView?) {

        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 6432, arrayOf<Class<*>?>(RecyclerView::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        // When the binding yields no RecyclerView, nothing is set and createAdapter is never
        // called.
        view?.run {
            layoutManager = LinearLayoutManager(this@DdNewbieBenefitActivity)
            adapter = presenter.createAdapter()
        }
    }

    /**
     * Delivered on the main thread, so the reload and the UI calls it makes run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 6433, arrayOf<Class<*>?>(PayEvent::class.java), Void.TYPE)
        if (patchProxy.isSupported) {
            return
        }

        presenter.loadBenefitInfo()
    }
}
