/*
 * Shows one order's details. The order id from the launching intent drives a request through
 * OrderViewModel, and the result, published under KEY_OBTAIN_ORDER_DATA, is observed and rendered.
 * Products go into adapterItems, the list that the MultiTypeAdapter renders through
 * OrderDetailViewBinder. The price, coupon, order id, payment type and time fill plain labels.
 * observeOrder runs before loadOrder so that the observer exists when the request is made, and
 * onRetryClick reissues the same request after an error.
 */
package com.quarizo.comppassport.ui.order

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderItemModel
import com.quarizo.comppassport.ui.order.model.OrderBean
import com.quarizo.comppassport.ui.order.model.OrderDetailBean
import com.quarizo.comppassport.ui.order.viewmodel.OrderViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.passport_activity_order.*
import me.drakeet.multitype.MultiTypeAdapter
import java.math.BigDecimal

@RouteNode(path = "/passport/order", desc = "订单详情")
class OrderActivity : LiveDataBaseActivity() {

    companion object {
        const val KEY_OBTAIN_ORDER_DATA = "key_obtain_order_data"
    }

    private lateinit var orderId: String
    /**
     * Built from OrderViewModelFactory, so the view model is created on the first access of
     * viewModel.
     */
    private val viewModelLazy = lazy(OrderViewModelFactory)

    /**
     * This is also the adapter's item list. showOrder edits it in place, so the adapter sees
     * changes only after notifyDataSetChanged.
     */
    private val adapterItems = mutableListOf<Any>()
    private val orderAdapterLazy = lazy {
        MultiTypeAdapter()
                .apply {
                    register(OrderItemModel::class.java, OrderDetailViewBinder())
                    this.items = adapterItems
                }
    }

    private val viewModel: OrderViewModel by viewModelLazy
    private val orderAdapter: MultiTypeAdapter by orderAdapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passport_activity_order)
        setToolbar(getString(R.string.order_detail), true)
        initStatusAndNavigationBar(0, parentToolbar)
        // A missing extra becomes an empty string, which the check below treats as an error.
        orderId = intent.getStringExtra("params_uuid") ?: ""
        if(orderId.isNullOrEmpty()) {
            showMessage(getString(R.string.checkout_error_tip))
            finish()
        }

        val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(self())
        mRecyclerView.adapter = orderAdapter

        observeOrder()
        showPageLoading()
        loadOrder()
    }

    private fun loadOrder() {
        viewModel.obtainOrder(self(), orderId, KEY_OBTAIN_ORDER_DATA)
    }

    private fun observeOrder() {
        // On success, orderInfo is rendered when it is non-null and the page content is shown. On
        // error, the error view is swapped in, and its retry reaches onRetryClick. The loading
        // indicator is hidden in either case.
        viewModel.subscribe<OrderDetailBean>(KEY_OBTAIN_ORDER_DATA).subToMain {
            if (it is SuccessModel<*>) {
                (it.data as OrderDetailBean).orderInfo?.also { showOrder(it) }
                showPageSuccess()
            } else if (it is ErrorModel<*>) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
            hideLoading()
        }
    }

    private fun showOrder(data: OrderBean) {
        data.products?.let {
                        adapterItems.clear()
                        adapterItems.addAll(it)
                        orderAdapter.notifyDataSetChanged()
        }

        // Without a coupon, the total label shows the amount paid. With a coupon, the coupon text
        // is shown and the total label shows the sum of item prices instead.
        if (data.discountCouponPrice.isNullOrEmpty()) {
            couponDesc.visibility = View.GONE
            couponDescPre.visibility = View.GONE
            totalPrice.text = "${data.totalPaidOut}${data.unit}"
        } else {
            couponDesc.visibility = View.VISIBLE
            couponDescPre.visibility = View.VISIBLE

            couponDesc.text = data.discountCouponPrice

            // This local string shadows the totalPrice view, hence this.totalPrice below. It stays
            // empty if the summing throws, which blanks the label.
            var totalPrice = ""

            try{
                var count = BigDecimal("0")
                data.products?.also {
                    // Example: a discounted item with discountPrice 8 plus an undiscounted item
                    // with realPrice 5 gives count 13, so the label reads 13 followed by unit.
                    // Null prices are skipped.
                    it.forEach {
                        /**有优惠价的商品按优惠价计，否则按原价计
                         */
                        if(it.haveDiscountPrice()) {
                            it.discountPrice?.also {
                                count = it.plus(count)
                            }
                        } else {
                            it.realPrice?.also {
                                count = it.plus(count)
                            }
                        }
                    }
                }
                totalPrice = "${count.toPlainString()}${data.unit}"
            } catch (e: Exception) {
            }

            this.totalPrice.text = totalPrice
        }
        // The paid amount always comes from totalPaidOut, whether or not a coupon exists.
        realPrice.text = "${data.totalPaidOut}${data.unit}"
        orderIdDesc.text = data.orderId
        payType.text = data.payType
        payTime.text = data.buyDate
    }

    /**
     * Reissues the same request, and the observer registered in onCreate still handles the answer.
     */
    override fun onRetryClick() {
        super.onRetryClick()
        loadOrder()
    }

    /**
     * Function object passed to lazy as the initializer of viewModelLazy.
     */
    private object OrderViewModelFactory : () -> OrderViewModel {
        override fun invoke() = OrderViewModel()
    }

}
