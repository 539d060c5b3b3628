/*
 * Shows the profile tab as a list whose rows come from ProfileMenu, and keeps their side texts
 * current. Data requests go to a shared view model under string keys. The observers set up in
 * observeViewModel take each keyed result and write it into a ProfileMenu row. ProfileMenu's own
 * observer then swaps the adapter's items and redraws the list. refreshData runs on resume, when
 * the fragment is shown again, and on pay and login events, while other EventBus subscribers and a
 * download listener update single rows.
 */
package com.quarizo.juvenile.business.profile

import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.quarizo.biz.report.profile
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean
import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean
import com.quarizo.juvenile.business.me.myfavorites.model.event.FavoriteDelEvent
import com.quarizo.juvenile.business.profile.holder.ProfileHeaderViewBinder
import com.quarizo.juvenile.business.profile.holder.ProfileItemLineViewBinder
import com.quarizo.juvenile.business.profile.holder.ProfileItemViewBinder
import com.quarizo.juvenile.business.profile.holder.ProfileRecommendFriendViewBinder
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.BlankProfileItem
import com.quarizo.juvenile.business.profile.model.bean.CoinMallBean
import com.quarizo.juvenile.business.profile.model.bean.ItemHeaderBean
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.model.bean.ItemRecommendFriendBean
import com.quarizo.juvenile.business.profile.model.bean.NewCommentStateBean
import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.juvenile.business.profile.viewmodel.ProfileViewModel
import com.quarizo.libbase.event.EmptyEvent
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.PlaceholderEvent
import com.quarizo.libbase.event.RechargeEvent
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseFragment
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.setRepeatClick
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_profile.*

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The title annotation, together with getTrackProperties and getScreenUrl, supplies the page name,
 * properties and URL that the Sensors SDK uses for automatic screen tracking.
 */
@SensorsDataFragmentTitle(title = "我的")
class ProfileFragment : LiveDataBaseFragment(), ScreenAutoTracker {

    /**
     * The view model is scoped to the host activity, so other fragments of that activity share it.
     * The lazy delegate defers the lookup until observeViewModel first touches it. activity!!
     * throws if that first access happens while the fragment is detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!).get(ProfileViewModel::class.java)
    }

    /**
     * Assigned in initView; the ProfileMenu observer writes to it, so initView must run before
     * that observer can fire.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Running total of vertical scroll, held between 0 and 255 so it maps straight onto the
     * title's alpha.
     */
    private var scrollY = 0

