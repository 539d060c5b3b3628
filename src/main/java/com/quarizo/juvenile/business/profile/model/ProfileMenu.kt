/*
 * Builds the profile screen's menu rows once and publishes the visible ones to observers.
 * loadItems adds the rows in display order into both a keyed map and a list, then postItems pushes
 * the filtered list into LiveData. Callers change a row by fetching it by key through the update
 * methods, which edit the bean in place and post again. Each row's target URL is decided by login
 * state when the rows are built, so reload rebuilds everything after that state changes.
 */
package com.quarizo.juvenile.business.profile.model

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.util.ArrayMap
import android.view.View
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.profile.model.bean.BlankProfileItem
import com.quarizo.juvenile.business.profile.model.bean.ItemHeaderBean
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.model.bean.ItemRecommendFriendBean
import com.quarizo.juvenile.business.profile.model.bean.ProfileItem
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.drasazo.creator.AppDelegate

/**
 * A single shared instance, so every screen that observes it sees the same row beans.
 */
object ProfileMenu {
    /**
     * Used as the invite-friend row's click URL in place of a built route; nothing in this object
     * resolves it.
     */
    private const val fromServe = "from serve"

    /**
     * The study report page before any login wrapping; the menu binder asks for a phone login
     * before it opens a row that links here.
     */
    val WX_STUDY_REPORT_URL: String
        get() = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/WXStudyReport")

    /**
     * Lookup for the update methods. The key "key_item_line" is added twice, so the map keeps only
     * the second blank row.
     */
    private val itemsByKey = ArrayMap<String, ProfileItem>()
    /**
     * Every row, hidden ones included, in the order addItem was called; this order is the display
     * order.
     */
    private val items = mutableListOf<ProfileItem>()
    /**
     * Holds only the visible subset of items, rebuilt on every post.
     */
    private val itemsLiveData = MutableLiveData<List<ProfileItem>>()

    /**
     * Runs on first access of the object, so the first list reflects the login state at that
     * moment.
     */
    init {
        loadItems()
    }

