/*
 * Builds a message center screen whose one RecyclerView list holds an optional
 * notification-permission tip, message channel rows and a hot activity section. onCreate wires the
 * list and the view model subscriptions, fills the list from the hot activity cache and shows
 * loading. onResume then checks login, adds or removes the tip and requests both lists. Each
 * response arrives through a subscription keyed by a companion constant and edits the shared items
 * list in place before notifying the adapter. The hot activity branch also prepends each new batch
 * to localHotActives, saves it to the cache and ends the loading and refresh states.
 */
package com.quarizo.juvenile.business.me.message

import android.os.Bundle
import android.support.v4.app.NotificationManagerCompat
import android.support.v7.widget.LinearLayoutManager
import com.quarizo.bizwidget.view.init
import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.HotActivityEmptyBean
import com.quarizo.juvenile.business.me.message.bean.MessageChannelBean
import com.quarizo.juvenile.business.me.message.bean.MessageChannelListBean
import com.quarizo.juvenile.business.me.message.bean.MessageSwitchBean
import com.quarizo.juvenile.business.me.message.bean.MessageTitleBean
import com.quarizo.juvenile.business.me.message.binder.HotActivesEmptyViewBinder
import com.quarizo.juvenile.business.me.message.binder.HotActivesViewBinder
import com.quarizo.juvenile.business.me.message.binder.MessageChannelViewBinder
import com.quarizo.juvenile.business.me.message.binder.MessageSwitchViewBinder
import com.quarizo.juvenile.business.me.message.binder.MessageTitleViewBinder
import com.quarizo.juvenile.business.me.message.hotactivity.HotActivityStore
import com.quarizo.juvenile.business.me.message.viewmodel.MessageCenterViewModel
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean
import com.quarizo.libbase.multitype.loadmore.item.LoadMoreFinishBinder
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.NotificationPermissionHelper
import com.luojilab.router.facade.annotation.RouteNode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_message_center.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@RouteNode(path = "/go/message_center", desc = "消息中心")
class MessageCenterActivity : LiveDataBaseActivity() {
    companion object {

        /**
         * Each key passed to a view model request must match the key subscribed to in
         * observeViewModel, or that response never reaches a handler.
         */
        const val KEY_GET_HOT_ACTIVE_LIST = "getHotActiveList"
        const val KEY_GET_MESSAGE_ABSTRACT_LIST = "getMessageAbstractList"
        /**
         * This lives in the companion, so pressing "don't remind" holds for later instances of
         * this screen until the process restarts.
         */
        private var NEED_OPEN_TIP_VIEW = true
    }

    private val viewModel by lazy {
        obtainViewModel(MessageCenterViewModel::class.java)
    }
    private val hotActivityCache = HotActivityStore()
    /**
     * Order kept in this list: the tip at index 0 if present, then channel rows, the hot activity
     * title, the activities, then either the empty bean or the load-more footer.
     */
    private val items = mutableListOf<Any?>()// recyclerView 中的数据源
    /**
     * Keeps the previous channel rows so they can be found and removed from items before a new
     * list is inserted.
     */
    private var channelList: List<MessageChannelBean>? = null
    /**
     * Each new batch is prepended here, so index 0 always belongs to the latest batch and drives
     * the next request.
     */
    private var localHotActives = mutableListOf<HotActivityDBBean>()// 本地缓存的热门活动的数据源，存放读取到的本地数据以及网络刷新获取的数据
    /**
     * 消息通知开关提示数据bean
     */
    private val switchBean = MessageSwitchBean()
    private val hotActivityTitleBean by lazy {
        MessageTitleBean(R.string.app_hot_activity)
    }
    private val hotActivityEmptyBean by lazy {
        HotActivityEmptyBean()
    }
    private val loadMoreFinishBean by lazy {
        BaseLoadMoreBean()
    }

    private val adapter = MultiTypeAdapter().apply {
        register(HotActivityDBBean::class.java, HotActivesViewBinder())// 热门活动
        register(MessageTitleBean::class.java, MessageTitleViewBinder())// 热门活动标题
        register(HotActivityEmptyBean::class.java, HotActivesEmptyViewBinder())// 热门活动空状态
        register(BaseLoadMoreBean::class.java, LoadMoreFinishBinder())// 加载更多
        register(MessageChannelBean::class.java, MessageChannelViewBinder())// 消息通道
        register(MessageSwitchBean::class.java, MessageSwitchViewBinder(
            onJumpSetting = {
                // 跳转到手机消息通知设置页面
                NotificationPermissionHelper(this@MessageCenterActivity).openNotificationSettings()
            },
            onDismiss = {
                // 取消显示提示
                NEED_OPEN_TIP_VIEW = false
                removeSwitchTip()
            }))// 消息通知开关
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        setToolbar(getString(R.string.app_message_center), true)
        initStatusAndNavigationBar(0, parentToolbar)
        refreshLayout.init(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestMessages()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter shares this same list object, so later edits to items need only a notify
        // call, not a new assignment.
        adapter.items = items
        recyclerView.adapter = adapter
        // Subscriptions are made before onResume sends the first requests, so no response is
        // missed.
        observeViewModel()
        loadLocalData()
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user leaves the screen at once and no request is sent.
        if (!UserManager.isLoggedIn()) {
            finish()
            return
        }
        // If the tip is already shown, it is removed only after notifications were turned on, for
        // example on return from system settings.
        if (items.contains(switchBean)) {
            // 跳转到系统设置打开了通知开关，返回来刷新页面
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                removeSwitchTip()
            }
        } else {
            if (shouldShowOpenTip()) {
                // Index 0 is used because removeSwitchTip and the channel handler only look for
                // the tip there.
                items.add(0, switchBean)
                adapter.notifyItemInserted(0)
            }
        }
        // Every resume reloads both lists, including a return from the settings page.
        requestMessages()
    }

