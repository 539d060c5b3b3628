/*
 * Backs a paged list of free audio stories for its fragment. refresh fetches the first page and
 * rebuilds the shared item list, loadNextPage appends later pages, and both hand the results to
 * the host to show. The adapter is bound to the same CopyOnWriteArrayList that the handlers
 * change, so edits to items appear once the load-more wrapper is notified. freeBlockBean holds the
 * latest first-page response plus any appended stories, and onAudioPlay builds a playlist from it
 * and starts playback at the tapped audio. A download listener is registered in init and removed
 * in onDestroy.
 */
package com.quarizo.juvenile.business.listen.free.fragments.captain

import com.quarizo.biz.course.PlaylistBuilder
import com.quarizo.biz.course.bean.ClassRoomHomeListBean
import com.quarizo.biz.course.bean.FreeBlockBean
import com.quarizo.biz.course.bean.FreeStoryListItem
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.juvenile.business.listen.free.bean.FreeBlockAudioViewBinder
import com.quarizo.juvenile.business.listen.free.bean.FreeBlockTitleBean
import com.quarizo.juvenile.business.listen.free.bean.FreeBlockTitleBeanViewBinder
import com.quarizo.juvenile.common.beans.DividerBean
import com.quarizo.juvenile.common.beans.DividerViewBeanViewBinder
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.RequestHelper
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback

import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class FreeCaptainListPresenter(_host: FreeCaptainListFragment?) : BasePagePresenter<FreeCaptainListFragment>(_host),
    FreeBlockAudioViewBinder.IFreeBlockAudioViewBinderHandler {
    private val apiService: DDService = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)
    /**
     * pageIndex is the next page to request. It starts at 1 and advances only when a page returns
     * at least one story, so after an empty page the same page is requested again. Example: a
     * refresh that returns stories sets it to 2.
     */
    private var pageIndex = 1
    /**
     * The adapter gets this same list through setItems, so clearing or adding here changes what
     * the adapter renders.
     */
    private var items = CopyOnWriteArrayList<BaseItem>()
    var adapter = MultiTypeAdapter()
    val loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>
    private var freeBlockBean: FreeBlockBean? = null

    /**
     * 下载的监听
     */
    private val downloadListener: SNDDDownloadListener

    /**
     * Each item class needs its binder registered before items of that class are shown.
     * BaseLoadMoreBean is drawn by LoadMoreFinishBinder as the end-of-list row.
     */
    init {
        adapter.register(FreeBlockTitleBean::class.java, FreeBlockTitleBeanViewBinder())
        adapter.register(FreeStoryListItem::class.java, FreeBlockAudioViewBinder(host.self(), this))
        adapter.register(DividerBean::class.java, DividerViewBeanViewBinder())
        adapter.register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
        loadMoreWrapper = DdLoadMoreWrapper(adapter)
        freeBlockBean = FreeBlockBean()
        adapter.setItems(items)

        // Start, finish, stop and error events all redraw the whole list so rows can show their
        // download state. onDownloading is empty, so progress updates cause no redraw.
        downloadListener = object : SNDDDownloadListener {
            override fun onDownloadStart(audioId: String) {
                loadMoreWrapper.notifyDataSetChanged()
            }

            override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {}

            //下载完成
            override fun onDownloadFinish(audioId: String, file: File?) {
                loadMoreWrapper.notifyDataSetChanged()
            }

            //停止下载
            override fun onDownloadStopped(audioId: String) {
                loadMoreWrapper.notifyDataSetChanged()
            }

            //下载失败
            override fun onDownloadError(audioId: String, error: Exception?) {
                loadMoreWrapper.notifyDataSetChanged()
            }
        }

        // The singleton manager keeps this listener until onDestroy removes it.
        SnddDownloadManager.getInstance().addDownloadListener(downloadListener)
    }

    fun setFreeBlockBean(freeBlockBean: FreeBlockBean?) {
        this.freeBlockBean = freeBlockBean
    }

    fun getFreeBlockBean(): FreeBlockBean? {
        return freeBlockBean
    }

    /**
     * Paging is reset, and load-more and refresh are turned back on before the request, so a list
     * that earlier reached its end can page again.
     */
    fun refresh() {
        pageIndex = 1
        host.enableLoadMore()
        host.getRefreshLayout()!!.setEnableRefresh(true)
        host.getRefreshLayout()?.setNoMoreData(false)
        addDisposable(RequestHelper.subscribe(host.self(),
            apiService.getHomeFreeBlocksListV2(pageIndex, 0, 1, 0, 20),
            Consumer<FreeBlockBean> { freeBlockBean -> handleRefresh(freeBlockBean) },
            ErrorConsumer(host.self(),
                object : CommonErrorListener() {
                    // A business error stops load-more but still shows the list as it is. A
                    // network error instead shows the error callback on the status layout.
                    override fun onCommonError(message: String?) {
                        //处理业务逻辑错误
                        host.updateLoadMore(false)
                        host.showList()
                    }

                    override fun errorNet() {
                        super.errorNet()
                        host.statusLayout.showCallback(ErrorCallback::class.java)
                    }
                })
        ))
    }

    /**
     * Replaces every row and freeBlockBean with the new first page. When hasNextPage is false, a
     * finish row follows the stories, and the host's load-more state is set from hasNextPage.
     */
    private fun handleRefresh(result: FreeBlockBean) {
        items.clear()
        freeBlockBean = result
        if (result.freeStoryList!!.list!!.size > 0) {
            items.addAll(result.freeStoryList!!.list!!)
            pageIndex++
        }
        if (result.freeStoryList?.hasNextPage!!.not()) {
            items.add(BaseLoadMoreBean())
        }
        //更新loadMore
        host.updateLoadMore(result.freeStoryList?.hasNextPage!!)
        host.showList()
    }

    /**
     * Does nothing until a refresh has returned a non-empty page, because pageIndex stays 1 until
     * then.
     */
    fun loadNextPage() {
        if (pageIndex == 1) {
            //第一页默认会请求
            return
        }
        //再查一页
        addDisposable(RequestHelper.subscribe(host.self(),
            apiService.getHomeFreeBlocksListV2(pageIndex, 0, 1, 0, 20),
            Consumer<FreeBlockBean> { result -> handleNextPage(result) },
            ErrorConsumer(host.self(),
                object : CommonErrorListener() {
                    override fun onCommonError(message: String?) {
                        //处理业务逻辑错误
                        host.updateLoadMore(false)
                        host.showList()
                    }

                    override fun errorNet() {
                        super.errorNet()
                        host.statusLayout.showCallback(ErrorCallback::class.java)
                    }
                })
        ))
    }

    /**
     * Appends the page's stories to both items and freeBlockBean's list, so the playlist built in
     * onAudioPlay covers every loaded page. The append to freeBlockBean is skipped when its list
     * is empty.
     */
    private fun handleNextPage(result: FreeBlockBean) {
        if (result.freeStoryList!!.list!!.size > 0) {
            items.addAll(result.freeStoryList!!.list!!)
            pageIndex++

            if (freeBlockBean!!.freeStoryList!!.list!!.size > 0) {
                freeBlockBean!!.freeStoryList!!.list!!.addAll(result.freeStoryList!!.list!!)
            }
        }
        if (result.freeStoryList?.hasNextPage!!.not()) {
            items.add(BaseLoadMoreBean())
        }
        host.updateLoadMore(result.freeStoryList?.hasNextPage!!)
        host.showList()
    }

    /**
     * Builds the playlist from freeBlockBean's stories and not from items, so finish rows never
     * get into it. If the tapped audio is already current and playing, only the player route is
     * opened.
     */
    override fun onAudioPlay(item: HomeBroadcastBean) {
        val freeBlock = ClassRoomHomeListBean()
        val list: MutableList<FreeStoryListItem> = ArrayList()

        if (freeBlockBean!!.freeStoryList!!.list!!.size > 0) {
            list.addAll(freeBlockBean!!.freeStoryList!!.list!!)
        }
        freeBlock.freeAudio = ArrayList<HomeBroadcastBean>(list)

        // With no stories there is nothing to play, so neither the playlist nor the player is
        // touched.
        if(list.isEmpty())return

        if (PlayerManager.getInstance().isCurrentAudio(item.audioPid) && PlayerManager.getInstance().isPlaying2) {
            RouterHelper.openRoute(host.self(), "juvenile.dedao.app", "/go/player")
            return
        }
        freeBlock.coursePid = "0"
        freeBlock.courseTitle = "舰长广播"
        freeBlock.freeAudio = ArrayList<HomeBroadcastBean>(list)

        val playlist: Playlist = PlaylistBuilder.createBroadcastPlaylist(freeBlock)

        PlayerManager.getInstance().savePlaylist(playlist)
        // index stays 0 when the tapped audio is not in the list, so playback then starts at the
        // first story. Example: with pids A, B, C and a tap on B, index becomes 1.
        var index = 0
        run {
            list.forEachIndexed { i, audio ->
                if (audio.audioPid == item.audioPid) {
                    index = i
                    // return@run leaves the loop at the first match, so with duplicate pids the
                    // earliest one is used.
                    return@run
                }
            }
        }
        PlayerManager.getInstance().skipToPlay2(index)
        RouterHelper.openRoute(host.self(), "juvenile.dedao.app", "/go/player")
    }

    /**
     * Removing the listener here stops download events from redrawing this list after the
     * presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        SnddDownloadManager.getInstance().removeDownloadListener(downloadListener)
    }
}
