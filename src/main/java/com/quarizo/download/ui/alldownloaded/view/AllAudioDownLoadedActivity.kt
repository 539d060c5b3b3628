/*
 * Shows the current user's downloaded audio as a list of sections, with a sort-order toggle,
 * per-item delete and tap-to-play. downloadedViewModel emits the downloaded list.
 * handleAlreadyDownList turns it into section beans, stores the raw list in stateBean and hands
 * that to revertViewModel. revertViewModel emits reordered state when the order icon is tapped,
 * and handleStateBean rebuilds the list from it. Both handlers refill the shared items list and
 * redraw through loadMoreWrapper. Player and download listeners are registered in onCreate and
 * removed in onDestroy: player events trigger a delayed redraw, and finished downloads trigger a
 * reload.
 */
package com.quarizo.download.ui.alldownloaded.view

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.R
import com.quarizo.download.convert.AlbumEntityMapper
import com.quarizo.download.ui.alldownloaded.viewmodel.RevertViewModel
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.already.model.NoDownLoadData
import com.quarizo.download.ui.already.view.adapter.AlreadyDownSectionViewBinder
import com.quarizo.download.ui.already.view.adapter.NoDownLoadDataViewBinder
import com.quarizo.download.ui.already.viewmodel.AlreadyDownViewModel
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.DdMultiTypeAdapter
import com.quarizo.libbase.event.DownloadDeleteEvent
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.mvvmkit.RxBaseActivity
import com.quarizo.libbase.mvvmkit.RxModel
import com.quarizo.libbase.mvvmkit.RxSuccess
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAlbumModel
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.util.AppContextHolder
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RouteNode(path = "/download/all", desc = "全部已下载")
class AllAudioDownLoadedActivity : RxBaseActivity(), AlreadyDownSectionViewBinder.IAlreadyDownSerctionHandler {

    /**
     * The adapter gets its view binders in init, so it is ready before initView attaches it to the
     * RecyclerView.
     */
    private val multiTypeAdapter = DdMultiTypeAdapter()
    /**
     * Passed to the adapter in init and never reassigned; both handlers clear and refill this same
     * instance rather than replacing it.
     */
    private var items: CopyOnWriteArrayList<BaseCardBean> = CopyOnWriteArrayList()
    private val downloadedViewModel by lazy(DownloadedViewModelFactory)
    /**
     * Holds the latest raw downloaded list for revertViewModel to reorder, and onDelete reads its
     * size to decide whether to close the page.
     */
    private var stateBean: AllAudioDownLoadedStateBean = AllAudioDownLoadedStateBean(true, ArrayList())
    private val revertViewModel by lazy(RevertViewModelFactory)
    /**
     * The last section list built by either handler; onItemSectionClick builds the album to play
     * from it.
     */
    private var sections: List<AlreadyDownSectionBean> = ArrayList()
    /**
     * Declared without an initializer, so Kotlin requires the init block to assign it before the
     * object is used.
     */
    private var loadMoreWrapper: DdLoadMoreWrapper<DdMultiTypeAdapter>

    init {
        multiTypeAdapter.register(AlreadyDownSectionBean::class.java, AlreadyDownSectionViewBinder(this))
        multiTypeAdapter.register(NoDownLoadData::class.java, NoDownLoadDataViewBinder())
        multiTypeAdapter.register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        loadMoreWrapper = DdLoadMoreWrapper(multiTypeAdapter)
        multiTypeAdapter.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_downloaded)
        initStatusAndNavigationBar(Color.TRANSPARENT, getParentToolbar())
        setToolbar(getString(R.string.all_down_load_title))