    private fun loadItems() {
        // loginConfig may be null; the header button text then falls back to the register-gift
        // string.
        val loginConfig = UserManager.loginConfig
        val addedItem = ItemHeaderBean(
            titleText = getStringRes(R.string.user_center_login_register, ""),
            buttonText = loginConfig?.boughtGuideText
                ?: getStringRes(R.string.user_center_register_gift, ""),
            clickUrl = getUserInfoUrl()
        )
        addItem("key_item_header", addedItem)

        // 推荐好友
        addItem(
            "key_item_recommend_friend",
            ItemRecommendFriendBean(
                R.color.color_F2F2F2,
                linkUrl = getShareAppUrl(),
                visibility = View.GONE
            )
        )

        addItem(
            "key_item_wallet",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_wallet,
                desc = getStringRes(R.string.user_center_wallet, ""),
                clickUrl = getAccountUrl()
            )
        )
        addItem(
            "key_item_coupon",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_coupon,
                desc = getStringRes(R.string.user_center_coupon, ""),
                clickUrl = getCouponUrl()
            )
        )
        addItem(
            "key_item_invite_friend",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_invite,
                desc = getStringRes(R.string.user_center_invite_friend_get_gift, ""),
                clickUrl = fromServe,
                visibility = View.GONE
            )
        )
        addItem(
            "key_item_order",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_order,
                desc = getStringRes(R.string.user_center_my_orders, ""),
                clickUrl = getOrderListUrl()
            )
        )
        addItem(
            "key_item_exchange",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_exchange,
                desc = getStringRes(R.string.user_center_exchange, ""),
                clickUrl = getExchangeUrl()
            )
        )
        addItem(
            "key_item_integral",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_integral,
                desc = getStringRes(R.string.user_center_integral, ""),
                clickUrl = getIntegralUrl()
            )
        )
        addItem("key_item_line", BlankProfileItem())
        addItem(
            "key_item_download",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_download,
                desc = getStringRes(R.string.user_center_my_download, ""),
                clickUrl = getDownloadUrl()
            )
        )
        addItem(
            "key_item_favorites",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_collect,
                desc = getStringRes(R.string.user_center_my_favorites, ""),
                clickUrl = getFavoritesUrl()
            )
        )
        addItem(
            "key_item_comment",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_message,
                desc = getStringRes(R.string.user_center_my_comment, ""),
                clickUrl = getCommentListUrl()
            )
        )
        addItem(
            "key_item_wx_study_report",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_student_report,
                desc = getStringRes(R.string.user_center_wx_study_report, ""),
                clickUrl = getWxStudyReportUrl()
            )
        )
        addItem("key_item_line", BlankProfileItem())
        addItem(
            "key_item_customer_service",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_online,
                desc = getStringRes(R.string.user_center_customer, ""),
                clickUrl = getCustomerServiceUrl(),
                visibility = View.GONE
            )
        )
        addItem(
            "key_item_feedback",
            ItemNormalBean(
                iconRes = R.drawable.mine_list_icon_feedback,
                desc = getStringRes(R.string.user_center_feedback, ""),
                clickUrl = getFeedbackUrl()
            )
        )

        // Posted only after all rows are added, so observers never see a partial menu.
        postItems()
    }

    private fun addItem(key: String, item: ProfileItem) {
        // shouldAddItem returns true, so every call stores the item.
        if (shouldAddItem().not()) return

        item.key = key
        this.itemsByKey[key] = item
        this.items.add(item)
    }

    /**
     * When not phone-logged-in, the passport login URL is returned and the requested path is
     * dropped. Example: logged out, getCouponUrl yields the login URL, not the coupon page.
     */
    fun wrapWithLogin(path: String): String {
        return if (UserManager.isPhoneLogin) {
            path
        } else {
            RouterHelper.buildSchemeUrl(
                "juvenile.dedao.passport",
                "/passport/v2/login"
            )
        }
    }

    fun getUserInfoUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/user_info")
        return wrapWithLogin(path)
    }

    fun getAccountUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/account")
        return wrapWithLogin(path)
    }

    fun getCouponUrl(): String {
        val path = RouterHelper.buildSchemeUrl(
            "juvenile.dedao.passport",
            "/passport/coupon"
        )
        return wrapWithLogin(path)
    }

    fun getOrderListUrl(): String {
        val path = RouterHelper.buildSchemeUrl(
            "juvenile.dedao.passport",
            "/passport/orderlist"
        )
        return wrapWithLogin(path)
    }

    fun getExchangeUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/cdk")
        return wrapWithLogin(path)
    }

    fun getIntegralUrl(): String {
        return ""
    }

    fun getDownloadUrl(): String {
        val path =
            RouterHelper.buildSchemeUrl("juvenile.dedao.download", "/download/mine")
        return wrapWithLogin(path)
    }

    fun getFavoritesUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/myfavorites")
        return wrapWithLogin(path)
    }

    fun getCommentListUrl(): String {
        val path =
            RouterHelper.buildSchemeUrl("juvenile.dedao.comment", "/comment/commentlist")
        return wrapWithLogin(path)
    }

    fun getWxStudyReportUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/WXStudyReport")
        return wrapWithLogin(path)
    }

    fun getCustomerServiceUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/customer_service")
        return wrapWithLogin(path)
    }

    /**
     * Not wrapped, so feedback opens the same way whether or not the user is logged in.
     */
    fun getFeedbackUrl(): String {
        return RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/feedback")
    }

    fun getShareAppUrl(): String {
        val path = RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/share/app")
        return wrapWithLogin(path)
    }

    private fun shouldAddItem(): Boolean {
        return true
    }

    private fun postItems() {
        val visibleItems = getVisibleItems()
        // setValue must run on the main thread, so reload and all update methods must too.
        itemsLiveData.value = visibleItems as MutableList<ProfileItem>
    }

    fun getVisibleItems(): List<ProfileItem> {
        // Rows set to INVISIBLE are dropped as well as GONE ones.
        return items.filter { it.visibility == View.VISIBLE }
    }

    /**
     * Creates new beans, so edits made through the update methods are lost and must be applied
     * again.
     */
    fun reload() {
        this.itemsByKey.clear()
        this.items.clear()
        this.loadItems()
    }

    /**
     * LiveData hands the current list to the observer as soon as the owner is active, then on each
     * post.
     */
    fun observeItems(owner: LifecycleOwner, function: (List<ProfileItem>?) -> Unit) {
        val itemsObserver = ItemsObserver(function)
        itemsLiveData.observe(owner, itemsObserver)
    }

    /**
     * The callback edits the header bean in place; the repost then gives observers a new list
     * holding the same beans.
     */
    fun updateHeader(function: (ItemHeaderBean) -> Unit) {
        function(itemsByKey["key_item_header"] as ItemHeaderBean)
        postItems()
    }

    /**
     * The key must name an ItemNormalBean; "key_item_line", the header key or an unknown key makes
     * the cast throw.
     */
    fun updateNormalItem(key: String, function: (ItemNormalBean) -> Unit) {
        function(itemsByKey[key] as ItemNormalBean)
        postItems()
    }

    fun updateRecommendFriend(function: (ItemRecommendFriendBean) -> Unit) {
        // Setting visibility to View.VISIBLE here, for example, makes the initially hidden row
        // appear in the posted list.
        function(itemsByKey["key_item_recommend_friend"] as ItemRecommendFriendBean)
        postItems()
    }

    private fun getStringRes(res: Int, default: String): String {
        val application = AppDelegate.getApplication()
        // The second argument is passed as a format argument for the string, not as a fallback
        // value.
        return application.getString(res, default)
    }

    /**
     * Each observeItems call wraps the callback in a new observer, so registering the same
     * callback twice delivers twice.
     */
    private class ItemsObserver constructor(private val block: (List<ProfileItem>?) -> Unit) :
        Observer<List<ProfileItem>> {
        override fun onChanged(t: List<ProfileItem>?) {
            block(t)
        }
    }
}
