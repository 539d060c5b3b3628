/*
 * Shows the current user's unfinished downloads as a list and lets the user resume, remove, pause
 * all, start all or clear them. One view-model subscription, set up in loadDownloadingData,
 * rebuilds the shared row list each time getDownloadingData delivers a result. So user actions and
 * download-manager events only ask for a new fetch and never edit the rows directly. The host
 * activity receives the task count after each successful or empty load, and the download and
 * player listeners stay registered from onViewCreated until onDestroy.
 */
package com.quarizo.download.ui.downloading.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.quarizo.download.R
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.already.model.NoDownLoadData
import com.quarizo.download.ui.already.view.adapter.NoDownLoadDataViewBinder
import com.quarizo.download.ui.downloading.model.DownLoadingTitleBean
import com.quarizo.download.ui.downloading.view.adapter.DownLoadingSectionBinder
import com.quarizo.download.ui.downloading.view.adapter.DownLoadingTitleViewBinder
import com.quarizo.download.ui.downloading.viewmodel.DownLoadingViewModel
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
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_download_downloading.*
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class DownLoadingFragment : RxBaseFragment(), DownLoadingSectionBinder.DownLoadStatus,
    DownLoadingTitleViewBinder.DownLoadingClick {
    private val adapter = MultiTypeAdapter()
    /**
     * Rows are cleared and refilled in place on every result; copy-on-write lets the list be read
     * while it is being rebuilt without a ConcurrentModificationException.
     */
    private val downloadingItems = CopyOnWriteArrayList<BaseCardBean>()
    private val downloadingViewViewModel: DownLoadingViewModel by lazy { DownLoadingViewModel() }
    /**
     * The RecyclerView is given this wrapper, not the adapter, so every redraw is notified through
     * it.
     */
    private var loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>
    interface CallBackListener {
        fun refreshDownLoadingSize(size: Int)
    }

    /**
     * Assigned in onViewCreated from the host activity and used by every later successful or empty
     * load.
     */
    private lateinit var callBackListener: CallBackListener

    /**
     * Registers one binder per row type; the title and section binders receive this fragment,
     * which is how their clicks reach allPause, allStart, clearAll, onDownloadItemClick and
     * onRemoveDownLoad.
     */
    init {
        adapter.register(DownLoadingTitleBean::class.java, DownLoadingTitleViewBinder(this))
        adapter.register(AlreadyDownSectionBean::class.java, DownLoadingSectionBinder(this))
        adapter.register(NoDownLoadData::class.java, NoDownLoadDataViewBinder())
        adapter.register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        loadMoreWrapper = DdLoadMoreWrapper(adapter)
        adapter.setData(downloadingItems)
    }

    override fun getLayoutId(): Int = R.layout.fragment_download_downloading

    override fun onFirstVisible() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // The host activity must implement CallBackListener, otherwise this cast throws
        // ClassCastException.
        callBackListener = activity as CallBackListener
        SnddDownloadManager.getInstance().addDownloadListener(downloadListener)
        AudioPlayerManager.getInstance().addListener(playerListener)
    }

    private fun initRecyclerView() {
        // Sets up the result handler and asks for the first fetch before the adapter is attached.
        loadDownloadingData()
        // Paging stays off, so each refresh fetches the whole list again through
        // getDownloadingData.
        loadMoreWrapper.setLoadMoreEnabled(false)
        rcDownloading.layoutManager = LinearLayoutManager(hostContext)
        rcDownloading.adapter = loadMoreWrapper
    }

    private var downloadCount: Int = 0
    private fun loadDownloadingData() {
        // This block handles every later result of getDownloadingData, whichever method asked for
        // it.
        sub2Main(downloadingViewViewModel) {
            // The list is cleared before branching, so an RxFailure leaves it empty, with only a
            // toast shown.
            downloadingItems.clear()
            when (it) {
                is RxSuccess -> {
                    val findDownLoadingSection =
                        downloadingViewViewModel.findDownLoadingSection(it.data)
                    // Title row first, then the sections. With 10 sections the list holds 12 rows
                    // (title, 10 sections, load-more card); with 7 it holds 8 rows and no card.
                    downloadingItems.add(DownLoadingTitleBean())
                    downloadingItems.addAll(findDownLoadingSection)
                    if (findDownLoadingSection.size >= 8){
                        downloadingItems.add(CommonLoadMoreCard())
                    }
                    // The count reported to the host is the size of the raw result, not the number
                    // of section rows.
                    downloadCount = it.data.size
                    callBackListener.refreshDownLoadingSize(downloadCount)
                }
                is DownLoadingViewModel.NoDataDownloadingFailure -> {
                    // An empty result shows a single placeholder row, and the host is told the
                    // count is 0.
                    downloadingItems.add(NoDownLoadData(getString(R.string.already_down_loading_no_data)))
                    callBackListener.refreshDownLoadingSize(0)
                }
                is RxFailure -> {
                    showToast(getString(R.string.already_down_load_failure))
                }
                else -> {
                }
            }
            // Runs after every branch, including the empty else, so the view always matches the
            // rebuilt list.
            loadMoreWrapper.notifyDataSetChanged()
        }
        downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
    }


    override fun onResume() {
        super.onResume()
        // Fetches again on each resume, so changes made while the fragment was hidden are shown.
        downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
    }

    override fun onDownloadItemClick(item: AlreadyDownSectionBean) {
        // 100、200 时提示已加入队列，300、500 时恢复下载
        when (item.alreadyDownSection.status) {
            100, 200 -> {
                ToastUtil.showToast(attachedContext.getString(R.string.dd_add_queue))
            }
            // Any status other than these four does nothing.
            300, 500 -> {
                downloadingViewViewModel.resumeDownLoad(
                    attachedContext,
                    UserManager.getCurrentPid(),
                    item.alreadyDownSection.audioId
                ){
                    // This callback only redraws the current rows; the list is not fetched again
                    // here.
                    loadMoreWrapper.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onRemoveDownLoad(item: AlreadyDownSectionBean) {
        downloadingViewViewModel.deleteSingleDownTask(
            UserManager.getCurrentPid(),
            item.alreadyDownSection.audioId
        )
        ToastUtil.showResToast(R.string.already_delete)
        // Fetches right after the delete call so the removed row disappears.
        downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
    }

    override fun allPause() {
        // Pause and fetch are called one after another, with no callback in between.
        downloadingViewViewModel.pauseAllDownload(UserManager.getCurrentPid())
        downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
    }

    override fun allStart() {
        // Unlike a single resume, the list is fetched again only once resumeAll calls back.
        downloadingViewViewModel.resumeAll(
            attachedContext,
            UserManager.getCurrentPid()
        ) {
            downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
        }
    }

    override fun clearAll() {
        downloadingViewViewModel.clearDownloadList(UserManager.getCurrentPid())
        downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
    }

    /**
     * Player events only redraw the existing rows, one second later, without fetching the data
     * again.
     */
    private val playerListener: PlayerListener = object : PlayerListenerAdapter() {

        override fun currentPlaylist(playlist: Playlist?) {
            refreshDelayed()
        }

        override fun onCompletion(duration: Int) {
            refreshDelayed()
        }

        override fun onPlay() {
            refreshDelayed()
        }

        override fun onPause() {
            refreshDelayed()
        }

        override fun onStop() {
            refreshDelayed()
        }

    }

    /**
     * 下载状态变化时刷新列表
     */
    private val downloadListener: SNDDDownloadListener = object : SNDDDownloadListener {

        override fun onDownloadStart(audioId: String) {
            downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
        }

        // Progress updates are ignored; the list changes only on start, finish, stop and error.
        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {

        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
        }

        override fun onDownloadStopped(audioId: String) {
            downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
        }

        override fun onDownloadError(audioId: String, error: Exception?) {
            downloadingViewViewModel.getDownloadingData(UserManager.getCurrentPid())
        }

    }

    /**
     * 延迟一秒后刷新列表
     */
    fun refreshDelayed() {
        // Emits a single item after one second on the schedulers set by flowableSchedulers, then
        // redraws; errors are only printed.
        Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS).compose(RxTransformers.flowableSchedulers())
            .subscribe(Consumer<Int> {
                loadMoreWrapper.notifyDataSetChanged()
            }, Consumer<Throwable> { it.printStackTrace() })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener objects that onViewCreated registered.
        SnddDownloadManager.getInstance().removeDownloadListener(downloadListener)
        AudioPlayerManager.getInstance().removeListener(playerListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
