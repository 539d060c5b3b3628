/*
 * Shows the downloaded audio items of one product as a list and lets the user play, delete or
 * reorder them, or open the product's detail page. The intent extras fill the id, type and title.
 * initIntent then builds the views, subscribes to the view model's state stream and requests the
 * data with getAll. Each successful state goes through renderState, which fills the shared adapter
 * list and keeps a separately ordered copy that is used to build playlists. Player and download
 * listeners are registered in onCreate and removed in onDestroy: player events schedule a delayed
 * list redraw, and finished downloads reload the data.
 */
package com.quarizo.download.ui.albumdownloaded.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.quarizo.core.models.CommonPointBean
import com.quarizo.download.R
import com.quarizo.download.convert.AlbumEntityMapper
import com.quarizo.download.ui.albumdownloaded.view.adapter.AlbumDownSectionViewBinder
import com.quarizo.download.ui.albumdownloaded.viewmodel.AlbumDownloadViewModel
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.download.ui.already.model.NoDownLoadData
import com.quarizo.download.ui.already.view.adapter.NoDownLoadDataViewBinder
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.mvvmkit.RxBaseActivity
import com.quarizo.libbase.mvvmkit.RxSuccess
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAlbumModel
import com.luojilab.netsupport.autopoint.AutoPointHelper2
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.util.AppContextHolder

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_all_downloaded.*

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@SuppressLint("Registered")
@RouteNode(path = "/download/album/all", desc = "全部已下载")
class AlbumDownloadActivity : RxBaseActivity(), AlbumDownSectionViewBinder.IAlreadyDownSerctionHandler {

    /**
     * Product id read from the params_uuid extra. It is passed to every getAll call and to some
     * detail bundles, and stays empty until an intent supplies it.
     */
    internal var mParamsUUID="" // 商品ID
    /**
     * String type code compared against "0", "100", "200", "300", "301" and "400". It decides the
     * default order, whether the detail entry is shown, which detail route opens and how the
     * playlist copy is ordered.
     */
    private var paramType="" // 商品类型
    private var title="" // 标题

    private val adapter = MultiTypeAdapter()//列表适配器
    /**
     * The same list instance is handed to the adapter in init, and renderState changes it in
     * place. The copy-on-write list keeps iteration consistent while its contents are replaced.
     */
    internal var items = CopyOnWriteArrayList<BaseCardBean>()//列表数据
    private val albumDownloadViewModel: AlbumDownloadViewModel by lazy(AlbumDownloadViewModelFactory)

    /**
     * Ordered copy of the rendered sections used only to build playlists. It is empty until the
     * first state is rendered.
     */
    private var alreadyDownSections: List<AlreadyDownSectionBean> = ArrayList()

    /**
     * The RecyclerView is given this wrapper rather than the adapter, so all change notifications
     * go through the wrapper.
     */
    internal var loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>

