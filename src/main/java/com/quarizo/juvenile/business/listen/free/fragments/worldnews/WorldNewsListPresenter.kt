/*
 * Shows a paged list of world-news audio items and plays them from that list. Each page is fetched
 * from the free-blocks endpoint, and its items go into a multi-type adapter inside a load-more
 * wrapper. refreshList replaces the rows and loadNextPage appends to them, while freeBlock keeps
 * the responses so that onAudioPlay can build a playlist from every loaded item. A download
 * listener is added in init and removed in onDestroy, and it redraws the list as download states
 * change.
 */
package com.quarizo.juvenile.business.listen.free.fragments.worldnews

import com.quarizo.biz.course.PlaylistBuilder
import com.quarizo.biz.course.bean.ClassRoomHomeListBean
import com.quarizo.biz.course.bean.FreeBlockBean
import com.quarizo.biz.course.bean.FreeStoryListItem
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
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes itself to the audio row binder as its handler, so play requests from rows come to
 * onAudioPlay.
 */
class WorldNewsListPresenter(host: WorldNewsListFragment?) :
        BasePagePresenter<WorldNewsListFragment>(host), FreeBlockAudioViewBinder.IFreeBlockAudioViewBinderHandler {
    /**
     * This list is handed to the adapter in init, and the result handlers clear it and append to
     * it.
     */
    private val listItems = CopyOnWriteArrayList<BaseItem>()
    private val adapter = MultiTypeAdapter()
    lateinit var loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>
    /**
     * Holds the next page to request. It is reset to 1 by refreshList and grows only when a
     * response has items. For example, after a refresh that returns 20 items it is 2, so the next
     * load asks for page 2.
     */
    private var page = 1
    /**
     * Set to the refresh response, and later pages are added to its news list. This list is the
     * only source that onAudioPlay uses.
     */
    private var freeBlock: FreeBlockBean?
    private val ddService = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)

    /**
     * Every state change except progress redraws the whole wrapper, so the rows show the current
     * download state. Progress callbacks do nothing.
     */
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
            loadMoreWrapper.notifyDataSetChanged()
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            loadMoreWrapper.notifyDataSetChanged()
        }

        override fun onDownloadStopped(audioId: String) {
            loadMoreWrapper.notifyDataSetChanged()
        }

        override fun onDownloadError(audioId: String, error: java.lang.Exception?) {
            loadMoreWrapper.notifyDataSetChanged()
        }
    }

    init {
        adapter.register(FreeBlockTitleBean::class.java, FreeBlockTitleBeanViewBinder())
        // Needs a non-null host here, even though the constructor accepts null.
        adapter.register(FreeStoryListItem::class.java, FreeBlockAudioViewBinder(host!!.self(), this))
        adapter.register(DividerBean::class.java, DividerViewBeanViewBinder())
        adapter.register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
        loadMoreWrapper = DdLoadMoreWrapper(adapter)
        freeBlock = FreeBlockBean()
        adapter.setItems(listItems)
        // Must be matched by the removeListener call in onDestroy.
        SnddDownloadManager.getInstance().addListener(downloadListener)
    }

    fun refreshList() {
        page = 1
        // Errors and a last page turn load-more off, so each refresh turns it back on before
        // making its request.
        fragment.enableLoadMore()
        fragment.getRefreshLayout()!!.setEnableRefresh(true)
        addDisposable(NetRequestUtils.request(fragment.self(), ddService.getHomeFreeBlocksListV2(page, 0, 2, 0, 20),
                Consumer { baseResult: Any -> handleRefreshResult(baseResult as FreeBlockBean) },
                ErrorConsumer(fragment.self(), object : CommonErrorListener() {
                    override fun onCommonError(msg: String?) {
                        // Both request methods handle a failure the same way: load-more is
                        // disabled and the loading indicator stops.
                        fragment.setLoadMoreEnabled(false)
                        fragment.finishLoad()
                    }

                    override fun errorNet() {
                        super.errorNet()
                        // A network failure also switches the page to the error view.
                        fragment.statusLayout.showCallback(ErrorCallback::class.java)
                    }
                })
        ))
    }

    fun loadNextPage() {
        // Page 1 means no page has been loaded yet
        if (page == 1) {
            return
        }
        // Sends the same request as refreshList but for the current page, and handleLoadResult
        // appends the result.
        addDisposable(NetRequestUtils.request(fragment.self(), ddService.getHomeFreeBlocksListV2(page, 0, 2, 0, 20),
                Consumer { baseResult: Any -> handleLoadResult(baseResult as FreeBlockBean) },
                ErrorConsumer(fragment.self(), object : CommonErrorListener() {
                    override fun onCommonError(msg: String?) {
                        fragment.setLoadMoreEnabled(false)
                        fragment.finishLoad()
                    }

                    override fun errorNet() {
                        super.errorNet()
                        fragment.statusLayout.showCallback(ErrorCallback::class.java)
                    }
                })
        ))
    }

    /**
     * If the tapped item is already playing, this only opens the player. Otherwise it saves a
     * playlist built from every loaded item and jumps to the tapped one.
     */
    override fun onAudioPlay(item: HomeBroadcastBean) {
        val list = ClassRoomHomeListBean()
        val freeStoryListItemList = ArrayList<FreeStoryListItem>()
        if (freeBlock!!.worldNewsList!!.list!!.size > 0) {
            freeBlock!!.worldNewsList!!.list!!.let {
                freeStoryListItemList.addAll(it)
            }
        }
        list.freeAudio = ArrayList<HomeBroadcastBean>(freeStoryListItemList)
        // With nothing loaded, it returns without playing anything or opening the player.
        if (freeStoryListItemList.isEmpty()) {
            return
        }
        var findIndex = 0
        if (PlayerManager.getInstance().isCurrentAudio(item.audioPid)) {
            if (PlayerManager.getInstance().isPlaying) {
                RouterHelper.openRoute(fragment.self(), "juvenile.dedao.app", "/go/player")
                return
            }
        }
        list.coursePid = "0"
        list.courseTitle = "少年头条"
        list.freeAudio = ArrayList<HomeBroadcastBean>(freeStoryListItemList)
        val playlist = PlaylistBuilder.createBroadcastPlaylist(list)
        PlayerManager.getInstance().savePlaylist(playlist)
        // Looks up the index by audioPid. If nothing matches, findIndex stays 0 and the first item
        // plays. For example, tapping the third row gives index 2.
        for ((index, line) in freeStoryListItemList.withIndex()) {
            if (line.audioPid == item.audioPid) {
                findIndex = index
                break
            }
        }
        PlayerManager.getInstance().skipToPlay(findIndex)
        RouterHelper.openRoute(fragment.self(), "juvenile.dedao.app", "/go/player")
    }

    /**
     * Replaces all rows with the first page. A reply with 20 items and hasNextPage true gives 20
     * rows, sets page to 2 and turns load-more on. An empty reply leaves page at 1, which keeps
     * loadNextPage from running.
     */
    private fun handleRefreshResult(baseResult: FreeBlockBean) {
        listItems.clear()
        freeBlock = baseResult
        if (baseResult.worldNewsList!!.list!!.size > 0) {
            listItems.addAll(baseResult.worldNewsList.list)
            page += 1
        }

        // When there is no next page, adds an end-of-list row, which is drawn by
        // LoadMoreFinishBinder.
        if (!baseResult.worldNewsList?.hasNextPage!!) {
            listItems.add(BaseLoadMoreBean())
        }
        fragment.setLoadMoreEnabled(baseResult.worldNewsList?.hasNextPage!!)
        fragment.finishLoad()
    }

    /**
     * Appends a later page to the visible rows, then sets the end row and load-more the same way
     * the refresh handler does.
     */
    private fun handleLoadResult(baseResult: FreeBlockBean) {
        if (baseResult.worldNewsList!!.list!!.size > 0) {
            listItems.addAll(baseResult.worldNewsList.list)
            page += 1
            // Adds the same items to freeBlock's list so the playlist includes them. This happens
            // only if that list already has items.
            if (freeBlock!!.worldNewsList!!.list!!.size > 0) {
                freeBlock!!.worldNewsList.list.addAll(baseResult.worldNewsList.list)
            }
        }
        if (!baseResult.worldNewsList?.hasNextPage!!) {
            listItems.add(BaseLoadMoreBean())
        }
        fragment.setLoadMoreEnabled(baseResult.worldNewsList?.hasNextPage!!)
        fragment.finishLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches from the download manager, which would otherwise keep calling back into this
        // presenter after it is destroyed.
        SnddDownloadManager.getInstance().removeListener(downloadListener)
    }
}
