/*
 * Shows one course's video items as cards in a paged RecyclerView and highlights the last-played
 * video. newInstance packs the course uuid, that video pid and the tip texts into arguments, which
 * onViewCreated reads before building the adapter and a DonePresenter. Pages are requested from
 * the presenter through reload and the load-more listener, while showDoneList and addLoadMoreCard
 * append to the card list and redraw. On each resume after the first, the highlight and progress
 * are refreshed from local records.
 */
package com.quarizo.complive.ui.paid.fragment.done

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.quarizo.complive.R
import com.quarizo.complive.ui.paid.bean.LiveDoneListBean
import com.quarizo.complive.ui.paid.fragment.viewbinder.DoneCard
import com.quarizo.complive.ui.paid.fragment.viewbinder.DoneCardViewBinder
import com.quarizo.complive.ui.paid.fragment.viewbinder.TipCard
import com.quarizo.complive.ui.paid.fragment.viewbinder.TipCardViewBinder
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.baseui.BaseFragment
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCard
import com.quarizo.libbase.multitype.loadmore.card.CommonLoadMoreCardViewBinder
import com.quarizo.libbase.net.ListWrapper
import com.quarizo.libbase.utils.realmmanagers.LiveVideoRealm
import com.quarizo.libdata.manager.DataManager
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.fragment_done.*

class DoneFragment : BaseFragment() {

    // Texts for the optional tip card; it is added only when both are non-empty.
    private var tipTitle: String? = null
    private var tipSubtitle: String? = null
    // Created in initPresenter and destroyed in onDestroy; null-safe calls skip it before
    // onViewCreated.
    private var presenter: DonePresenter? = null
    // Set by createAdapter; every redraw in this class goes through this wrapper.
    private var loadMoreWrapper: DdLoadMoreWrapper<MultiTypeAdapter>? = null

    fun getLoadMoreWrapper(): DdLoadMoreWrapper<MultiTypeAdapter>? {
        return loadMoreWrapper
    }

    fun getUuid(): String? {
        return uuid
    }

    fun initView() {
    }

    // Shows the loading state first, then clears and re-requests the list.
    fun onReload() {
        loadService.showCallback(LoadingCallback::class.java)
        reload()
    }

    private var uuid: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_done
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys match those written by newInstance; lastPlayCourse gets a non-null default so the
        // field stays non-null.
        arguments?.apply {
            uuid = getString("params_uuid")
            lastPlayCourse = getString("params_1", "")
            tipTitle = arguments?.getString("params_2")
            tipSubtitle = arguments?.getString("params_3")
        }

        // With no uuid there is no course to load, so a message is shown and the host activity is
        // finished.
        if (TextUtils.isEmpty(uuid)) {
            showToast("遇到错误请稍后再试")
            activity?.finish()
        }

