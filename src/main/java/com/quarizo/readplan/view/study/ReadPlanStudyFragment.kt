/*
 * Shows the items of one book in a reading-plan unit as a themed list and sends each tap to an
 * answer page, a task or note page, or the audio player. Plan, unit, theme and book context arrive
 * as fragment arguments set by newInstance and are read lazily by the fields. In onViewCreated the
 * fragment subscribes to the view model's book-content result before asking it to load. Each
 * successful result refills the shared item list, refreshes the adapter and scrolls to the audio
 * last played in this unit. Playing builds a playlist from the bought or free items and starts the
 * shared player at the tapped item.
 */
package com.quarizo.readplan.view.study

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.GroupIdHelper
import com.quarizo.libbase.adapter.DDMultiTypeAdapter
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.event.RefreshPurchasedEvent
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.planhelper.PlanProgressStore
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanBookBean
import com.quarizo.readplan.model.bean.ReadPlanBookItemBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.TipStore
import com.quarizo.readplan.view.dialog.WelcomeDialog
import com.quarizo.readplan.view.viewbinder.ReadPlanBookItemViewBinder
import com.quarizo.readplan.viewmodel.ReadPlanStudyViewModel
import com.alvavan.reporter.Reporter
import kotlinx.android.synthetic.main.fragment_read_plan_study.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment for a single book inside a plan unit; it depends on the arguments written by
 * newInstance.
 */
class ReadPlanStudyFragment :LiveDataBaseFragment() {
    private val viewModel:ReadPlanStudyViewModel by lazy {
        obtainViewModel(ReadPlanStudyViewModel::class.java)
    }

    /**
     * Each string argument falls back to an empty string when arguments or the key are absent, so
     * routes and reports never receive null from these fields.
     */
    private val planId by lazy {arguments?.getString("planId") ?: ""}

    private val unitId by lazy {arguments?.getString("unitId")?: ""}

    private val planName by lazy {
        arguments?.getString("planName") ?:""
    }

    private val unitName by lazy {
        arguments?.getString("unitName") ?: ""
    }

    private val themeId by lazy { arguments?.getString("themeId") ?:"" }

    /**
     * The book bean has no fallback: if the parcelable is absent, the cast of null fails on first
     * access, so callers must go through newInstance.
     */
    private val bookBean by lazy {
        arguments?.getParcelable<ReadPlanBookBean>("key_params_read_plan_book_bean") as ReadPlanBookBean
    }

    /**
     * Theme looked up by themeId; it supplies the list background colour and is passed to the item
     * binder.
     */
    private val themeBean by lazy { PlanThemeHolder.getUnitTheme(themeId) }

    /**
     * Backing list for the adapter; it is cleared and refilled on each successful load and read
     * again by playBookItem to build the playlist.
     */
    private val bookItems = mutableListOf<ReadPlanBookItemBean>()