    /**
     * 加载本地的热门活动数据
     */
    private fun loadLocalData() {
        // The title is always added, so items is never empty and items[0] is safe to read later.
        items.add(hotActivityTitleBean)
        val activities = hotActivityCache.getHotActivities()
        if (activities != null && !activities.isNullOrEmpty()) {
            localHotActives.addAll(activities)
            items.addAll(localHotActives)
            // The load-more footer appears only when the cache returned entries; an empty cache
            // leaves just the title until a response arrives.
            items.add(loadMoreFinishBean)
        }
    }

    /**
     * 从网络中请求数据
     */
    private fun requestMessages() {
        viewModel.getMessageAbstractList(KEY_GET_MESSAGE_ABSTRACT_LIST)
        // Example: with no cached or fetched activities an empty string is sent; otherwise the
        // createTime of the first entry of the latest batch is sent.
        val createTime = if (localHotActives.isEmpty())  "" else localHotActives[0].createTime
        viewModel.getHotActiveList(createTime, KEY_GET_HOT_ACTIVE_LIST)
    }

    /**
     * 是否显示新增消息通知开关提示
     * 用户手动选择了不再提示（按返回键返回，不会导致该属性设置false，只有点击了不再提示才会）时不显示
     */
    private fun shouldShowOpenTip(): Boolean {
        return NEED_OPEN_TIP_VIEW && !NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * 移除消息通知开关提示
     */
    private fun removeSwitchTip() {
        // Only a tip at index 0 is removed, which matches where onResume inserts it.
        if (items[0] is MessageSwitchBean) {
            items.removeAt(0)
            adapter.notifyItemRemoved(0)
        }
    }

    /**
     * 监听数据返回
     */
    private fun observeViewModel() {
        // 处理消息通道返回的数据
        viewModel.subscribe<MessageChannelListBean>(KEY_GET_MESSAGE_ABSTRACT_LIST).subToMain { model: LiveDataModel<MessageChannelListBean>? ->
            when (model) {
                is SuccessModel -> {
                    // A null list leaves the old channel rows in place; an empty list removes them
                    // and inserts nothing.
                    model.data.list?.let { newList ->
                        val insertPosition = if (items[0] is MessageSwitchBean) 1 else 0
                        // removeAll matches by equals, so it removes the rows kept from the last
                        // response before they are replaced.
                        channelList?.let { items.removeAll(it) }
                        channelList = newList
                        if (newList.isNotEmpty()) {
                            // Example: with three channels, indices 0 and 1 get a divider and the
                            // last row, index 2, does not.
                            newList.forEachIndexed { index, bean ->
                                bean.showItemDivider = index != newList.lastIndex
                            }
                        }
                        items.addAll(insertPosition, newList)
                        // A full refresh is used because the removal and insertion shift many
                        // positions at once.
                        adapter.notifyDataSetChanged()
                    }
                }
                is ErrorModel -> {

                }
                else -> {
                }
            }
        }
        // 处理热门活动返回的数据
        viewModel.subscribe<List<HotActivityDBBean>>(KEY_GET_HOT_ACTIVE_LIST).subToMain { model: LiveDataModel<List<HotActivityDBBean>>? ->
            when (model) {
                is SuccessModel -> {
                    val activities = model.data
                    if (activities.isNotEmpty()) {
                        if (items.contains(hotActivityEmptyBean)) {
                            items.remove(hotActivityEmptyBean)
                        }
                        // Example: with the tip and two channels, the title sits at index 3, so
                        // the new batch is inserted from index 4, above older activities.
                        val insertPosition = items.indexOf(hotActivityTitleBean) + 1
                        items.addAll(insertPosition, activities)
                        if (!items.contains(loadMoreFinishBean)) {
                            items.add(loadMoreFinishBean)
                        }
                        adapter.notifyDataSetChanged()
                        // Each activity's time is filled in before the batch is cached; an
                        // unparseable createTime falls back to the current time.
                        for (activi in activities) {
                            try {
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                    Locale.CHINA)
                                activi.time = simpleDateFormat.parse(activi.createTime).time
                            } catch (e: ParseException) {
                                activi.time = System.currentTimeMillis()
                            }
                        }
                        hotActivityCache.saveHotActivities(activities)
                        // Prepending keeps the newest batch at index 0, which requestMessages
                        // reads for the next createTime.
                        localHotActives.addAll(0, activities)
                    } else {
                        // An empty response shows the empty state only when no activities were
                        // loaded from the cache or fetched before.
                        if (localHotActives.size == 0 && !items.contains(hotActivityEmptyBean)) {
                            items.add(hotActivityEmptyBean)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                is ErrorModel -> {
                    // A failed request follows the same rule, so cached activities stay visible
                    // without an empty state.
                    if (localHotActives.size == 0 && !items.contains(hotActivityEmptyBean)) {
                        items.add(hotActivityEmptyBean)
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {
                }
            }
            // Loading and pull-to-refresh end only when the hot activity response arrives; the
            // channel response does not end them.
            hideLoading()
            refreshLayout.finishRefresh()
        }
    }
}
