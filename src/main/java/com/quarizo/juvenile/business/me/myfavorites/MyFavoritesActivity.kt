/*
 * Shows the user's paged favorites list, where a tap either plays the item or, in edit mode,
 * toggles its selection for batch deletion; a per-row download button is also offered. Row clicks,
 * deletes and downloads come from the view binder as callbacks and update the shared
 * `checkedItems` list and the `isEditMode` flag. Deletes and download checks go through the view
 * model, and their results come back on the two keys observed in `observeViewModel`. Download,
 * player and EventBus listeners are registered in `onCreate` and released in `onDestroy`; they
 * refresh single rows, redraw the whole list or reload it.
 */
package com.quarizo.juvenile.business.me.myfavorites

import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.quarizo.click
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.core.models.AudioEntity
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.myfavorites.model.event.FavoriteDelEvent
import com.quarizo.juvenile.business.me.myfavorites.view.callback.MyFavoriteEmptyCallback
import com.quarizo.juvenile.business.me.myfavorites.view.viewholder.MyFavoritesBeanViewBinder
import com.quarizo.juvenile.business.me.myfavorites.view.viewmodel.MyFavoritesViewModel
import com.quarizo.libbase.event.EmptyEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.quarizo.libwidget.paging.PagingMultiTypeAdapter
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.list.IDiffCallback
import com.alvavan.list.ListManager
import com.alvavan.list.paging.NetworkState
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * 我的收藏页面
 */
@RouteNode(path = "/go/myfavorites", desc = "我的收藏")
class MyFavoritesActivity : LiveDataBaseActivity() {

