/*
 * Drives the account screen: it loads the recharge options and the balance, tracks which option is
 * selected, and confirms orders after Alipay or WeChat payment. `items` is shared with `adapter`,
 * and each change to it is followed by `notifyDataSetChanged`. A payment result arrives through
 * the Alipay callback or a `PayWXEvent`. It triggers an order-status request that retries on
 * failure. On success it reloads the data, hides loading, posts a `RechargeEvent` and shows a
 * toast. The EventBus registration made in `init` is undone only in `onDestroy`.
 */
package com.quarizo.juvenile.business.me.account

import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.account.bean.AccountBalanceBean
import com.quarizo.juvenile.business.me.account.bean.AccountHeaderPurchaseItem
import com.quarizo.juvenile.business.me.account.bean.AccountHeaderPurchaseItemViewBinder
import com.quarizo.juvenile.business.me.account.bean.OrderStatusBean
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.adapter.MultiTypeAdapter
import com.quarizo.libbase.event.PayWXEvent
import com.quarizo.libbase.event.RechargeEvent
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.core.exception.ApiException
import com.quarizo.juvenile.business.me.account.pay.AliPayHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import java.util.ArrayList

/**
 * 个人中心
 *
 */
class AccountPresenter(host: AccountActivity) : BasePagePresenter<AccountActivity>(host), AccountHeaderPurchaseItemViewBinder.OnItemClickListener {