        initView()
        AudioPlayerManager.getInstance().addListener2(listener)
        SnddDownloadManager.getInstance().addListener(downloadlistener)
    }

    fun initView() {
        items.clear()
        // The wrapper's own load-more is switched off; instead the handlers append a
        // CommonLoadMoreCard item when there are four or more sections.
        loadMoreWrapper.setLoadMoreEnabled(false)
        findViewById<RecyclerView>(R.id.listDownloaded).layoutManager = LinearLayoutManager(self())
        findViewById<RecyclerView>(R.id.listDownloaded).adapter = loadMoreWrapper
        bindDataStream()
        findViewById<DDImageView>(R.id.tvOrderStatus).setOnClickListener {
            revertViewModel.switchOrderType()
        }
        // Starts on the descending icon, the same one handleStateBean shows when flagRevert is
        // true.
        findViewById<DDImageView>(R.id.tvOrderStatus).setBackgroundResource(R.mipmap.icon_order_desc)
    }

    fun bindDataStream() {
        // The subscription is set up before getAlreadyDownData is called on the next line.
        sub2Main(downloadedViewModel) { handleAlreadyDownList(it) }
        downloadedViewModel.getAlreadyDownData(UserManager.getCurrentPid())

        sub2Main(revertViewModel) { handleStateBean(it) }
    }

    /**
     * A non-success result leaves items as they were, but the adapter is still notified.
     */
    private fun handleAlreadyDownList(model: RxModel<List<DownloadReposeModel>>) {
        if (model is RxSuccess) {
            items.clear()
            sections = revertViewModel.transformListToAlreadyDownSectionBean(model.data)
            items.addAll(sections)
            // For example, five sections give six items (five sections plus the load-more card),
            // while three sections give three items and no card.
            if (sections.size >= 4) {
                items.add(CommonLoadMoreCard())
            }
            // Reordering only works on the list stored here, so a later order toggle reorders the
            // newest data rather than an older load.
            stateBean.data = model.data
            revertViewModel.initListDatas(stateBean)
            // The count comes from the raw download list, not from the number of sections built
            // from it.
            findViewById<IGCTextView>(R.id.tvTextStatue).text = "共" + model.data.size + "条"
        }
        loadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * Rebuilds items the same way as handleAlreadyDownList but leaves stateBean unchanged. The
     * order icon follows the emitted flagRevert: true gives the descending icon, false the
     * ascending one.
     */
    private fun handleStateBean(model: RxModel<AllAudioDownLoadedStateBean>) {
        if (model is RxSuccess) {
            items.clear()
            val list: List<AlreadyDownSectionBean> = revertViewModel.transformListToAlreadyDownSectionBean(model.data.data)
            sections = list
            items.addAll(list)
            if (list.size >= 4) {
                items.add(CommonLoadMoreCard())
            }

            findViewById<IGCTextView>(R.id.tvTextStatue).text = "共" + model.data.data.size + "条"
            if (model.data.flagRevert) {
                findViewById<DDImageView>(R.id.tvOrderStatus).setBackgroundResource(R.mipmap.icon_order_desc)
            } else {
                findViewById<DDImageView>(R.id.tvOrderStatus).setBackgroundResource(R.mipmap.icon_order_asc)
            }
        }
        loadMoreWrapper.notifyDataSetChanged()
    }

    override fun onDelete(item: AlreadyDownSectionBean) {
        DownLoadCommonDialog.show(self(), self().getString(R.string.delete_single_data), self().getString(R.string.delete_cancel), self().getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
            override fun confirm() {
                SnddDownloadManager.getInstance().deleteAudioById(UserManager.getCurrentPid(), item.alreadyDownSection.audioId)
                downloadedViewModel.getAlreadyDownData(UserManager.getCurrentPid())
                ToastUtil.showResToast(R.string.already_delete)
                // Reads stateBean as last set by handleAlreadyDownList, so a size of 1 means the
                // deleted item was the last one.
                if (stateBean.data.size == 1) {
                    //only one data,finish this page
                    finish()
                }
                // finish() does not end this method, so the delete event is posted even when the
                // page is closing.
                EventBus.getDefault().post(DownloadDeleteEvent())
            }

            // Cancelling leaves the download untouched.
            override fun cancel() {

            }
        })

    }

    override fun onItemSectionClick(item: AlreadyDownSectionBean, albumInfo: DownloadAlbumModel) {
        // If this check fails, nothing is played.
        if (!downloadedViewModel.check(item.alreadyDownSection.audioId, AppContextHolder.appContext)) {
            return
        }
        // Without a title or product id nothing is played.
        val title = albumInfo.title ?: return
        val productId = albumInfo.productId ?: return
        // The album is built from every current section; getIndex then finds the tapped item's
        // position inside it, and playback starts from that position.
        val albumEntity = AlbumEntityMapper.buildAlbumEntity(sections, title, productId)
        downloadedViewModel.playAndIntent(AppContextHolder.appContext, downloadedViewModel.getIndex(albumEntity, item), albumEntity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters both listeners added in onCreate, so the player and download managers stop
        // calling back into this activity after it is destroyed.
        AudioPlayerManager.getInstance().removeListener2(listener)
        SnddDownloadManager.getInstance().removeListener(downloadlistener)
    }

    /**
     * Each playback callback overridden here only schedules a delayed redraw, so the rows are
     * rebound after play, pause, stop, completion or a playlist change.
     */
    internal var listener: PlayerListener = object : PlayerListenerAdapter() {
        override fun currentPlaylist(playlist: Playlist?) {
            delayNotifyAdapter()
        }

        override fun onCompletion(duration: Int) {
            delayNotifyAdapter()
        }

        override fun onPlay() {
            delayNotifyAdapter()
        }

        override fun onPause() {
            delayNotifyAdapter()
        }

        override fun onStop() {
            delayNotifyAdapter()
        }
    }

    /**
     * Each call starts its own one-shot timer, and nothing cancels earlier ones, so a burst of
     * player events gives one redraw per event.
     */
    fun delayNotifyAdapter() {
        // refresh the list one second later, once the player state has settled
        Observable.just(1)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.observableSchedulers())
                .subscribe(Consumer<Int> {
                    loadMoreWrapper.notifyDataSetChanged()
                }, Consumer<Throwable> {
                    // Errors are only printed; the list keeps its last drawn state.
                    it.printStackTrace()
                })
    }

    /**
     * Of these callbacks, only onDownloadFinish has a body; the rest are empty.
     */
    internal var downloadlistener: SNDDDownloadListener = object : SNDDDownloadListener {
        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {

        }

        override fun onDownloadStart(audioId: String) {

        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            // Reloading the list makes a just-finished download appear; the result arrives through
            // handleAlreadyDownList.
            downloadedViewModel.getAlreadyDownData(UserManager.getCurrentPid())
        }

        override fun onDownloadStopped(audioId: String) {

        }

        override fun onDownloadError(audioId: String, error: Exception?) {

        }

    }

}
