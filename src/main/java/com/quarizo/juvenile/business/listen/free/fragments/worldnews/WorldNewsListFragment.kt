/*
 * Shows a pull-to-refresh, paged list in a RecyclerView whose adapter is the load-more wrapper
 * owned by WorldNewsListPresenter. The fragment creates the presenter, wires pull-to-refresh to
 * refreshList and the load-more footer to loadNextPage, then starts a refresh. finishLoad,
 * setLoadMoreEnabled and enableLoadMore are public hooks for ending the refresh animation and
 * switching the footer state. Player callbacks, onResume and network events do nothing but redraw
 * the wrapper.
 */
package com.quarizo.juvenile.business.listen.free.fragments.worldnews

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.quarizo.bizwidget.view.initConfig
import com.quarizo.juvenile.R
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.decoration.ListDividerDecoration
import com.quarizo.libbase.event.NetWorkStateChangeEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_list_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorldNewsListFragment : BaseFragment() {

    lateinit var presenter: WorldNewsListPresenter
    lateinit var listener: PlayerListenerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // onViewCreated can run again for the same fragment instance, but onDestroy unregisters
        // only once, so registering twice is avoided here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initViews() {
        // Releasing any earlier presenter before replacing it keeps a repeated initViews call from
        // leaving the old one alive. The new presenter receives this fragment.
        if (::presenter.isInitialized) presenter.release()
        presenter = WorldNewsListPresenter(this)

        // 刷新
        refreshLayout.initConfig(
                object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        presenter.refreshList()
                    }
                },
                null,
                true,
                false
        )
        // autoRefresh fires the refresh listener above, so the first page is requested through
        // refreshList as soon as the views are ready.
        refreshLayout.autoRefresh()
        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        // 加载更多的底部视图
        val footerView: View = AutoPointInflater.wrap(LayoutInflater.from(hostContext)).inflate(R.layout.layout_item_load_more, recyclerView, false)
        presenter.loadMoreWrapper.setLoadMoreView(footerView)

        //绑定适配器
        recyclerView.adapter = presenter.loadMoreWrapper
        recyclerView.addItemDecoration(ListDividerDecoration(hostContext, LinearLayoutManager.VERTICAL))
        presenter.loadMoreWrapper.setOnLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadNextPage()
            }
        })
        // The player is a shared singleton, so the previous listener is removed first. Otherwise
        // each initViews call would add another listener.
        if (::listener.isInitialized) AudioPlayerManager.getInstance()?.removeListener2(listener)
        listener = object : PlayerListenerAdapter() {

            override fun onPreparingStart() {
                super.onPreparingStart()

                presenter.loadMoreWrapper.notifyDataSetChanged()
            }

            override fun onPlay() {
                super.onPlay()

                presenter.loadMoreWrapper.notifyDataSetChanged()
            }
        }
        AudioPlayerManager.getInstance().addListener2(listener)
    }


    fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }


    override fun getLayoutId(): Int {
        return R.layout.common_list_layout
    }

    override fun onFirstVisible() {
    }

    override fun showError() {
        // On error, the success state is shown again and a new refresh starts, so an error leads
        // to a retry rather than a lasting error view.
        statusLayout.showCallback(SuccessCallback::class.java)
        refreshLayout.autoRefresh()
    }

    fun finishLoad() {
        if (recyclerView != null) {
            recyclerView.visibility = View.VISIBLE
        }
        // Ends the refresh animation after a 20 ms delay. The safe call skips this when the view
        // is gone.
        refreshLayout?.finishRefresh(20)
    }

    override fun onResume() {
        super.onResume()
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    override fun onDestroy() {
        presenter.release()
        // The singleton player would otherwise keep this listener and call into a destroyed
        // fragment.
        AudioPlayerManager.getInstance()?.removeListener2(listener)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 根据是否还有更多数据更新加载更多的状态
     */
    fun setLoadMoreEnabled(enable: Boolean) {
        // true calls resetLoading so another page can be requested; false turns load-more off.
        // Either way the adapter is redrawn so the footer matches.
        if (enable) {
            presenter.loadMoreWrapper.resetLoading()
        } else {
            presenter.loadMoreWrapper.setLoadMoreEnabled(false)
        }
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * 重新显示加载更多，showLoadMore
     */
    fun enableLoadMore() {
        presenter.loadMoreWrapper.setLoadMoreEnabled(true)
        presenter.loadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * 网络切换变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConnectChange(wifiEvent: NetWorkStateChangeEvent) {
        // Only mnetState equal to 1 leads to a redraw; any other value returns at once.
        if (wifiEvent.mnetState != 1) {
            return
        }
        presenter.loadMoreWrapper?.notifyDataSetChanged()

    }

}