    /**
     * Only a finished download changes anything: it recounts the downloads row. The other
     * callbacks are deliberately empty.
     */
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            refreshDownloadCount()
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
        }

        override fun onDownloadStopped(audioId: String) {
        }

        override fun onDownloadError(audioId: String, error: java.lang.Exception?) {
        }
    }

    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties("我的")
    }

    override fun getScreenUrl(): String {
        // A fixed deep link that the tracker reports as this screen's URL.
        return "exampleapp://juvenile.app.example/go/main?params_tab=3&tab_name=mine"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter has to exist before observeViewModel registers the
        // ProfileMenu observer that assigns its items.
        initView()
        observeViewModel()
    }

    private fun initView() {
        adapter = MultiTypeAdapter()
        adapter.apply {
            register(ItemHeaderBean::class.java, ProfileHeaderViewBinder())
            register(ItemNormalBean::class.java, ProfileItemViewBinder { key ->
                handleItemClick(key)
            })
            register(ItemRecommendFriendBean::class.java, ProfileRecommendFriendViewBinder())
            register(BlankProfileItem::class.java, ProfileItemLineViewBinder())
        }
        // Seeds the list with the rows visible right now, so something shows before any observer
        // emits.
        adapter.items = ProfileMenu.getVisibleItems()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The title fades in over the first 255 px of scrolling
                scrollY += dy
                // dy is negative when scrolling up, so the total can drop below zero; clamping it
                // keeps alpha from going negative. For example, starting at the top, a scroll of
                // 51 px gives 51/255 = 0.2 alpha, and anything past 255 px stays at full opacity.
                if (scrollY < 0) {
                    scrollY = 0
                }
                scrollY = if (scrollY <= 255) scrollY else 255
                val alpha = scrollY * 1f / 255
                setTitleAlpha(alpha)
            }
        })
        // Opens the settings route and reports the click to statistics.
        ivSetting.setRepeatClick {
            RouterHelper.openRoute(getHostContext(), "juvenile.dedao.app", "/go/setting")
            StatisticsReporter.profile().clickSetting()
        }
    }

    private fun setTitleAlpha(alpha: Float) {
        tvTitle.alpha = alpha
    }

    @SuppressLint("CheckResult")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The filter lets the value through only when the fragment becomes visible (hidden is
        // false). Each call builds its own one-item stream, so refreshes from separate calls are
        // not merged. The empty error consumer swallows any failure.
        Flowable.just(hidden).filter(Predicate<Boolean> { aBoolean -> !aBoolean })
                .debounce(2000, TimeUnit.MILLISECONDS)
                .subscribe(Consumer<Boolean> {
                    refreshData()
                    StatisticsReporter.profile().visitProfile()
                }, Consumer<Throwable> { })
    }

    /**
     * onResume refreshes on its own as well, independently of onHiddenChanged.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        StatisticsReporter.profile().visitProfile()
    }

    /**
     * Each subscribe key must match the key passed to the matching viewModel request in
     * refreshData, loadExtraInfo or handleItemClick. If they differ, the result never reaches the
     * observer.
     */
    private fun observeViewModel() {
        viewModel.subscribe<UserStudyInfoBean>("key_get_study_info").subToMain(StudyInfoObserver)
        viewModel.subscribe<NewCommentStateBean>("key_get_replay_status").subToMain(CommentStateObserver)

        // Only a SuccessModel touches the wallet row; any other result leaves its text as it was.
        viewModel.subscribe<AccountBalanceBean>("key_get_balance_info").subToMain {
            if (it is SuccessModel) {
                val accountBean = it.data
                ProfileMenu.updateNormalItem("key_item_wallet") { item: ItemNormalBean? ->
                    item?.rightText = getString(R.string._yuan, accountBean.accountBalance)
                }
            }
        }

        viewModel.subscribe<RecommendActBean>("key_get_invite_friend_info").subToMain(InviteFriendObserver)
        viewModel.subscribe<SwitchBean>("key_get_promotion_info").subToMain(RecommendFriendObserver)
        viewModel.subscribe<SwitchBean>("key_get_customer_service_info").subToMain(CustomerServiceObserver)
        // A count of 0 or less clears the favorites text. A count of 3 becomes R.string._tiao
        // formatted with "3".
        viewModel.subscribe<Int>("key_get_favorite_num").subToMain { response ->
            if (response is SuccessModel) {
                val count = response.data
                ProfileMenu.updateNormalItem("key_item_favorites") { item ->
                    item?.rightText = if (count > 0) getString(R.string._tiao, count.toString()) else ""
                }
            }
        }

        // Closes the dialog that handleItemClick opened, whatever the outcome. Only on success
        // does it open the mall URL, after wrapping it with wrapWithLogin; a null URL becomes an
        // empty string first.
        viewModel.subscribe<CoinMallBean>("key_get_coin_mall_jump_url").subToMain {
            dismissDialog()
            if (it is SuccessModel) {
                RouterHelper.openUrl(context, ProfileMenu.wrapWithLogin(it.data.mallUrl ?: ""))
            }
        }

        // A null list is ignored. Otherwise the whole list is replaced and redrawn with
        // notifyDataSetChanged.
        ProfileMenu.observeItems(this) { itemList ->
            if (itemList != null) {
                adapter.items = itemList
                adapter.notifyDataSetChanged()
            }
        }

        // Shows the cached user at once, so the header is filled before the network refresh in
        // refreshData returns.
        loadUserInfo()
        registerDownloadListener()
    }

    private fun loadUserInfo() {
        // Runs only for a phone login that has a cached user; in every other case the header stays
        // as ProfileMenu supplies it.
        if (UserManager.isPhoneLogin()) {
            val userBean = UserManager.getCurrentUser()
            if (userBean != null) {
                bindUserInfo(userBean)
            }
        }
    }

    private fun observeUserInfo() {
        // The failure callback is empty, so the header keeps its previous values when the fetch
        // fails.
        UserManager.fetchUserInfo({ userBean: IGCUserBean ->
            bindUserInfo(userBean)
        }, { })
    }

    /**
     * Fills the header, the coupon and integral rows, and the title text from one user object.
     */
    private fun bindUserInfo(userBean: IGCUserBean) {
        ProfileMenu.updateHeader {
            it?.apply {
                avatarUrl = userBean.userHeadUrl
                nickName = userBean.nickName
                subTitle = getString(R.string.user_center_user_info_edit)
            }
        }
        ProfileMenu.updateNormalItem("key_item_coupon") {
            it?.rightText = getString(R.string._zhang, userBean.couponCount.toString())
        }
        ProfileMenu.updateNormalItem("key_item_integral") {
            // A null or empty integral amount is shown as "0".
            it?.rightText = getString(R.string.coin_format, if (userBean.integralAmount.isNullOrEmpty()) "0" else userBean.integralAmount)
        }
        tvTitle.text = userBean.nickName
    }

    private fun refreshData() {
        // The study, reply, balance, promotion, favorites and download requests run only for a
        // phone login. The invite and customer-service requests in loadExtraInfo run for every
        // user.
        if (UserManager.isPhoneLogin()) {
            observeUserInfo()
            viewModel.getStudyInfo("key_get_study_info")
            viewModel.getReplayStatus("key_get_replay_status")
            viewModel.getBalanceInfo("key_get_balance_info")
            viewModel.getPromotionInfo("key_get_promotion_info")
            viewModel.getFavoriteNum("key_get_favorite_num")
            refreshDownloadCount()
        }
        loadExtraInfo()
    }

    private fun loadExtraInfo() {
        viewModel.getInviteFriendInfo("key_get_invite_friend_info")
        viewModel.getCustomerServiceInfo("key_get_customer_service_info")
    }

    private fun registerDownloadListener() {
        SnddDownloadManager.getInstance().addListener(downloadListener)
    }

    private fun refreshDownloadCount() {
        ProfileMenu.updateNormalItem("key_item_download") { item ->
            val count = SnddDownloadManager.getInstance().downloadList(UserManager.getCurrentPid())?.size ?: 0
            item?.rightText = if (count > 0) getString(R.string._tiao, count.toString()) else ""
        }
    }

    private fun showLoginPrompt() {
        // The safe call skips the update when the synthetic view reference is null.
        tvTitle?.let {
            tvTitle.text = getString(R.string.login_or_register)
        }
    }

    private fun handleItemClick(key: String) {
        // Only the integral row reacts here; keys of other rows do nothing in this method. When
        // the user is not logged in, the login page opens instead of the mall request.
        if (key == "key_item_integral") {
            if (UserManager.isPhoneLogin()) {
                showDefaultDialog()
                viewModel.getCoinMallUrl("key_get_coin_mall_jump_url")
            } else {
                context?.let {
                    UserManager.openLoginPage(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFavoriteNum(event: FavoriteDelEvent) {
        // Takes the count straight from the event with no server request. Unlike the observer, it
        // also writes the text when the number is 0.
        ProfileMenu.updateNormalItem("key_item_favorites") { item ->
            item?.rightText = getString(R.string._tiao, event.num.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Both cases reload ProfileMenu. Case 1 then runs a full refresh; case 2 loads only the
        // extra info and sets the title to the login prompt. Any other value is ignored.
        when (event.currentEvent) {
            1 -> {
                ProfileMenu.reload()
                refreshData()
            }
            2 -> {
                ProfileMenu.reload()
                loadExtraInfo()
                showLoginPrompt()
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        if (UserManager.isPhoneLogin()) {
            observeUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        // Only event code 1000 triggers a balance request; every other recharge event is ignored.
        if (event.currentEvent == 1000) {
            viewModel.getBalanceInfo("key_get_balance_info")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: PayEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteInfoChanged(event: EmptyEvent) {
        viewModel.getFavoriteNum("key_get_favorite_num")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadNumChanged(event: PlaceholderEvent) {
        refreshDownloadCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that observeViewModel added. This happens in onDestroy, not when
        // the view is destroyed.
        SnddDownloadManager.getInstance().removeListener(downloadListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }
}
