/*
 * Shows the user's completed downloads as a multi-type card list and keeps it current. A handler
 * subscribed once in loadData through sub2Main rebuilds the shared items list on every view model
 * result. It then notifies the load-more wrapper, which wraps the adapter bound to that list.
 * Fetches come from view creation, onResume, album deletion and each finished download, and all of
 * them land in that one handler. Player state changes only schedule a delayed redraw without
 * refetching, and the listeners added in setupViews are removed in onDestroy.
 */
package com.quarizo.download.ui.already.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.R
import com.quarizo.download.convert.AlbumEntityMapper
import com.quarizo.download.ui.already.model.AlreadyDownAlbumBean
import com.quarizo.download.ui.already.model.AlreadyDownAllTitleBean
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.already.model.AlreadyDownTitleBean
import com.quarizo.download.ui.already.model.NoDownLoadData
import com.quarizo.download.ui.already.view.adapter.AlreadyDownAlbumViewBinder
import com.quarizo.download.ui.already.view.adapter.AlreadyDownAllCountViewBinder
import com.quarizo.download.ui.already.view.adapter.AlreadyDownSectionViewBinder
import com.quarizo.download.ui.already.view.adapter.AlreadyDownTitleViewBinder
import com.quarizo.download.ui.already.view.adapter.NoDownLoadDataViewBinder
import com.quarizo.download.ui.already.viewmodel.AlreadyDownViewModel
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.mvvmkit.RxBaseFragment
import com.quarizo.libbase.mvvmkit.RxFailure
import com.quarizo.libbase.mvvmkit.RxSuccess
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAlbumModel
import com.luojilab.share.util.AppContextHolder

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_download_already.*

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Serves as the click handler for album and section cards, since the binders registered in init
 * receive this instance.
 */
class AlreadyDownLoadFragment : RxBaseFragment(), AlreadyDownAlbumViewBinder.DownAlbumClickListener, AlreadyDownSectionViewBinder.IAlreadyDownSerctionHandler {

    /**
     * 分类显示List
     */
    private val items = CopyOnWriteArrayList<BaseCardBean>()

    /**
     * 分类显示Adapter
     */
    private val adapter = MultiTypeAdapter()

    /**
     * 加载更多适配器
     */
    private val loadMoreWrapper = DdLoadMoreWrapper<MultiTypeAdapter>(adapter)
    /**
     * 下载Model
     */
    private val alreadyDowwViewViewModel by lazy { AlreadyDownViewModel() }


    /**
     * Holds the last successful result and stays empty until one arrives; a section click casts it
     * back to a non-null element type to build the playback album.
     */
    private var downloadList = ArrayList<DownloadReposeModel>() as List<DownloadReposeModel?>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun getLayoutId() = R.layout.fragment_download_already

    /**
     * Runs at construction, before any view exists. Giving the adapter this same items instance
     * lets later clear and add calls show up without assigning the list again.
     */
    init {
        adapter.register(AlreadyDownTitleBean::class.java, AlreadyDownTitleViewBinder())
        adapter.register(AlreadyDownSectionBean::class.java, AlreadyDownSectionViewBinder(this@AlreadyDownLoadFragment))
        adapter.register(AlreadyDownAllTitleBean::class.java, AlreadyDownAllCountViewBinder())
        adapter.register(AlreadyDownAlbumBean::class.java, AlreadyDownAlbumViewBinder(this@AlreadyDownLoadFragment))
        adapter.register(NoDownLoadData::class.java, NoDownLoadDataViewBinder())
        adapter.register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        adapter.items = items
    }

    private fun setupViews() {
        loadData()
        // The wrapper never asks for more pages, so the whole list comes from a single fetch.
        loadMoreWrapper.setLoadMoreEnabled(false)
        // Uses the synthetic view reference, which is why this setup runs from onViewCreated
        // rather than init.
        rcAlreadyDownload.layoutManager = LinearLayoutManager(hostContext)
        rcAlreadyDownload.adapter = loadMoreWrapper
        SnddDownloadManager.getInstance().addListener(downloadListener)
        AudioPlayerManager.getInstance().addListener2(playerListener)
    }

