/*
 * Shows the post-payment screen for one product, whose id, title and type code are read once from
 * the launching intent. When the id is present, initView sets up a list of recommended courses and
 * asks the view model for them under KEY_GET_RECOMMEND_PRODUCTS. observeRecommendProducts then
 * fills the list from that key's result, or shows one full-screen empty item. The back icon, the
 * study button and the system back key all open the course detail route with the same extras plus
 * a paid flag, then close this screen.
 */
package com.quarizo.comppassport.ui.checkout

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.quarizo.setRepeatClick
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.bean.PaySuccessEmptyBean
import com.quarizo.comppassport.ui.checkout.viewbinder.CheckoutPaySuccessRecommendViewBinder
import com.quarizo.comppassport.ui.checkout.viewbinder.PaySuccessEmptyViewBinder
import com.quarizo.comppassport.ui.checkout.viewmodel.CombindedCheckoutViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.utils.getDp
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_pay_success.*
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 支付成功页
 */
@RouteNode(path = "/passport/pay/success", desc = "支付成功页")
class PaySuccessActivity : LiveDataBaseActivity() {
    /**
     * MultiTypeAdapter picks a view binder by item class, so every item set on it must be a
     * CourseRecommendBean or a PaySuccessEmptyBean, the two classes registered in initView.
     */
    private val mAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val mViewModel: CombindedCheckoutViewModel by lazy { obtainViewModel(CombindedCheckoutViewModel::class.java) }

    // 商品唯一ID
    private val mProductId: String? by lazy {
        // The key matches the one PaySuccessRouter.openPaySuccess writes, and the value is read
        // only on first access.
        intent?.getStringExtra("params_uuid")
    }

    // 商品名称
    private val mProductTitle: String? by lazy {
        intent?.getStringExtra("params_title")
    }

    /**
     * This holds the type code that PaySuccessRouter passes under "audioType", and it is forwarded
     * unchanged to course detail.
     */
    private val mSkuType: String? by lazy {
        intent?.getStringExtra("audioType")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_success)
        hideToolbar()
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
        initView()
        observeRecommendProducts()
        // With swipe-back turned off, the back key and the two buttons are the exits that this
        // class handles.
        setSwipeBackEnable(false)
    }

    private fun initView() {
        // A null or empty id shows a toast and stops setup here, so the adapter, the item spacing,
        // the button handlers and the request are all skipped.
        if (mProductId.isNullOrEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.register(CourseRecommendBean::class.java, CheckoutPaySuccessRecommendViewBinder())
        mAdapter.register(PaySuccessEmptyBean::class.java, PaySuccessEmptyViewBinder(isFullScreenEmptyView = true))

        // Each item gets 20dp on the left, right and bottom, while the top keeps the value that
        // super sets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = 20.getDp()
                outRect.left = 20.getDp()
                outRect.bottom = 20.getDp()
            }
        })

        ivBack.setRepeatClick {
            goToCourseDetail()
        }
        btnGoStudy.setRepeatClick {
            goToCourseDetail()
        }
        mProductId?.let {
            // The result is delivered under KEY_GET_RECOMMEND_PRODUCTS, the same key
            // observeRecommendProducts subscribes to.
            mViewModel.getRecommendProduct(it, KEY_GET_RECOMMEND_PRODUCTS)
        }
    }

    private fun goToCourseDetail() {
        // This forwards the id, title and type this screen received, plus PARAMS_IS_PAID set to
        // "1".
        RouterHelper.openRouteWithBundle(this@PaySuccessActivity, "juvenile.dedao.course", "/course/detail",
                Bundle().apply {
                    putString("params_uuid", mProductId)
                    putString("params_title", mProductTitle)
                    putString("PARAMS_IS_PAID", KEY_IS_PAID_TRUE)
                    putString("audioType", mSkuType)

                })
        // Finishing removes this screen, so returning from course detail does not land here again.
        finish()
    }

    private fun observeRecommendProducts() {
        mViewModel.subscribe<List<CourseRecommendBean>>(KEY_GET_RECOMMEND_PRODUCTS).subToMain {
            if (it is SuccessModel) {
                // A success whose list is null or empty shows the same single empty item as an
                // error does, so the screen is never left blank.
                if (it.data.isNullOrEmpty()) {
                    mAdapter.items = ArrayList<Any>().apply {
                        add(PaySuccessEmptyBean())
                    }
                    mAdapter.notifyDataSetChanged()
                    return@subToMain
                }
                // The list is replaced whole and notifyDataSetChanged redraws every row. Result
                // models other than success or error are ignored.
                mAdapter.items = it.data
                mAdapter.notifyDataSetChanged()
            } else if (it is ErrorModel) {
                mAdapter.items = ArrayList<Any>().apply {
                    add(PaySuccessEmptyBean())
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so the default back behaviour never runs and back always leads to
        // course detail.
        goToCourseDetail()
    }

    companion object {
        const val KEY_IS_PAID_TRUE = "1"
        const val KEY_GET_RECOMMEND_PRODUCTS = "KEY_GET_RECOMMEND_PRODUCTS"
    }
}