        // The adapter is built before the presenter, so loadMoreWrapper exists by the time results
        // are bound.
        setupRecyclerView()
        initPresenter()
    }

    override fun onResume() {
        super.onResume()
        refreshPlayProgress()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    private fun initPresenter() {
        presenter = DonePresenter(this)
        presenter?.setUuid(this.uuid)
        reload()
    }

    // Clears every card, tip card included, then requests the first page; no redraw happens here.
    fun reload() {
        cards.clear()
        presenter?.refresh()
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.adapter = createAdapter()
    }

    // Registers a binder for each of the three card classes placed in cards, then wraps the
    // adapter with a load-more footer.
    private fun createAdapter(): DdLoadMoreWrapper<MultiTypeAdapter> {
        val adapter = MultiTypeAdapter().apply {
            register(DoneCard::class.java, DoneCardViewBinder())
            register(TipCard::class.java, TipCardViewBinder())
            register(CommonLoadMoreCard::class.java, CommonLoadMoreCardViewBinder())
            setItems(cards)
        }

        return DdLoadMoreWrapper(adapter).apply {
            setLoadMoreView(AutoPointInflater.wrap(LayoutInflater.from(recyclerView.context)).inflate(R.layout.layout_item_load_more, recyclerView, false))
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : DdLoadMoreWrapper.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    presenter?.loadMore()
                }
            })
        }.also {
            loadMoreWrapper = it
        }
    }

    // Appends the tip card (when set) and one DoneCard per item, then redraws; clearing is left to
    // reload.
    fun showDoneList(doneList: ListWrapper<LiveDoneListBean>) {
        val datas: MutableList<LiveDoneListBean> = doneList.list
        bindCards(datas)
        loadMoreWrapper?.notifyDataSetChanged()
    }

    // Appends a load-more footer card; only reload's clear removes it.
    fun addLoadMoreCard() {
        cards.add(CommonLoadMoreCard())
        loadMoreWrapper?.notifyDataSetChanged()
    }

    // Handed to the adapter through setItems; cleared by reload and appended to by the add
    // methods.
    private val cards: MutableList<BaseCardBean> = ArrayList()
    private var lastPlayCourse = ""

    // Copies each bean into a new DoneCard; a card is selected when its pid equals lastPlayCourse,
    // so lastPlayCourse v2 selects only the card built from item v2.
    private fun bindCards(list: MutableList<LiveDoneListBean>) {
        addTipCard()
        list.forEach { item ->

            DoneCard().apply {
                videoPid = item.videoPid
                videoTitle = item.videoTitle
                videoImageUrl = item.videoImageUrl
                setVideoUrl(item.videoUrl)
                videoLiveTime = item.videoLiveTime
                coursePid = item.coursePid
                type = item.type
                setCountDown(item.countDown)
                setLiveStartTime(item.liveStartTime)
                setLiveTimeMessage(item.liveTimeMessage)
                setPreStartTime(item.preStartTime)
                videoStatus = item.videoStatus
                videoTimeSize = item.videoTimeSize
                setVideoSize(item.videoSize)
                setPercent(item.percent)
                setStudyFlag(item.studyFlag)
                setLiveStatus(item.liveStatus)
                learnProgress = item.learnProgress
                setVideoPlayerDuration(item.videoPlayerDuration)
                videoPlayerDurationF = item.videoPlayerDurationF
                isSelected = (item.videoPid == lastPlayCourse)
            }.also {
                cards.add(it)
            }
        }
    }

    // The first resume follows the initial load, so progress is only refreshed on later ones
    private var firstResumeSkipped = false

    private fun addTipCard() {
        // Non-short-circuit or: a null or empty title or subtitle skips the card, e.g. a title
        // with a null subtitle adds nothing.
        if (TextUtils.isEmpty(tipTitle) or TextUtils.isEmpty(tipSubtitle)) {
            return
        }

        val card = TipCard.Builder()
                .setContent(tipSubtitle)
                .setTitle(tipTitle)
                .build()
        cards.add(card)
    }

    private fun refreshPlayProgress() {
        // Inside apply, this is the uuid string, so the lookups below are scoped to this course.
        uuid?.apply {
            if (!firstResumeSkipped) {
                firstResumeSkipped = true
                return
            }

            val playing = DataManager.getCourseRecordManager(self())
                    .getSectionPid(this)
            // With no recorded section there is nothing to highlight and the cards stay unchanged.
            if (TextUtils.isEmpty(playing)) {
                return
            }

            // Deselects every DoneCard, then selects the one matching the recorded section and
            // updates its progress.
            cards
                    .filterIsInstance<DoneCard>()
                    .forEach { card ->
                        if (card.isSelected) {
                            card.isSelected = false
                        }

                        if (card.videoPid == playing) {
                            card.isSelected = true

                            // Without a Realm record the card is selected but keeps its old status
                            // and progress.
                            LiveVideoRealm.findLiveVideo(this, playing)
                                    ?.apply {
                                        // A status of 1 is kept; any other status is replaced by
                                        // the record's isListened value.
                                        card.videoStatus = if (card.videoStatus == 1) {
                                            card.videoStatus
                                        } else {
                                            isListened
                                        }

                                        // Progress is the played fraction: currentPosition 30000
                                        // over duration 120000 gives 0.25; the position also
                                        // becomes the played duration.
                                        card.learnProgress = (currentPosition.toFloat() / duration)
                                        card.setVideoPlayerDuration(currentPosition.toFloat())
                                        card.videoPlayerDurationF = currentPosition.toFloat()

                                    }
                        }

                    }

            // One redraw covers all the changes above; it is skipped while the wrapper is still
            // null.
            loadMoreWrapper?.notifyDataSetChanged()
        }

    }

    companion object {
        /**
         * Stores the four values under the keys onViewCreated reads, so both sides must change
         * together.
         */
        fun newInstance(uuid: String?, lastPlayCourse: String, tipTitle: String?, tipSubtitle: String?): DoneFragment {
            return DoneFragment().apply {
                Bundle().apply {
                    putString("params_uuid", uuid)
                    putString("params_1", lastPlayCourse)
                    putString("params_2", tipTitle)
                    putString("params_3", tipSubtitle)
                }.also {
                    arguments = it
                }
            }
        }
    }
}
