/*
 * Runs the checkout screen. It reads a product id and a sku type from the intent, asks the view
 * model for order info, and shows sku, order-info, payment and recommendation rows in one
 * MultiTypeAdapter list, with price and coupon text below. A successful order-info result is
 * stored in mData and then drives the KEY_RENDER_VIEW subscription, which builds or patches the
 * rows and then asks for recommendations. Paying goes from btnPay to submitPayment to the
 * pay-params subscription. Then it goes to the chosen channel, and the final status arrives on
 * KEY_PAY_RESULT. Shared state (mItems, mData, coupon fields, recommendList, payType) is changed
 * only from main-thread callbacks.
 */
package com.quarizo.comppassport.ui.checkout

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.quarizo.biz.pay.first.FirstBuyHandler
import com.quarizo.clicks
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.comppassport.ui.checkout.model.OrderModel
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutOrderInfoBean
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutPaymentBean
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutType
import com.quarizo.comppassport.ui.checkout.model.bean.CombindedCheckoutBean
import com.quarizo.comppassport.ui.checkout.model.bean.OrderStatusBean
import com.quarizo.comppassport.ui.checkout.model.bean.PaymentType
import com.quarizo.comppassport.ui.checkout.model.bean.RecommendProductWrapperBean
import com.quarizo.comppassport.ui.checkout.payment.PayHelper
import com.quarizo.comppassport.ui.checkout.viewbinder.CheckoutOrderInfoViewBinder
import com.quarizo.comppassport.ui.checkout.viewbinder.CheckoutPaymentViewBinder
import com.quarizo.comppassport.ui.checkout.viewbinder.CheckoutRecommendBaseViewBinder
import com.quarizo.comppassport.ui.checkout.viewbinder.CheckoutSkuViewBinder
import com.quarizo.comppassport.ui.checkout.viewmodel.CombindedCheckoutViewModel
import com.quarizo.libbase.PayOutBean
import com.quarizo.libbase.event.ConsumeCouponEvent
import com.quarizo.libbase.event.OnPaySuccessEvent
import com.quarizo.libbase.event.PayEvent
import com.quarizo.libbase.event.PayWXEvent
import com.quarizo.libbase.event.RechargeEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.models.course.CourseRecommendBean
import com.luojilab.router.facade.annotation.RouteNode
import com.syviren.paycenter.PayParamsBean
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_combined_checkout.*
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/passport/checkout", desc = "结算页")
class CombinedCheckOutActivity : LiveDataBaseActivity() {

    private val mViewModel by lazy {
        obtainViewModel(CombindedCheckoutViewModel::class.java)
    }
    private val mAdapter by lazy { MultiTypeAdapter() }
    /**
     * Both extras may be missing. requestOrderInfo shows a toast and sends no request when either
     * one is null or empty.
     */
    private val mProductId by lazy { intent.getStringExtra("params_uuid") }
    private val mSkuType by lazy { intent.getStringExtra("params_type") }
    /**
     * This same list is given to the adapter. Rows are ordered as skus, then order info, then
     * payment, then at most one recommend row, which is always kept last.
     */
    private val mItems: MutableList<Any> by lazy { mutableListOf<Any>() }

    /**
     * Starts as the intent extra and is replaced whenever the recommend row changes. It is sent
     * with every order-info request and read lazily by the order-info binder.
     */
    private var recommendList: String? = null

    /**
     * Set only by a successful KEY_OBTAIN_DATA result. submitPayment and isPaymentNotRequired
     * check isInitialized before reading it.
     */
    private lateinit var mData: OrderModel

    //优惠券状态
    private var couponState: Int? = null
    //优惠券id
    private var couponCode: String? = null