    private fun loadData() {
        sub2Main(alreadyDowwViewViewModel) {
            // Clears on every result, failures included, so a failed fetch leaves an empty list
            // with only a toast.
            items.clear()
            // Branches are tested in order, so a NoDataFailure gets its own card and only other
            // RxFailure values reach the toast.
            when (it) {
                is RxSuccess -> {
                    downloadList = it.data
                    items.add(AlreadyDownTitleBean(getString(R.string.already_down_load_title)))
                    items.addAll(alreadyDowwViewViewModel.findCompleteDownLoad(it.data, true))
                    // The count is the raw record total, for example 12 records gives 12, whatever
                    // the filter calls produce.
                    items.add(AlreadyDownAllTitleBean(it.data.size))
                    items.addAll(alreadyDowwViewViewModel.findDeplicateCount(it.data))
                    items.add(CommonLoadMoreCard())
                }
                is AlreadyDownViewModel.NoDataFailure -> {
                    items.add(NoDownLoadData(getString(R.string.already_down_load_no_data)))
                }
                is RxFailure -> {
                    showToast2(getString(R.string.already_down_load_failure))
                }
            }
            loadMoreWrapper.notifyDataSetChanged()
        }
        // The fetch starts after the subscription above is in place, so its result reaches that
        // handler.
        alreadyDowwViewViewModel.getAlreadyDownData(UserManager.getCurrentPid())
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the onViewCreated fetch, so the first load happens twice;
        // later it picks up changes made while the fragment was away.
        alreadyDowwViewViewModel.getAlreadyDownData(UserManager.getCurrentPid())
    }

    /**
     * 专辑全部删除
     */
    override fun onAlbumClick(albumBean: AlreadyDownAlbumBean) {
        // The toast and refetch below use no return value from this call.
        alreadyDowwViewViewModel.deleteDownLoadAlbum(UserManager.getCurrentPid(), albumBean)
        ToastUtil.showResToast(R.string.already_delete)
        // The refetch result rebuilds the list through the loadData handler.
        alreadyDowwViewViewModel.getAlreadyDownData(UserManager.getCurrentPid())
    }

    /**
     * 专辑列表点击事件，进播放器播放，进专辑
     */
    override fun onItemSectionClick(item: AlreadyDownSectionBean, albumInfo: DownloadAlbumModel) {
        // Playback starts only when this check passes for the clicked audio; otherwise the click
        // does nothing.
        if (alreadyDowwViewViewModel.check(item.alreadyDownSection.audioId, AppContextHolder.appContext)) {
            // Passing false builds the album from every completed download in the cached list, not
            // the on-screen cards; title and productId must be non-null or nothing is played.
            val title = albumInfo.title ?: return
            val productId = albumInfo.productId ?: return
            val entity = AlbumEntityMapper.buildAlbumEntity(alreadyDowwViewViewModel.findCompleteDownLoad(downloadList as List<DownloadReposeModel>, false), title, productId)
            // getIndex finds the clicked section inside the built album, so playback starts at
            // that track.
            alreadyDowwViewViewModel.playAndIntent(attachedContext, alreadyDowwViewViewModel.getIndex(entity, item), entity)
        }
    }

    /**
     * 取消点击
     */
    override fun onDelete(item: AlreadyDownSectionBean) {
    }

    override fun onFirstVisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registrations in setupViews; both listeners are fields of this fragment,
        // so leaving them on the singletons would keep it reachable.
        SnddDownloadManager.getInstance().removeListener(downloadListener)
        AudioPlayerManager.getInstance().removeListener2(playerListener)
    }

    /**
     * Of the download callbacks, only onDownloadFinish acts: it refetches so a newly completed
     * item appears.
     */
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            alreadyDowwViewViewModel.getAlreadyDownData(UserManager.getCurrentPid())

        }

        override fun onDownloadError(audioId: String, error: Exception?) {
        }

        override fun onDownloadStopped(audioId: String) {
        }
    }

    /**
     * Each player callback only schedules refreshAdapter, which rebinds the existing cards without
     * reloading data.
     */
    private val playerListener = object : PlayerListenerAdapter() {
        override fun currentPlaylist(playlist: Playlist?) {
            refreshAdapter()
        }

        override fun onCompletion(duration: Int) {
            refreshAdapter()
        }

        override fun onPlay() {
            refreshAdapter()
        }

        override fun onPause() {
            super.onPause()
            refreshAdapter()
        }

        override fun onStop() {
            super.onStop()
            refreshAdapter()
        }
    }

    /**
     * 播放状态变化后延迟刷新列表
     */
    fun refreshAdapter() {
        // Waits one second and then notifies the wrapper. A pause followed by a play within that
        // second gives two notifications, about one second after each event; errors go to
        // ErrorPrinter.
        Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer<Int> {
                    loadMoreWrapper.notifyDataSetChanged()
                }, ErrorPrinter)
    }
}