    /**
     * One service instance per presenter; the recharge list, balance and order-status requests all
     * go through it.
     */
    private val ddService: DDService = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)

    /**
     * This list is handed to the adapter in `init`, so `loadData` and `onItemClick` change it in
     * place and then refresh the adapter.
     */
    private val items = ArrayList<BaseItem>()
    var adapter: MultiTypeAdapter? = null
        private set

    /**
     * Registering here lets `onMessageEvent` receive WeChat results. The Alipay callback checks
     * the order with pay type 2, while the WeChat path uses 1.
     */
    init {
        EventBus.getDefault().register(this@AccountPresenter)
        AliPayHelper.payByAlipay(host) { projectUuid ->
            requestOrderStatus(2, projectUuid)
        }

        val typeAdapter = MultiTypeAdapter().apply {
            register(AccountHeaderPurchaseItem::class.java, AccountHeaderPurchaseItemViewBinder(this@AccountPresenter))
            setItems(this@AccountPresenter.items)
        }
        adapter = typeAdapter
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this@AccountPresenter)
        super.onDestroy()
    }

    /**
     * The two requests run independently, and each success or error calls `completeRefreshOrLoad`,
     * so one load can call it twice.
     */
    fun loadData() {
        addDisposable(
                NetRequestUtils.request(host, ddService.rechargeList(), Consumer { accountHeaderPurchaseItems: List<AccountHeaderPurchaseItem> ->
                    host.completeRefreshOrLoad()
                    // The default option is the first item whose `productDefault` equals `CHECK`.
                    // Both the price tip and the pay item come from that item.
                    items.clear()
                    items.addAll(accountHeaderPurchaseItems)
                    //设置默认购买项
                    host.showPayTip(accountHeaderPurchaseItems.first { it.productDefault == CHECK }.productPrice)
                    host.payItem(accountHeaderPurchaseItems.first { it.productDefault == CHECK })
                    adapter!!.notifyDataSetChanged()

                }, ErrorConsumer(host, object : CommonErrorListener() {
                    override fun onCommonError(message: String) {
                        super.onCommonError(message)
                        host.completeRefreshOrLoad()
                        host.showMessage(message)
                    }
                }))
        )
        // If the balance request fails, "0.00" is shown in place of the earlier value.
        addDisposable(
                NetRequestUtils.request(host, ddService.accountBalance(), Consumer { bean: AccountBalanceBean ->
                    host.completeRefreshOrLoad()
                    host.showBalance(bean.accountBalance)
                }, ErrorConsumer(host, object : CommonErrorListener() {
                    override fun onCommonError(message: String) {
                        host.showBalance("0.00")
                        host.showMessage(message)
                        host.completeRefreshOrLoad()

                    }
                }))
        )
    }

    /**
     * `map` turns each response into a bean or throws. `doOnError` sleeps one second before
     * `retry` resubscribes. `retry(3)` allows up to three resubscriptions, so there are at most
     * four attempts about a second apart. Only after that does the error consumer run.
     */
    private fun requestOrderStatus(payType: Int, projectUuid: String) {
        host.showLoading()
        addDisposable(ddService.orderStatus(0, 0, payType, projectUuid)
                .map { convertResponse(it) }
                .doOnError(DelayOnErrorConsumer)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//返回主线程处理
                .subscribe(Consumer<OrderStatusBean?> {
                    // Success reloads both lists and the balance, then hides loading and notifies
                    // other subscribers through a `RechargeEvent`.
                    loadData()
                    refreshAfterLoading()
                    postRechargeEvent()
                    host.apply { showMessage(host.getString(R.string.user_center_recharge_suc)) }
                },
                        Consumer<Throwable> {
                            it.printStackTrace()
                            refreshAfterLoading()
                        })
        )
    }

    private fun postRechargeEvent() {
        // The event carries the host's class along with the success marker.
        val event = RechargeEvent(host.javaClass)
        event.currentEvent = 1000//充值成功标识
        EventBus.getDefault().post(event)
    }


    private fun refreshAfterLoading() {
        host.hideLoading()
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Every selected flag is cleared first, then the flag is set on items matching the clicked
     * `productId`. For example, with A at 1 and B at 0, clicking B leaves A at 0 and B at 1.
     */
    override fun onItemClick(item: AccountHeaderPurchaseItem) {
        host.payItem(item)
        host.showPayTip(item.productPrice)
        items.forEach { purchaseItem ->
            if ((purchaseItem as AccountHeaderPurchaseItem).productDefault == 1) {
                purchaseItem.productDefault = 0
            }
        }
        items.forEach {
            if ((it as AccountHeaderPurchaseItem).productId == item.productId) {
                it.productDefault = 1
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayWXEvent) {
        // Only error code 0 starts an order check, with pay type 1. In that case
        // `refreshAfterLoading` runs right after the request starts, so loading is hidden while
        // the check continues. Every other code only hides loading.
        when (event.errorCode) {
            0 -> {
                requestOrderStatus(1, event.projectUuid)
                refreshAfterLoading()
            }
            -2 -> refreshAfterLoading()
            1 -> refreshAfterLoading()
            else -> refreshAfterLoading()
        }
    }

    /**
     * `Thread.sleep` blocks the thread that emits the error, which is the io scheduler chosen by
     * `subscribeOn`.
     */
    private object DelayOnErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            delayOnError(e)
        }

        fun delayOnError(e: Throwable) {
            //这里第一次没拿到可以再试几次
            Thread.sleep(1000)
        }
    }

    /**
     * The checks run in order: a null body, an HTTP code other than 200, and body code 300001 each
     * throw. After those, any body code other than 10000 also throws with the server's
     * `friendlyMsg`. Only code 10000 returns `data` cast to `OrderStatusBean`.
     */
    private fun convertResponse(ddResponseResponse: Response<*>): OrderStatusBean? {
        if (ddResponseResponse.body() == null) {
            throw ApiException(111111, host.getString(R.string.dd_base_common_net_error_tip_1))
        }
        val apiResponse = ddResponseResponse.body() as ApiResponse<*>
        if (ddResponseResponse.code() != 200) {
            throw ApiException(111111, host.getString(R.string.dd_base_common_net_error_tip_1))
        }
        if (apiResponse.code != null && apiResponse.code == 300001) {
            throw ApiException((ddResponseResponse.body() as ApiResponse<*>).code!!, (ddResponseResponse.body() as ApiResponse<*>).friendlyMsg)
        }
        return if (apiResponse.code == null || apiResponse.code != 10000) {
            throw ApiException((ddResponseResponse.body() as ApiResponse<*>).code!!, (ddResponseResponse.body() as ApiResponse<*>).friendlyMsg)
        } else apiResponse.data as OrderStatusBean?
    }

    companion object {
        /**
         * The value `productDefault` holds for the selected item; `onItemClick` writes 1 and 0
         * directly.
         */
        private const val CHECK = 1
    }
}