    /**
     * Set only when a WeChat payment is submitted. It is cleared by PayWXEvent or by onResume, so
     * the loading dialog does not stay up after returning from WeChat.
     */
    private var wechatPaying = false
    /**
     * The first render builds the whole list. Later renders only swap the order-info row.
     */
    private var firstLoad = true
    /**
     * Defaults to balance and is changed by the payment row's callback.
     */
    private var payType = PaymentType.TYPE_BALANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combined_checkout)
        setToolbar(getString(R.string.page_checkout), true)
        this.initStatusAndNavigationBar(0, getParentToolbar())
        // Registered before any request is made and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        // Must be read before requestOrderInfo, which sends it with the request.
        recommendList = intent.getStringExtra("recommendList")
        requestOrderInfo()
        observeViewModel()
    }

    private fun initView() {
        btnPay.clicks {
            submitPayment()
        }
        registerViewBinders()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Once Alipay reports a pid, pay info is refreshed on channel 2.
        PayHelper.pay(this) { pid ->
            mViewModel.refreshPayInfo(CHANNEL_ALI, pid)
        }
    }

    private fun registerViewBinders() {
        mAdapter.register(OrderItemModel::class.java, CheckoutSkuViewBinder(mSkuType ?: ""))
        mAdapter.register(CheckoutOrderInfoBean::class.java, CheckoutOrderInfoViewBinder(mSkuType ?: "") {
            recommendList
        })
        // Passed as a function reference, so the binder reads the current mData and sku type each
        // time it binds.
        mAdapter.register(CheckoutPaymentBean::class.java, CheckoutPaymentViewBinder(::isPaymentNotRequired) {
            payType = it
        })
        // Changing the recommended selection rebuilds the combined id string and requests order
        // info again, so the price includes the added products.
        mAdapter.register(RecommendProductWrapperBean::class.java, CheckoutRecommendBaseViewBinder { list ->
            recommendList = mViewModel.getCombinedRecommendProductId(list.toMutableList())
            requestOrderInfo()
        })
    }

    private fun requestOrderInfo() {
        if (mProductId.isNullOrEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }

        if (mSkuType.isNullOrEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }
        // Sku type "1" uses TYPE_ONE and every other type uses TYPE_COMBINDED. With no coupon
        // chosen, the request carries a null code and state 0.
        mViewModel.obtainOrderInfo(mProductId, mSkuType, couponCode,
                couponState ?: 0, recommendList,
                if (mSkuType == "1") CheckoutType.TYPE_ONE.getCode() else CheckoutType.TYPE_COMBINDED.getCode(),
                KEY_OBTAIN_DATA)
    }

    private fun submitPayment() {
        mProductId ?: return

        if (!::mData.isInitialized) {
            return
        }
        // Hidden later by the pay-result or pay-params error handlers, by PayWXEvent, or by
        // onResume after WeChat.
        showLoading("", false)
        val source = mViewModel.getSourceBySkuType(mSkuType)
        // A coupon the user picked wins. Otherwise the order's default discount code is used.
        val coupon = couponCode ?: mData.discountCouponCode
        val isPay = mViewModel.getCanUseCouponProduct(mData.canUseCouponProduct)
        val payRelated = mViewModel.getRelationProductList(mData.products)
        val type = if (mSkuType == "1") CheckoutType.TYPE_ONE.getCode() else CheckoutType.TYPE_COMBINDED.getCode()
        mViewModel.pay(source, mProductId, coupon, isPay, payRelated,
                type, payType.getCode(), mSkuType.toString())
        if (payType == PaymentType.TYPE_WECHAT_PAY) {
            wechatPaying = true
        }
    }

    private fun observeViewModel() {
        // A failed order-info load shows the error and closes the screen.
        mViewModel.subscribe<OrderModel>(KEY_OBTAIN_DATA).subToMain {
            if (it is SuccessModel) {
                mData = it.data
                mViewModel.handleData(it.data)
                renderPrice()
            } else if (it is ErrorModel) {
                it.error.message?.let { message -> showMessage(message) }
                this.finish()
            }
        }
        mViewModel.subscribe<CombindedCheckoutBean>(KEY_RENDER_VIEW).subToMain {
            if (it is SuccessModel) {
                // Sku type "1" adds every sku, and other types add only the first. For example,
                // type "1" with 3 skus gives skus at 0 to 2, order info at 3 and payment at 4.
                if (firstLoad) {
                    if (mSkuType == "1") {
                        mItems.addAll(it.data.skus)
                    } else {
                        mItems.add(it.data.skus[0])
                    }
                    mItems.add(it.data.checkoutOrderInfoBean)
                    mItems.add(it.data.checkoutPaymentBean)
                    mAdapter.items = mItems
                    mAdapter.notifyDataSetChanged()
                    firstLoad = false

                } else {
                    if (mSkuType == "1") {
                        // Later renders replace the order-info row in place: at skus.size for type
                        // "1" (3 in the example) or at 1 otherwise. This assumes the sku count
                        // matches the first render.
                        val skuPosition = it.data.skus.size
                        mItems.removeAt(skuPosition)
                        mItems.add(skuPosition, it.data.checkoutOrderInfoBean)
                        mAdapter.items = mItems
                        mAdapter.notifyItemChanged(skuPosition)
                    } else {
                        mItems.removeAt(1)
                        mItems.add(1, it.data.checkoutOrderInfoBean)
                        mAdapter.items = mItems
                        mAdapter.notifyItemChanged(1)
                    }
                }

                // Recommendations are requested again after every render, so the recommend row
                // follows the latest order.
                mViewModel.getRecommendProduct(mProductId, KEY_GET_RECOMMNED_PRODUCT)
            } else if (it is ErrorModel) {
            }
        }
        // The key is the sku type's string, the same value passed as the last argument of pay. A
        // null type yields "null" in both places.
        mViewModel.subscribe<PayParamsBean>(mSkuType.toString()).subToMain {
            if (it is SuccessModel) {
                val data = it.data

                // Balance payment only refreshes pay info on channel 3. Alipay and WeChat hand the
                // params to their SDK calls, and their results come back through the PayHelper
                // callback or PayWXEvent.
                if (payType == PaymentType.TYPE_BALANCE) {
                    mViewModel.refreshPayInfo(CHANNEL_BALANCE, data.orderPid)
                } else if (payType == PaymentType.TYPE_ALI_PAY) {
                    mViewModel.aliPay(this, data)

                } else if (payType == PaymentType.TYPE_WECHAT_PAY) {
                    mViewModel.wechat(this, data)
                }
            } else if (it is ErrorModel) {
                hideLoading()
                showMessage(it.error.message)
            }
        }
        // On success it posts PayEvent and OnPaySuccessEvent, opens the success page, posts a
        // coupon event when the coupon was consumed, and closes the screen.
        mViewModel.subscribe<OrderStatusBean>(KEY_PAY_RESULT).subToMain {
            if (it is SuccessModel) {
                hideLoading()
                showMessage(getString(R.string.dd_base_common_pay_suc))
                FirstBuyHandler.instance.postFirstBuyEvent(it.data)   //发送购买结果给首购礼处理
                EventBus.getDefault().post(PayEvent(this.javaClass))
                EventBus.getDefault().post(OnPaySuccessEvent(mProductId))

                mProductId?.let { productId -> PaySuccessRouter.route(this.self(), mSkuType.toString(), productId, mData.products?.get(0)?.title) }

                if (it.data.consumeCoupon == PayOutBean.CONSUME_COUPON_SUCCESS) {
                    EventBus.getDefault().post(ConsumeCouponEvent(this.javaClass))
                }

                // Only sku type "400" also opens the main route with the "book" tab.
                if (mSkuType.toString() == "400") {
                    RouterHelper.openRouteWithBundle(this.self(), "juvenile.dedao.app", "/go/main", Bundle().apply { putString("tab_name", "book") })
                }

                this.finish()

            } else if (it is ErrorModel) {
                hideLoading()
            }
        }
        mViewModel.subscribe<List<CourseRecommendBean>>(KEY_GET_RECOMMNED_PRODUCT).subToMain {
            if (it is SuccessModel) {
                // The recommendations are ordered against the current selection. An empty result
                // leaves the list unchanged.
                val list = mViewModel.sortRecommendProducts(recommendList, it.data)
                if (list.isNullOrEmpty()) {
                    return@subToMain
                }
                val data = RecommendProductWrapperBean(list)
                // The recommend wrapper is kept as the last entry. If the last row is already a
                // recommend row, it gets replaced rather than duplicated.
                if (mItems.lastOrNull() is RecommendProductWrapperBean) {
                    mItems.removeAt(mItems.size - 1)
                }
                mItems.add(data)
                mAdapter.items = mItems
                mAdapter.notifyItemChanged(mItems.size - 1)
            } else if (it is ErrorModel) {
            }
        }
    }

    private fun renderPrice() {
        // The total is shown as its plain toString text.
        tvPrice.text = mData.totalPaidOut.toString()

        // The off-price line is shown only when the coupon field is not the "无可用" text and
        // couponPrice is non-empty and not "0". For example, a couponPrice of "5" shows "已优惠￥5".
        if (mData.discountCouponPrice != "无可用") {
            if (mData.couponPrice != null) {
                if (mData.couponPrice == "0") {
                    //优惠价格为0 隐藏
                    tvOffPrice.visibility = View.GONE
                } else {
                    tvOffPrice.visibility = View.VISIBLE
                    tvOffPrice.text = "已优惠￥" + mData.couponPrice
                }
            }

            if (mData.couponPrice.isNullOrEmpty()) {
                tvOffPrice.visibility = View.GONE
            }
        } else {
            tvOffPrice.visibility = View.GONE
        }

        //没有可使用优惠券
        if (mData.couponCopy.isNullOrEmpty()) {
            tvCouponTip.visibility = View.GONE
        } else {
            tvCouponTip.visibility = View.VISIBLE
            tvCouponTip.text = mData.couponCopy
        }
    }

    /**
     * Returns true when the total compares equal to zero, so "0.00" counts, or whenever the sku
     * type is "1", since && binds before ||. Returns false before mData loads. For example, a
     * total of 9.90 with type "2" gives false.
     */
    private fun isPaymentNotRequired(): Boolean {
        var isEmptyPrice = false
        if (::mData.isInitialized) {
            val amount = mData.totalPaidOut
            if (amount != null && amount.compareTo(BigDecimal("0")) == 0 || mSkuType == "1") {
                isEmptyPrice = true
            }
        }

        return isEmptyPrice
    }

    private fun handleCouponResult(data: Intent?, resultCode: Int) {
        // Any OK result with data is handled, whatever the request code. Cancelled results or
        // results without data are ignored.
        data?.takeIf { resultCode == Activity.RESULT_OK } ?: return

        // NO_COUPON means the user chose no coupon, which sets state 1 and a null code. Any other
        // value, including a missing extra, sets state 0 with that value as the code.
        data.getStringExtra(PARAMS_COUPON_CODE).also {
            if (NO_COUPON != it) {
                couponState = USED_COUPON
                couponCode = it
            } else {
                couponState = UN_USED_COUPON
                couponCode = null
            }
        }
        // Order info is requested again so the price reflects the new coupon choice.
        requestOrderInfo()
    }

    override fun onRetryClick() {
        // The status layout goes back to its content view before order info is requested again.
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        requestOrderInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleCouponResult(data, resultCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        // Only events whose currentEvent is 1000 reload the order.
        if (event.currentEvent == 1000) {
            requestOrderInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayWXEvent) {
        // Only errorCode 0 refreshes pay info on channel 1 with the event's project uuid. Every
        // code hides loading and clears wechatPaying.
        when (event.errorCode) {
            0 -> {
                mViewModel.refreshPayInfo(CHANNEL_WX, event.projectUuid)
                hideLoading()
            }
            1 -> {
                hideLoading()
            }
            -2 -> {
                hideLoading()
            }
            else -> {
                hideLoading()
            }
        }
        wechatPaying = false
    }

    override fun onResume() {
        super.onResume()
        // Hides loading when the screen comes back while a WeChat payment is pending, in case no
        // PayWXEvent arrives.
        if (wechatPaying) {
            hideLoading()
            wechatPaying = false
        }
    }

    override fun onDestroy() {
        // Unregistered before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun showMiniBar() = false

    companion object {

        const val OLD_COMBINED_CHECK_OUT = "1"

        /**
         * LiveData keys shared with the view model. Each subscription listens on one of them.
         */
        const val KEY_OBTAIN_DATA = "obtain_data"
        const val KEY_RENDER_VIEW = "render_view"
        const val KEY_PAY_RESULT = "pay_result"
        const val KEY_GET_RECOMMNED_PRODUCT = "get_recommend_product"

        //0 使用优惠券  1 不使用优惠券
        const val UN_USED_COUPON = 1
        /**
         * Stored in couponState and sent with order-info requests. 0 is also the value used when
         * no coupon was chosen yet.
         */
        const val USED_COUPON = 0

        //1 微信 2 支付宝  3 余额
        const val CHANNEL_WX = 1
        const val CHANNEL_ALI = 2
        /**
         * Channel codes passed to refreshPayInfo: 1 for WeChat, 2 for Alipay, 3 for balance.
         */
        const val CHANNEL_BALANCE = 3

        //--------------启动属性--------------
        const val PARAMS_COUPON_CODE = "couponCode"

        //--------------请求码--------------
        const val REQUEST_CODE_COUPON_SELECT = 1
        /**
         * The value the coupon result uses for "no coupon". handleCouponResult compares against
         * it.
         */
        const val NO_COUPON = "-1"
    }
}
