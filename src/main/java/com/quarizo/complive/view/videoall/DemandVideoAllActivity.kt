/*
 * Shows every video of an on-demand course as a sectioned list with sticky section headers, and a
 * button switches the list between ascending and descending order. onCreate wires the adapter and
 * views, subscribes to the view model under KEY_GET_ALL_VIDEOS, and only then requests the videos.
 * When a non-empty result arrives, it is kept in sectionList and flattened into displayItems. The
 * adapter holds that same list, so the fill methods clear and refill it in place and then call
 * notifyDataSetChanged.
 */
package com.quarizo.complive.view.videoall

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.bizwidget.demandplayer.viewholder.video.CourseVideoViewBinder
import com.quarizo.complive.R
import com.quarizo.complive.view.videoall.binder.CourseVideoTitleViewBinder
import com.quarizo.complive.view.videoall.viewmodel.DemandVideoAllViewModel
import com.quarizo.libbase.adapter.DDMultiTypeAdapter
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.itemdecoration.IGCGroupHeadContainer
import com.quarizo.libwidget.itemdecoration.StickyHeaderDecoration
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.onClick
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(path = "/course/demandvideos", desc = "点播课所有视频")
class DemandVideoAllActivity : LiveDataBaseActivity() {

    companion object {
        /**
         * The same key is passed to subscribe and getVideos, so the loaded result reaches this
         * activity's subscriber.
         */
        const val KEY_GET_ALL_VIDEOS = "key_get_all_demand_videos"
    }

    /**
     * Set only once, from the first section that has a non-null totalCount, so later reorders keep
     * the same text.
     */
    private var statusText = ""

    private var asc = true

    /**
     * Read from the "params_uuid" extra and passed to getVideos as it is, even when it is null.
     */
    private val demandId by lazy { intent.getStringExtra("params_uuid") }

    /**
     * The video binder reads this through a lambda, so each bind sees the current value rather
     * than the value held when the adapter was built.
     */
    private var isBought = false
    private var sectionList: List<CourseVideoSectionBean>? = null
    /**
     * This exact instance is handed to the adapter in initViews and is never replaced, so every
     * change to it must be followed by a notify call.
     */
    private val displayItems = mutableListOf<Any>()

    private val viewModel: DemandVideoAllViewModel by lazy {
        obtainViewModel(this, DemandVideoAllViewModel::class.java)
    }

    private val videoAdapter by lazy {
        DDMultiTypeAdapter().apply {
            register(CourseVideoBean::class.java, CourseVideoViewBinder({ isBought }))
            register(CourseVideoSectionBean::class.java, CourseVideoTitleViewBinder())
            register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demand_all_video_list)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar("所有视频")
        initViews()
        subscribeData()
        loadVideos()
    }

    override fun onResume() {
        super.onResume()
        if (videoAdapter.getItems().isNullOrEmpty().not()) videoAdapter.notifyDataSetChanged()//界面返回时刷新一次
    }

    private fun initViews() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        videoAdapter.setItems(displayItems)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = videoAdapter

        findViewById<DDImageView>(R.id.tvOrderStatus).onClick { toggleOrder() }

        findViewById<IGCGroupHeadContainer>(R.id.groupHeadContainer)
            .setDataCallback(object : IGCGroupHeadContainer.DataCallback {
                // i is a row position. The pinned header shows the section title of that row,
                // whether it is a header row or a video row. A position past the end shows a blank
                // title.
                override fun onDataChange(i: Int) {
                    findViewById<IGCTextView>(R.id.itemSectionTitle1).text = if (i < displayItems.size) {
                        when (val model = displayItems[i]) {
                            is CourseVideoSectionBean -> model.sectionTitle
                            is CourseVideoBean -> model.sectionTitle
                            else -> ""
                        }
                    } else {
                        ""
                    }
                }
            })
    }

    private fun subscribeData() {
        viewModel.subscribe<List<CourseVideoSectionBean>>(KEY_GET_ALL_VIDEOS).subToMain { data ->
            when (data) {
                is SuccessModel -> data.data?.takeIf { it.isNotEmpty() }?.let { list ->
                    isBought = "1" == list[0].buy
                    sectionList = list
                    if (asc) {
                        fillListAscending()
                    } else {
                        fillListDescending()
                    }
                    // Runs after the fill because it looks up the first header row's position in
                    // displayItems.
                    addSectionDecoration()
                }

                is ErrorModel -> Unit
            }
        }
    }

    private fun loadVideos() {
        viewModel.getVideos(KEY_GET_ALL_VIDEOS, demandId)
    }

    private fun toggleOrder() {
        // The list is refilled inside the same expression that picks the icon, so the order and
        // the icon always change together.
        asc = !asc
        findViewById<DDImageView>(R.id.tvOrderStatus)
            .setBackgroundResource(if (asc) {
                fillListAscending()
                R.mipmap.icon_order_asc
            } else {
                fillListDescending()
                R.mipmap.icon_order_desc
            })
    }

    private fun fillListAscending() {
        sectionList?.let { sections ->
            displayItems.clear()
            // Example: sections A (pid 5, videos a1 and a2) and B (pid -1, video b1) flatten to A,
            // a1, a2, b1, followed by the footer if there is one.
            sections.forEach { sec ->
                updateStatusText(sec)
                // a section whose pid is -1 gets no header row
                if (sec.sectionPid != -1L) displayItems.add(sec)
                sec.list?.let { displayItems.addAll(it) }
            }
            addFinishFooter()
            videoAdapter.notifyDataSetChanged()
            // After a reorder, the list scrolls back to the top.
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }
    }

    private fun fillListDescending() {
        sectionList?.let { desc ->
            displayItems.clear()
            // Both the sections and the videos inside each section are reversed, while each header
            // stays above its own videos. The ascending example becomes b1, A, a2, a1, then the
            // footer.
            desc.reversed().forEach { sec ->
                updateStatusText(sec)
                if (sec.sectionPid != -1L) displayItems.add(sec)
                sec.list?.let { l -> displayItems.addAll(l.reversed()) }
            }
            addFinishFooter()
            videoAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }
    }

    private fun addSectionDecoration() {
        val sections = displayItems.filterIsInstance<CourseVideoSectionBean>()
        // If no header row exists, for example when every section has pid -1, no sticky decoration
        // is added.
        val firstSection = sections.takeIf { it.isNotEmpty() }?.get(0) ?: return

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(StickyHeaderDecoration(
            findViewById<IGCGroupHeadContainer>(R.id.groupHeadContainer),
            videoAdapter.getItemViewType(displayItems.indexOf(firstSection))
        ))
    }

    private fun updateStatusText(bean: CourseVideoSectionBean) {
        // The text comes from the first section visited by the first fill that finds a totalCount.
        // This is the first section in ascending order, unless the order was toggled before the
        // data arrived.
        if (statusText.isEmpty()) {
            bean.totalCount?.let {
                statusText = it
                findViewById<IGCTextView>(R.id.tvTextStatus).setText(statusText)
            }
        }
    }

    private fun addFinishFooter() {
        // The footer text is read from the first video of the first section in sectionList, not in
        // displayItems, so both orders show the same text. If any link in that chain is null or
        // empty, no footer is added.
        sectionList.takeIf { it.isNullOrEmpty().not() }?.get(0)?.list.takeIf { it.isNullOrEmpty().not() }
                ?.get(0)?.videoUpdateInfo?.takeIf { it.isNotEmpty() }?.let { msg ->
                    displayItems.add(BaseLoadMoreBean().apply { setFinishText(msg) })
                }
    }
}
