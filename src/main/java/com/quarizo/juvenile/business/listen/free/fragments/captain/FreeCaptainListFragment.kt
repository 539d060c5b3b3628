/*
 * Displays a pull-to-refresh, paged list whose adapter is the loadMoreWrapper owned by a
 * FreeCaptainListPresenter. The fragment creates the presenter, attaches that wrapper to the
 * RecyclerView, and routes pull-to-refresh to presenter.refresh() and load-more to
 * presenter.loadNextPage(). showList, updateLoadMore, enableLoadMore and showError let callers end
 * the refresh, switch paging and retry. An audio-player listener, onResume and a network EventBus
 * event only redraw the wrapper and never reload data. Setup runs in onViewCreated and is undone
 * in onDestroy, and every method first asks PatchProxy and returns early when the result reports
 * isSupported.
 */
package com.quarizo.juvenile.business.listen.free.fragments.captain

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.decoration.DividerDecoration
import com.quarizo.libbase.event.NetWorkStateChangeEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_list_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FreeCaptainListFragment : BaseFragment() {
    /**
     * Replaced on every initViews call, and the previous instance is destroyed first so only one
     * presenter stays live.
     */
    lateinit var presenter: FreeCaptainListPresenter
    /**
     * Registered with AudioPlayerManager in initViews and removed there before re-registering and
     * again in onDestroy, so re-running initViews does not stack listeners.
     */
    lateinit var listerner: PlayerListenerAdapter


    override fun getLayoutId() = R.layout.common_list_layout

    /**
     * No lazy loading happens here because initViews already starts the first load through
     * autoRefresh.
     */
    override fun onFirstVisible() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patch = PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 6968, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // EventBus throws if the same subscriber registers twice, so the isRegistered check
        // protects a repeated onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initViews() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6969, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // isInitialized tells a re-run of initViews from the first run, and on a re-run the old
        // presenter is destroyed before it is replaced.
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
        presenter = FreeCaptainListPresenter(this)
        // The lambda reads the presenter property at the moment the refresh fires, so it always
        // reaches the newest presenter.
        refreshLayout.initConfig(OnRefreshListener { presenter.refresh() }, null, true, false)
        // Starts a refresh at once, which fires the listener above and therefore
        // presenter.refresh(). This is the fragment's first data load.
        refreshLayout.autoRefresh()
        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        // The footer is inflated with recyclerView as its parent but not attached, so the wrapper
        // decides where it is placed.
        presenter.loadMoreWrapper.setLoadMoreView(
                AutoPointInflater.wrap(LayoutInflater.from(hostContext)).inflate(R.layout.layout_item_load_more, recyclerView, false)
        )
        recyclerView.adapter = presenter.loadMoreWrapper
        recyclerView.addItemDecoration(DividerDecoration(hostContext, DividerItemDecoration.VERTICAL))
        presenter.loadMoreWrapper.setOnLoadMoreListener(DdLoadMoreWrapper.OnLoadMoreListener { presenter.loadNextPage() })

        if (this::listerner.isInitialized) {
            AudioPlayerManager.getInstance().removeListener2(listerner)
        }
        // Redraws every row whenever the player starts preparing or starts playing.
        listerner = object : PlayerListenerAdapter() {
            override fun onPreparingStart() {
                val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6984, arrayOf<Class<*>>(), Void.TYPE)
                if (patch.isSupported) {
                    return
                }
                super.onPreparingStart()
                presenter.loadMoreWrapper.notifyDataSetChanged()
            }

            override fun onPlay() {
                val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6985, arrayOf<Class<*>>(), Void.TYPE)
                if (patch.isSupported) {
                    return
                }
                super.onPlay()
                presenter.loadMoreWrapper.notifyDataSetChanged()
            }
        }
        AudioPlayerManager.getInstance().addListener2(listerner)
    }

    /**
     * Returns the patch's result when a patch handles the call, and otherwise returns the list's
     * refresh layout.
     */
    fun getRefreshLayout(): SmartRefreshLayout? {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6970, arrayOf<Class<*>>(), SmartRefreshLayout::class.java)
        return if (patch.isSupported) {
            patch.result as SmartRefreshLayout?
        } else {
            refreshLayout
        }
    }

    fun showList() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6973, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // Does nothing when refreshLayout resolves to null, so a late call touches no views.
        if (null != refreshLayout) {
            recyclerView.visibility = View.VISIBLE
            // SmartRefreshLayout's finishRefresh takes a delay in milliseconds, so the refresh
            // header closes 20 ms later.
            refreshLayout.finishRefresh(20)
        }
    }

    override fun onResume() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6974, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.onResume()
        // Redraws all rows each time the fragment resumes, without reloading any data.
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    override fun onDestroy() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6975, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.onDestroy()
        // Teardown mirrors the setup steps and releases the presenter, the player listener and the
        // EventBus registration.
        presenter.destroy()
        AudioPlayerManager.getInstance().removeListener2(listerner)
        EventBus.getDefault().unregister(this)
    }

    fun updateLoadMore(enable: Boolean) {
        // Boolean arguments are handed to the patch proxy as a byte
        val patch = PatchProxy.proxy(arrayOf<Any>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 6976, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // With true, the wrapper's loading state is reset, and with false, load-more is switched
        // off. In both cases the adapter is redrawn so the footer change shows.
        if (enable) {
            presenter.loadMoreWrapper.resetLoading()
        } else {
            presenter.loadMoreWrapper.setLoadMoreEnabled(false)
        }
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    fun enableLoadMore() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6977, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        presenter.loadMoreWrapper.setLoadMoreEnabled(true)
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    override fun showError() {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6978, arrayOf<Class<*>>(), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // Switches the status layout to its success view and starts a new refresh, so an error
        // leads straight into a retry through presenter.refresh().
        statusLayout.showCallback(SuccessCallback::class.java!!)
        refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConnectChange(event: NetWorkStateChangeEvent) {
        val patch = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 6979, arrayOf<Class<*>>(NetWorkStateChangeEvent::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // Only events whose mnetState equals 1 cause a redraw, and all other events are ignored.
        if (event.mnetState == 1) {
            presenter.loadMoreWrapper.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Static field shared by all instances and passed to every PatchProxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