    /**
     * Runs during construction, before onCreate. Each bean type is bound to its binder before any
     * item can reach the adapter.
     */
    init {
        adapter.register(AlreadyDownSectionBean::class.java, AlbumDownSectionViewBinder(this))
        adapter.register(NoDownLoadData::class.java, NoDownLoadDataViewBinder())
        adapter.register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
        loadMoreWrapper = DdLoadMoreWrapper(adapter)
        adapter.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_downloaded)
        initStatusAndNavigationBar(0, parentToolbar)
        initIntent(intent)
        AudioPlayerManager.getInstance().addListener2(listener)
        SnddDownloadManager.getInstance().addListener(downloadListerner)
    }

    /**
     * 初始化意图
     */
    fun initIntent(intent: Intent?){
        // A null intent does nothing. An intent without params_uuid closes the screen.
        intent?.run {
            if (intent.hasExtra("params_uuid")){
                getStringExtra("params_uuid")?.let { mParamsUUID = it }
                getStringExtra("params_type")?.let { paramType = it }
                getStringExtra("params_title")?.let { title = it }
                initViews()
                //300、301类型默认翻转排序
                if(paramType == "300" || paramType == "301"){
                    albumDownloadViewModel.setDefaultRevertState(true)
                }
                albumDownloadViewModel.getAll(mParamsUUID)
                //埋点统计
                var point = CommonPointBean()
                point.coursepid = mParamsUUID
                point.ModuleTitle = title
                point.type = paramType
                AutoPointHelper2.bindPointData(R.id.rootContent,point)
                AutoPointHelper2.bindPointData(R.id.rl_core_root,point)
            }else{
                finish()
            }
        }
    }

    /**
     * 初始化UI
     */
    private fun initViews() {
        setToolbar(title)

        if(paramType!="400"){//400类型不显示详情入口
            parentToolbar.setRightTitleText("进入详情")
            parentToolbar.setRightTitleClickListener(View.OnClickListener {
                goProductDetail()
            })
        }

        // The list always shows everything it has, so paging is switched off. The trailing
        // CommonLoadMoreCard only acts as a footer.
        loadMoreWrapper.setLoadMoreEnabled(false)//无更多

        listDownloaded.layoutManager = LinearLayoutManager(self())

        listDownloaded.adapter = loadMoreWrapper
        bindDataStream()

        // Only flips the order flag in the view model. The icon and list follow whatever
        // flagRevert the next rendered state carries.
        tvOrderStatus.setOnClickListener {
            albumDownloadViewModel.revertSwitch()
        }
    }

    fun bindDataStream() {
        // notifyDataSetChanged runs for every emission. A non-success state just redraws the
        // current items.
        sub2Main(albumDownloadViewModel) {
            if (it is RxSuccess<AlbumDownloadActivityStateBean>) {
                renderState(it.data)
            }
            loadMoreWrapper.notifyDataSetChanged()
        }
    }

    override fun onDelete(item: AlreadyDownSectionBean) {
        DownLoadCommonDialog.show(self(), self().getString(R.string.delete_single_data), self().getString(R.string.delete_cancel),
                self().getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
            override fun cancel() {}

            // Deletes the audio for the current user, then reloads. The single-entry check uses
            // items as they stand before the reload result is rendered. One entry means one
            // section, because the footer card only appears from 4 sections up.
            override fun confirm() {
                SnddDownloadManager.getInstance().deleteAudioById(UserManager.getCurrentPid(), item.alreadyDownSection.audioId)
                albumDownloadViewModel.getAll(mParamsUUID)
                ToastUtil.showResToast(R.string.already_delete)
                if (items.size == 1) {
                    finish()
                }
            }
        })
    }

    override fun onAlbumSectionClick(item: AlreadyDownSectionBean, albumInfo: DownloadAlbumModel) {
        // If the view model's check rejects this audio, nothing is played.
        if (!albumDownloadViewModel.check(item.alreadyDownSection.audioId, AppContextHolder.appContext)) {
            return
        }
        // The album's title and productId must be non-null, or the !! assertions throw. The
        // playlist is built from alreadyDownSections, so its order follows the rules in
        // renderState.
        val playlist = AlbumEntityMapper.buildAlbumEntity(alreadyDownSections, albumInfo.title!!, albumInfo.productId!!)
        // getIndex finds where the tapped item sits inside the built playlist, and playback starts
        // from that position.
        albumDownloadViewModel.playAndIntent(AppContextHolder.appContext, albumDownloadViewModel.getIndex(playlist, item), playlist)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initIntent(intent)
    }

    /**
     * For example, 5 audios become 5 sections plus one footer card (6 items) and the status text
     * shows 5. With 3 audios no footer is added.
     */
    private fun renderState(bean: AlbumDownloadActivityStateBean) {
        items.clear()
        val list = albumDownloadViewModel.transformListToAlreadyDownSectionBean(bean.audios)
        items.addAll(list)
        if (list.size >= 4) items.add(CommonLoadMoreCard())
        adapter.setItems(items)
        tvTextStatue.text = "共" + list.size + "条"
        // The playlist copy is reversed under opposite conditions depending on type. Type "200"
        // with flagRevert true gets the reversed list, while "300" with flagRevert true keeps the
        // list as produced, and is reversed only when the flag is false.
        if (bean.flagRevert) {
            tvOrderStatus.setBackgroundResource(R.mipmap.icon_order_desc)
            alreadyDownSections = if(paramType != "300" && paramType != "301"){
                list.reversed()
            }else list
        } else {
            tvOrderStatus.setBackgroundResource(R.mipmap.icon_order_asc)
            alreadyDownSections = if(paramType == "300" || paramType == "301"){
                list.reversed()
            }else list
        }
        loadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * 详情页跳转
     */
    fun goProductDetail(){
        // Types "0", "300" and "301" open the same route with the same bundle. "400" and any
        // unlisted type do nothing.
        when(paramType){
            "0"->{
                val bundle = Bundle()
                bundle.putString("worldNewsTitle", title)
                bundle.putString("worldNewsVisible", "1")
                bundle.putString("captainVisible", "0")
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
            }
            "200"->{
                val bundle = Bundle()
                bundle.putString("PARAMS_IS_PAID", "1")
                bundle.putString("params_title", title)
                bundle.putString("params_uuid", mParamsUUID)
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.course", "/course/detail", bundle)
            }
            "300"->{
                val bundle = Bundle()
                bundle.putString("worldNewsTitle", title)
                bundle.putString("worldNewsVisible", "1")
                bundle.putString("captainVisible", "0")
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
            }
            "301"->{
                val bundle = Bundle()
                bundle.putString("worldNewsTitle", title)
                bundle.putString("worldNewsVisible", "1")
                bundle.putString("captainVisible", "0")
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
            }
            "100"->{
                val bundle = Bundle()
                bundle.putString("params_uuid", mParamsUUID)
                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.app", "/go/listen_series_book", bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also reloads after returning from playback or other screens. On first launch this
        // follows the getAll already made in initIntent.
        albumDownloadViewModel.getAll(mParamsUUID)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal mirrors the registration in onCreate, so the managers stop calling into this
        // activity after it is destroyed.
        AudioPlayerManager.getInstance().removeListener2(listener)
        SnddDownloadManager.getInstance().removeListener(downloadListerner)
    }

    fun delayNotifyAdapter() {
        // Emits one value after 1000 ms and then redraws the list on the schedulers chosen by
        // flowableSchedulers. Errors are only printed.
        Flowable.just(1)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer<Int> { loadMoreWrapper.notifyDataSetChanged() }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Every player event listed here schedules the same delayed redraw, so the rows can show the
     * new playback state.
     */
    internal var listener: PlayerListener = object : PlayerListenerAdapter() {
        override fun onPlay() {
            delayNotifyAdapter()
        }

        override fun onPause() {
            delayNotifyAdapter()
        }

        override fun onStop() {
            delayNotifyAdapter()
        }

        override fun onCompletion(previousDuration: Int) {
            delayNotifyAdapter()
        }

        override fun currentPlaylist(playlist: Playlist?) {
            delayNotifyAdapter()
        }
    }

    /**
     * Only a finished download reloads the data. Start, progress, stop and error events are
     * ignored.
     */
    internal var downloadListerner: SNDDDownloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
        }

        override fun onDownloadStopped(audioId: String) {

        }

        override fun onDownloadError(audioId: String, error: Exception?) {

        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            albumDownloadViewModel.getAll(mParamsUUID)
        }

    }
}