    // 悬浮播放条的底部边距（dp）
    private var miniBarBottomMargin = 0
    internal lateinit var listManager: ListManager
    /**
     * Read live by the binder through the `isEditMode` lambda, so rows only change their look
     * after the adapter is notified.
     */
    private var isEditMode = false
    /**
     * Starts at 0, so the header shows "共0讲" until `listenerFavoritesNum` reports the real count;
     * a successful delete lowers it locally.
     */
    private var favoriteCount = 0
    internal var adapter = PagingMultiTypeAdapter(MyFavoritesDiffCallback())
    private val mViewModel by lazy { obtainViewModel(this@MyFavoritesActivity, MyFavoritesViewModel::class.java) }
    /**
     * The current selection. Deletion sends each item's `audioPid`, and after a successful delete
     * these same objects are removed from the page list.
     */
    internal val checkedItems = ArrayList<MyFavoritesBean>()
    /**
     * Each callback except progress redraws only the row for that audio id, so per-tick progress
     * never triggers a rebind.
     */
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
            refreshItem(audioId)
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
        }

        override fun onDownloadFinish(audioId: String, filePath: File?) {
            refreshItem(audioId)
        }

        override fun onDownloadStopped(audioId: String) {
            refreshItem(audioId)
        }

        override fun onDownloadError(audioId: String, e: Exception?) {
            refreshItem(audioId)
        }
    }
    /**
     * When a track finishes, the list is redrawn a second later, so rows can show the player's new
     * state.
     */
    private var playerListener:PlayerListener = object : PlayerListenerAdapter() {
        override fun onCompletion(curTime: Int) {
            super.onCompletion(curTime)
            delayNotifyAdapter()
        }
    }

    /**
     * Backed by `playerListener`; `onCreate` registers the object returned here and `onDestroy`
     * removes the object returned here.
     */
    internal var listener: PlayerListener
        get() = playerListener
        set(listener) {
            playerListener = listener
        }

    /**
     * Posts to the RecyclerView with a 1000 ms delay; if the view is not found, the safe call
     * skips the redraw.
     */
    fun delayNotifyAdapter(){
        findViewById<RecyclerView>(R.id.recyclerView)?.postDelayed({adapter!!.notifyDataSetChanged()},1000)
    }

    /**
     * Order matters here: view-model observers are set up first, and the binder is registered on
     * the adapter before `initView` hands that adapter to ListManager. `listManager` is only
     * assigned inside `initView`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_my_favorites_layout)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar(resources.getString(com.quarizo.juvenile.R.string.user_center_my_favorites), true)

        // 注册下载监听
        SnddDownloadManager.getInstance().addListener(downloadListener)
        PlayerManager.getInstance().addListener2(listener)

        // 初始化观察者
        observeViewModel()

        // 初始化Adapter
        setupAdapter()

        // 初始化界面
        initView()

        EventBus.getDefault().register(this)
    }

    private fun setupAdapter() {
        // Callbacks reach this activity through these lambdas. `isEditMode` is passed as a
        // function rather than a value, so each bind sees the flag as it is at that moment.
        adapter!!.register(MyFavoritesBean::class.java, MyFavoritesBeanViewBinder(
            onItemChecked ={ bean: MyFavoritesBean, position: Int ->
                handleItemClick(bean, position)},
            onItemDel = { bean: MyFavoritesBean ->
                deleteFavorite(bean)
            },
            onDownLoad = { bean: MyFavoritesBean ->
                handleDownload(bean)
            },
            isEditMode = {
                isEditMode
            }))
    }

    private fun initView() {
        // Registers the empty-state layout that the network-state observer below switches to.
        mStatusFrameLayout.putDelayStatus(MyFavoriteEmptyCallback())
        val tvFavoriteNum: IGCTextView = findViewById(R.id.tvFavoriteNum)

        tvFavoriteNum.text = "共" + favoriteCount + "讲"

        val llDel: LinearLayout = findViewById(R.id.llDel)
        // Enters edit mode. It swaps the header groups, shows the delete bar, resets the
        // select-all box, and shows the current selection count on the delete bar. The full redraw
        // lets every row show its checkbox.
        llDel.click {
            val editGroup: Group = findViewById(R.id.editGroup)
            editGroup.visibility = View.VISIBLE
            val commonGroup: Group = findViewById(R.id.commonGroup)
            commonGroup.visibility = View.GONE
            val delActionGroup: Group = findViewById(R.id.delActionGroup)
            delActionGroup.visibility = View.VISIBLE
            val tvCheckNum: IGCTextView = findViewById(R.id.tvCheckNum)
            tvCheckNum.text = "已选" + checkedItems.size + "条"

            val box: CheckBox = findViewById(R.id.cbSelectAll)
            box.isChecked = false

            isEditMode = true
            updateBottomDeleteButton()
            adapter!!.notifyDataSetChanged()

            // 编辑模式下显示删除操作栏，悬浮播放条上移50dp
            updateMiniBarMargin()
        }

        val tvCancel: IGCTextView = findViewById(R.id.tvCancel)
        // Leaves edit mode and empties the selection both in `checkedItems` and in the page list,
        // so no stale checkmarks remain the next time edit mode is entered.
        tvCancel.click {
            val editGroup: Group = findViewById(R.id.editGroup)
            editGroup.visibility = View.GONE
            val commonGroup: Group = findViewById(R.id.commonGroup)
            commonGroup.visibility = View.VISIBLE
            val delActionGroup: Group = findViewById(R.id.delActionGroup)
            delActionGroup.visibility = View.GONE

            isEditMode = false
            checkedItems.clear()
            // Leaving edit mode runs UncheckAllFavorites over the page list
            // before the rows are redrawn without checkboxes.
            listManager.updatePageList(UncheckAllFavorites)
            adapter!!.notifyDataSetChanged()

            // 退出编辑模式，恢复悬浮播放条位置
            updateMiniBarMargin()
        }

        val llDelAction: LinearLayout = findViewById(R.id.llDelAction)
        llDelAction.click {
            // With nothing selected the delete button does nothing. `updateBottomDeleteButton`
            // shows it greyed out in that case.
            if(checkedItems.isEmpty()){
                return@click
            }
            showDeleteConfirmDialog()
        }

        val llPlayAll: LinearLayout = findViewById(R.id.llPlayAll)
        llPlayAll.click {
            // Plays from index 0 of the loaded list.
            playAudioAt()
        }

        val cbSelectAll: CheckBox = findViewById(R.id.cbSelectAll)
        cbSelectAll.setOnClickListener(SelectAllFavoritesClickListener(this))

        // The view model supplies the paged data. ListManager drives both the RecyclerView and the
        // pull-to-refresh layout.
        listManager = ListManager.Builder()
                .adapter(adapter)
                .layoutManager(LinearLayoutManager(this))
                .dataSource(mViewModel.getFavoriteList())
                .attach(findViewById(R.id.recyclerView),
                        findViewById(R.id.refreshLayout))
                .build(this)

        mViewModel.listenerFavoritesNum(this) {
            favoriteCount = it
            val tvFavoriteNum: IGCTextView = findViewById(R.id.tvFavoriteNum)
            tvFavoriteNum.text = "共" + favoriteCount + "讲"

        }

        // Loading states are ignored, so the current view stays up. A full load (LOADED) also
        // clears any selection, because the old items are gone. Any state not named here shows the
        // empty layout.
        listManager.observeNetworkState{ networkState ->
            if(networkState == NetworkState.LOADING || networkState == NetworkState.LOADING_MORE){
                return@observeNetworkState
            }
            if (networkState == NetworkState.LOADED_MORE || networkState == NetworkState.NO_MORE){
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
            }else if(networkState == NetworkState.LOADED){
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                val box: CheckBox = findViewById(R.id.cbSelectAll)
                box.isChecked = false

                checkedItems.clear()
                val tvCheckNum: IGCTextView = findViewById(R.id.tvCheckNum)
                tvCheckNum.text = "已选" + checkedItems.size + "条"
                updateBottomDeleteButton()
            } else {
                mStatusFrameLayout.showCallback(MyFavoriteEmptyCallback::class.java)
            }
        }

    }

    /**
     * 更新 miniBar 的底部边距
     * 编辑模式下：50dp
     * 非编辑模式下：恢复为 0
     */
    private fun updateMiniBarMargin() {
        // Stored as well as applied, so `miniBarBottomMarginDp` can report the same value to the
        // base activity.
        val bottomDp = if (isEditMode) 50 else 0
        com.quarizo.libbase.widget.minibar.MiniBarManager.updateBottomMargin(bottomDp)
        miniBarBottomMargin = bottomDp
    }

    private fun showDeleteConfirmDialog() {
        DownLoadCommonDialog.show(this, getString(R.string.delete_all_select_favorites), getString(R.string.delete_cancel),
            getString(R.string.delete_confim), object : DownLoadCommonDialog.DownLoadClick {
                override fun confirm() {
                    // Only sends the request. The list and the counters change when the success
                    // result reaches the `KEY_POST_DEL_FAVORITES` observer.
                    mViewModel.postDelFavorites(getSelectedAudioIds(), KEY_POST_DEL_FAVORITES)
                }

                override fun cancel() {
                }
            })
    }

    /**
     * 删除单个收藏
     */
    private fun deleteFavorite(bean: MyFavoritesBean) {
        // Replaces the whole selection with this one bean. The shared success handler then removes
        // just this item and lowers the count by one, for example 10 to 9.
        checkedItems.clear()
        checkedItems.add(bean)
        val ids = ArrayList<String>()
        ids.add(bean.audioPid)
        mViewModel.postDelFavorites(ids, KEY_POST_DEL_FAVORITES)
    }

    /**
     * 下载音频
     */
    private fun handleDownload(bean: MyFavoritesBean) {
        // An existing record means a task is already known for this user and audio, and its status
        // decides what happens. Statuses 300 or 500 resume the task, 200 or 100 show the queued
        // toast, 400 shows the already-downloaded toast, and any other status does nothing.
        val downLoadReposeModel = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), bean.audioPid)
        if (downLoadReposeModel != null) {
            if (downLoadReposeModel.status == 300 || downLoadReposeModel.status == 500) {
                SnddDownloadManager.getInstance().resume(this, UserManager.getCurrentPid(), bean.audioPid, null)
            } else if (downLoadReposeModel.status == 200 || downLoadReposeModel.status == 100) {
                ToastUtil.showResToast(R.string.dd_add_queue)
            } else if (downLoadReposeModel.status == 400) {
                ToastUtil.showResToast(R.string.dd_already_downloaded)
            }
        } else {
            // No task exists yet, so a request is built from the bean. `audioId` prefers
            // `strAudioId` and falls back to `audioPid`. A null file size, sort or online time
            // becomes 0.
            val downloadTaskModel = DownloadRequestModel()
            downloadTaskModel.albumId = "${bean.parentPid}"
            downloadTaskModel.albumInfo = ""
            downloadTaskModel.audioId = bean.strAudioId ?: bean.audioPid
            downloadTaskModel.audioLength = bean.audioDuration
            downloadTaskModel.audioTitle = bean.audioTitle
            downloadTaskModel.audioSize = bean.fileSize?.toFloat() ?: 0f
            downloadTaskModel.audioType = bean.audioType
            downloadTaskModel.audioUrl = bean.audioUrl
            downloadTaskModel.audioFree = bean.audioFree
            downloadTaskModel.userId = UserManager.getCurrentPid()
            val audioInfo = DownloadAudioinfoModel()
            audioInfo.topicFlag = bean.topicFlag
            audioInfo.audioArticleUrl = bean.audioArticleUrl
            audioInfo.audioMiniCoverUrl = bean.miniCoverUrl
            audioInfo.bookCoverUrl = bean.audioCoverUrl
            audioInfo.commentSwitch = bean.commentSwitch
            audioInfo.docSwitch = bean.docSwitch
            audioInfo.audioSort = bean.audioSort?.toInt() ?: 0
            audioInfo.onlineTime = bean.onlineTime ?: 0L
            downloadTaskModel.setAudioInfoObjToJson(audioInfo)
            // The download does not start here. The observer for `KEY_CHECK_CAN_DOWNLOAD` starts
            // it from the view model's `downloadRequestModel`, not from this local object.
            mViewModel.checkCanDownload(downloadTaskModel, KEY_CHECK_CAN_DOWNLOAD, bean.readPlanId)
        }
    }

    /**
     * 处理单个条目点击
     */
    private fun handleItemClick(bean: MyFavoritesBean, position: Int) {
        // `bean.isChecked` is treated as the row's new state: false removes the bean from the
        // selection and true adds it.
        if (isEditMode) {
            // 编辑模式：选中/取消选中
            if (!bean.isChecked) {
                checkedItems.remove(bean)
            } else {
                checkedItems.add(bean)
            }
            // 更新底部删除按钮状态
            updateBottomDeleteButton()
            val box: CheckBox = findViewById(R.id.cbSelectAll)
            // Select-all is ticked only when the loaded count equals the checked count. For
            // example, 5 loaded with 5 checked ticks it, and 5 with 4 unticks it.
            box.isChecked = isAllSelected()
            val tvCheckNum: IGCTextView = findViewById(R.id.tvCheckNum)
            tvCheckNum.text = "已选" + checkedItems.size + "条"
        } else {
            // Outside edit mode a tap plays the list starting from the tapped row's position.
            playAudioAt(position)
        }
    }

    private fun observeViewModel() {
        // Handles both batch and single deletes. The error result changes nothing, so edit mode
        // and the selection stay as they were.
        subToMain(mViewModel.subscribe<Any>(KEY_POST_DEL_FAVORITES)) { liveDataModel ->
            if (liveDataModel is SuccessModel<*>) {
                val editGroup: Group = findViewById(R.id.editGroup)
                editGroup.visibility = View.GONE
                val commonGroup: Group = findViewById(R.id.commonGroup)
                commonGroup.visibility = View.VISIBLE
                val delActionGroup: Group = findViewById(R.id.delActionGroup)
                delActionGroup.visibility = View.GONE

                isEditMode = false
                // The count is lowered by the selection size before the selection is cleared. For
                // example, 12 with 3 checked becomes 9. The checked beans are then dropped from
                // the page list.
                listManager.updatePageList{
                    favoriteCount -= checkedItems.size
                    it?.removeItems(checkedItems)
                    checkedItems.clear()
                    it
                }
                // Reloads from the source after the local removal; the LOADED state then resets
                // select-all and the counter.
                listManager.refresh()
                val tvFavoriteNum: IGCTextView = findViewById(R.id.tvFavoriteNum)
                tvFavoriteNum.text = "共" + favoriteCount + "讲"

                // Tells other listeners the new total after the local subtraction.
                EventBus.getDefault().post(FavoriteDelEvent(MyFavoritesActivity::class.java, favoriteCount))
                //恢复播放条的位置
                updateMiniBarMargin()
                adapter!!.notifyDataSetChanged()
            } else if (liveDataModel is ErrorModel<*>) {

            }
        }

        //监听是否能够下载
        subToMain(mViewModel.subscribe<Any>(KEY_CHECK_CAN_DOWNLOAD)) { liveDataModel ->
            if (liveDataModel is SuccessModel<*>) {
                // The success payload is cast straight to Boolean: true starts the download, and
                // false shows the not-purchased toast.
                val canDownload = liveDataModel.data as Boolean
                if (canDownload) {
                    val downloadTaskModel = mViewModel.downloadRequestModel
                    if (downloadTaskModel != null) {
                        SnddDownloadManager.getInstance().startDownload(this, downloadTaskModel)
                    }
                } else {
                    ToastUtil.showToast(this.getString(R.string.dd_download_un_purchase))
                }
            } else if (liveDataModel is ErrorModel<*>) {

                // Errors are shown only when they carry a message.
                val message = liveDataModel.error.message
                if (message != null) {
                    ToastUtil.showToast(message)
                }
            }
        }
    }

    /**
     * 更新底部删除按钮的禁用/启用状态
     */
    internal fun updateBottomDeleteButton() {
        // An empty selection shows the grey icon and text; any selection shows the active ones.
        if (checkedItems.isEmpty()) {
            findViewById<DDImageView>(R.id.ivBottomDel).setImageResourceWithGlide(R.drawable.mine_collect_icon_delete_disable)
            findViewById<IGCTextView>(R.id.tvBottomDel).setTextColor(resources.getColor(R.color.color_D4D4D9))
        } else {
            findViewById<DDImageView>(R.id.ivBottomDel).setImageResourceWithGlide(R.drawable.mine_collect_icon_delete_24)
            findViewById<IGCTextView>(R.id.tvBottomDel).setTextColor(resources.getColor(R.color.color_6D6D80))
        }
    }

    /**
     * 获取已选择的音频ID列表
     */
    private fun getSelectedAudioIds(): ArrayList<String> {
        val audioIds = ArrayList<String>()
        for (item in checkedItems) {
            audioIds.add(item.audioPid)
        }
        return audioIds
    }

    /**
     * 检查是否全选
     */
    private fun isAllSelected(): Boolean {
        // Both holders are filled by the visitor passed to `updatePageList` and read after it
        // returns. The `!!` relies on `allItems` still holding a list at that point.
        val allItems = AtomicReference<ArrayList<MyFavoritesBean>?>(ArrayList())
        val selectedCount = AtomicReference<Int?>(0)
        listManager.updatePageList(CheckedFavoritesCollector(selectedCount, allItems))
        return allItems.get()!!.size == selectedCount.get()
    }

    /**
     * 获取所有收藏项
     */
    private fun getAllItems(): ArrayList<MyFavoritesBean> {
        // Collects every loaded item in page order, and that order is the index space used by
        // `playAudioAt`.
        val allItems = AtomicReference<ArrayList<MyFavoritesBean>?>(ArrayList())
        listManager.updatePageList(FavoritesCollector(allItems))
        return allItems.get()!!
    }

    /**
     * Rows are matched by `audioPid`. A change in the checked flag alone is sent as a small
     * payload rather than a full rebind.
     */
    inner class MyFavoritesDiffCallback : IDiffCallback {

        override fun areItemsTheSame(previousData: Any?, nextData: Any?): Boolean {
            return if (previousData is MyFavoritesBean && nextData is MyFavoritesBean) {
                previousData.audioPid == nextData.audioPid
            } else {
                false
            }
        }

        /**
         * Returns false whenever the checked flag differs, so such rows are always reported as
         * changed. Otherwise it falls back to `equals`.
         */
        override fun areContentsTheSame(previousData: Any?, nextData: Any?): Boolean {
            if (previousData is MyFavoritesBean && nextData is MyFavoritesBean) {
                if (previousData.isChecked != nextData.isChecked) {
                    return false
                }
            }
            return previousData == nextData
        }

        /**
         * Returns a Bundle with the "isChecked" key only when that flag differs. A null result
         * means the row is rebound in full.
         */
        override fun getChangePayload(previousData: Any?, nextData: Any?): Any? {
            val changePayload = Bundle()
            if (previousData is MyFavoritesBean && nextData is MyFavoritesBean) {
                if (previousData.isChecked != nextData.isChecked) {
                    changePayload.putBoolean("isChecked", nextData.isChecked)
                    return changePayload
                }
            }
            return null
        }
    }

    /**
     * 播放指定位置的音频
     */
    private fun playAudioAt(position: Int = 0) {
        val playlist = PlaylistHelper.transToPlaylist(getAllItems())
        // position indexes the playlist built from every loaded item; playAll passes 0, and an
        // empty list plays nothing.
        if (playlist.audioList.isEmpty()) {
            return
        }
        // `position` must be within the built playlist. The entry is cast to AudioEntity to read
        // its id.
        val targetAudio = playlist.audioList[position] as AudioEntity
        // If this audio is already the current one and is playing, only the player page opens, so
        // playback is not restarted.
        if (PlayerManager.getInstance().isCurrentAudio(targetAudio.strAudioId) && PlayerManager.getInstance().isPlaying2) {
            //正在播放该音频时直接打开播放页
            RouterHelper.openRoute(this, "juvenile.dedao.app", "/go/player")
        } else {
            this.startPlayback(playlist,position)
        }
    }

    private fun startPlayback(playlist:Playlist,index:Int){
        // The playlist is saved before skipping, so `index` refers to this new list.
        PlayerManager.getInstance().savePlaylist(playlist)
        PlayerManager.getInstance().skipToPlay2(index)
        RouterHelper.openRoute(this, "juvenile.dedao.app", "/go/player")
    }

    /**
     * Returns the margin last set by `updateMiniBarMargin`, which is 50 in edit mode and 0
     * otherwise.
     */
    override fun miniBarBottomMarginDp(): Int {
     return   miniBarBottomMargin
    }
    companion object {
        /**
         * Each key pairs a view-model request with its observer in `observeViewModel`.
         */
        const val KEY_POST_DEL_FAVORITES = "postDelFavorites"
        const val KEY_CHECK_CAN_DOWNLOAD = "key_check_can_download"
    }

    private fun refreshItem(id: String) {
        // Starts as null, and stays null if the finder sees no row with this audio id. In that
        // case nothing is redrawn.
        val positionHandle = AtomicReference<Int?>(null)
        listManager.updatePageList(AudioPositionFinder(id, positionHandle))
        val position = positionHandle.get()
        if(position!=null){
            adapter!!.notifyItemChanged(position)
        }
    }
    override fun onResume() {
        super.onResume()
        // Redraws every row on return to the page, so download and player state shown in rows is
        // up to date.
        adapter!!.notifyDataSetChanged()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Each removal matches a registration in `onCreate`, so these singletons no longer call
        // back into this activity.
        SnddDownloadManager.getInstance().removeListener(downloadListener)
        PlayerManager.getInstance().removeListener2(listener)
        EventBus.getDefault().unregister(this)
    }
    /**
     * Any EmptyEvent posted to the default bus reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteInfoChanged(event: EmptyEvent) {
        listManager.refresh()
    }
}