    /**
     * Adapter with one binder for book items, whose listener turns the three item actions into
     * routes or playback.
     */
    private val adapter by lazy { DDMultiTypeAdapter().apply {
        setData(bookItems)
        registerBinder(ReadPlanBookItemBean::class.java,
            ReadPlanBookItemViewBinder(themeBean,
                object :ReadPlanBookItemViewBinder.OnStudyItemClickListener{
                    override fun onAnswerClick(item: ReadPlanBookItemBean) {
                        // A logged-in user opens the answer page with the full plan, unit and book
                        // context, and a logged-out user is sent to login; the click is reported
                        // in both cases.
                        if(UserManager.isLogin()){
                            RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/answer", Bundle().apply {
                                putString("planId", planId)
                                putString("bookId", bookBean.productId)
                                putString("unitId", unitId?.toString())
                                putString("themeId", themeId)
                                putString("planName", planName)
                                putString("unitName", unitName)
                                putString("bookName", bookBean.productTitle)
                            })
                        }else{
                            UserManager.toLogin(self())
                        }
                        Reporter.create(ReportReadPlan::class.java).clickToAnswer(planId, planName, unitId, unitName, bookBean.productTitle, bookBean.productId)
                    }

                    override fun onAudioClick(item: ReadPlanBookItemBean) {

                        // Playback is allowed when the item's audio is marked free (audioFree ==
                        // 1) or the item is bought (ifBuy == "1"); e.g. audioFree 0 with ifBuy "0"
                        // shows the join dialog instead.
                        if(item.getAudio()?.getAudioFree()?.let { 1 == it } != true && "1" != item.getIfBuy()){
                            showNotJoinedDialog()
                        }else{
                            playBookItem(item)
                            RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/player")
                        }
                    }

                    override fun onNoteClick(item: ReadPlanBookItemBean) {

                        // Reported before the login check, so taps by logged-out users are counted
                        // too.
                        Reporter.create(ReportReadPlan::class.java).clickToTask(planId, planName, unitId, unitName, bookBean.productTitle, bookBean.productId)
                        if(UserManager.isLogin()){
                            // Status "1" opens the existing note by its noteId; any other status
                            // opens the task submission page.
                            if("1" != item.getStatus()){
                                //作业
                                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/submit/report", Bundle().apply {
                                    putString("planId", planId)
                                    putString("bookId", bookBean.productId)
                                    putString("unitId", unitId?.toString())
                                    putString("themeId", themeId)
                                    putString("planName", planName)
                                    putString("unitName", unitName)
                                    putString("bookName", bookBean.productTitle)
                                })
                            }else{
                                //笔记
                                RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/readreport", Bundle().apply {
                                    putString("noteId", item.getNoteId())
                                    putString("planId", planId)
                                    putString("unitId", unitId?.toString())
                                    putString("bookId", bookBean.productId)
                                    putString("themeId", themeId)
                                    putString("planName", planName)
                                    putString("unitName", unitName)
                                    putString("bookName", bookBean.productTitle)
                                })
                            }
                        }else{
                            UserManager.toLogin(self())
                        }
                    }
                }))
    } }


    companion object {



        /**
         * Writes the same argument keys that the lazy fields read, including the book bean that
         * bookBean requires.
         */
        fun newInstance(planId :String, unitId:String, planName:String, unitName:String,themeId:String, bean: ReadPlanBookBean)
            = ReadPlanStudyFragment().apply {
                this.arguments = Bundle().apply {
                    putString("planId", planId)
                    putString("unitId", unitId)
                    putString("themeId", themeId)
                    putString("planName", planName)
                    putString("unitName", unitName)
                    putParcelable("key_params_read_plan_book_bean", bean)
                }
            }
    }

    override fun getLayoutId() = R.layout.fragment_read_plan_study

    fun initView() {}

    /**
     * Sets up the list, then subscribes to results before loadBookContent runs, so the first
     * response has a listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(themeBean.bgColor2)
        recyclerView.addItemDecoration(StudyItemDecoration())
        // The request key here must match the one passed in loadBookContent, or results never
        // arrive at this subscriber.
        viewModel.subscribe<List<ReadPlanBookItemBean>>("key_request_read_plan_book_content").subToMain {
            if(it is SuccessModel){
                bookItems.clear()
                bookItems.addAll(it.data)
                // The list is cleared and refilled before this null/empty check, so an empty
                // result empties the list and notifies the adapter before returning.
                val items = it.data ?: return@subToMain
                if(items.isEmpty()) {
                    adapter.notifyDataSetChanged()
                    return@subToMain
                }

                // scroll to the audio that was played last in this unit
                val latestPlayAudioId = PlanProgressStore.getBookAudioId(planId, unitId!!, bookBean.productId ?:"").toString()
                var index = 0
                it.data?.forEachIndexed { i, audioContentItemBean ->
                    if(latestPlayAudioId == audioContentItemBean.getAudio()?.getAudioPid().toString()){
                        index = i
                    }
                }
                adapter.notifyDataSetChanged()
                // Index 0 covers both a match on the first item and no match at all, and in both
                // cases the list stays where it is.
                if(index > 0) {
                    recyclerView.smoothScrollToPosition(index)
                }
                // The delayed auto-scroll runs at most once per fragment instance, and only while
                // the unit study tip has not been shown.
                if(autoScrollPending && !TipStore.isUnitStudyTipShown()){
                    autoScrollPending = false
                    recyclerView.postDelayed(StudyScrollRunnable(), 50)
                }
            }
        }
        // Runs on every view creation, so recreating the view loads the content again.
        loadBookContent()

    }

    private fun loadBookContent(){
        // A missing product id is sent as an empty string.
        viewModel.getBookContent(planId, unitId, bookBean.productId ?:"", "key_request_read_plan_book_content")
    }

    /**
     * Shows the buy tip from cached config; the button opens the sale page with planId passed as
     * params_uuid.
     */
    private fun showNotJoinedDialog(){
        val buyTip = ManagerRegistry.getCachedConfig(self()).getReadPlanBuyTip()
        WelcomeDialog(self(), "您还没有加入阅读计划", buyTip, "戳此加入") { RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/sale", Bundle().apply { putString("params_uuid", planId) }) }.show()
    }

    private fun playBookItem(bean:ReadPlanBookItemBean){
        // only purchased or free items go into the playlist
        val temp = mutableListOf<ReadPlanBookItemBean>()
        // An item enters the playlist when it is bought ("1") or its audio is free (1); e.g. of
        // items [bought, locked, free], the locked one is left out.
        bookItems.forEach {
            if("1" == it.getIfBuy()){
                temp.add(it)
            }else if(it.getAudio()?.getAudioFree()?.let{1 == it} == true){
                temp.add(it)
            }
        }
        val playerEngine = buildPlayerEngine(temp, bookBean)
        // The position is looked up in the filtered items that have audio, matching the playlist,
        // by id, before the player is started with it.
        val clickIndex = temp.filter { it.getAudio() != null }.indexOfFirst { it.getId() == bean.getId() }
        // If the tapped audio is already the one playing, the fragment only opens the player and
        // stops background music, so playback is not restarted.
        if(PlayerManager.getInstance().isCurrentAudio(bean.getAudio()?.getAudioPid())&& PlayerManager.getInstance().isPlaying()){
            RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/player")
            BgmPlayerHelper.getInstance(self()).stop()
        }else{
            startPlayerEngine(playerEngine, clickIndex)
        }
        // Posted after both branches, so purchased-state listeners refresh even when playback was
        // not restarted.
        EventBus.getDefault().post(RefreshPurchasedEvent(planId, 8))
    }

    /**
     * The playlist must be set before playAt, because the index refers to the playlist just
     * loaded; background music is stopped once the player page is opened.
     */
    private fun startPlayerEngine(e: Playlist, i:Int){
        PlayerManager.getInstance().setPlaylist(e)
        PlayerManager.getInstance().playAt(i)
        RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/player")
        BgmPlayerHelper.getInstance(self()).stop()
    }

    /**
     * Wraps the given items in one album keyed by the book, with one audio entity per item that
     * has audio.
     */
    private fun buildPlayerEngine(list: List<ReadPlanBookItemBean>, bean: ReadPlanBookBean): Playlist {
        return Playlist().apply {
            val album = AlbumEntity()
            // A product id that is not a number gives album id 0 instead of failing.
            album.setAlbumId(try{
                java.lang.Long.parseLong(bean.productId)
            }catch (e: Exception){
                0
            })
            album.setAlbumName(bean.productTitle)
            var mData = mutableListOf<HomeBroadcastBean?>()
            mData.addAll(list.map {
                it.getAudio()
            })
            // Items without audio are dropped here, which is why clickIndex is counted only over
            // items that have audio.
            album.setAudioEntities(mData.mapNotNull {
                if(it != null) {
                    AudioEntity().apply {
                        setId(it.getAudioPid()?.let { pid -> java.lang.Long.parseLong(pid) } ?: 0)
                        setStrAudioId(it.getAudioPid())
                        setAudioName(it.getAudioTitle())
                        setAudioFree(it.getAudioFree())
                        setAudioPath(it.getAudioUrl())
                        setAudioDuration(it.getAudioDuration())
                        setAudioIcon(it.getBookCoverUrl())
                        setAlbumTeller(it.getAudioTeller())
                        setManuscript(it.getAudioArticleUrl())
                        setIsFree(it.getAudioFree())
                        setAudioType(bean.productType?.toInt() ?: 0)
                        // The group id joins the plan id with the product id when a plan id
                        // exists, and otherwise joins the item's own group id with the product id.
                        setGroupId(if(TextUtils.isEmpty(planId)){
                            GroupIdHelper.joinIds(it.getGroupId(), bean.productId + "")
                        }else{
                            GroupIdHelper.joinIds(planId, bean.productId + "")
                        })
                        // Uses the book title as the group title and falls back to the item's
                        // group title only when the book title is empty.
                        setGroupTitle(if(TextUtils.isEmpty(bean.productTitle)) "" + it.getGroupTitle() else bean.productTitle)
                        setTopicFlag(it.getTopicFlag())
                        // Every entity gets the current time as its last access time at the moment
                        // the playlist is built.
                        setLastAccessTime(System.currentTimeMillis())
                        setDocSwitch(it.docSwitch)
                        setCommentSwitch(it.commentSwitch)
                        setMiniCoverUrl(it.getMiniCoverUrl())
                    }
                } else null
            })

            loadAlbum(album)
        }
    }

    /**
     * Starts true and is cleared by the first successful load that triggers the auto-scroll.
     */
    private var autoScrollPending = true

    /**
     * Runs on the main thread and reloads the content, so the subscriber in onViewCreated refills
     * the list and scrolls again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event:ReadPlanEnergyUploadSuccessEvent){
        loadBookContent()
    }
}
