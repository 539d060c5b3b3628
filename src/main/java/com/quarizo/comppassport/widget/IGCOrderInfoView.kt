/*
 * Shows an order's coupon line and the amount paid, and render fills it from an OrderInfoModel.
 * When the model's mode is true, render wires a tap on the coupon text that routes to a
 * coupon-select page, passing the order's uuid, its type and its current coupon code. When mode is
 * false, render hides the arrow, and hides the coupon row as well when there is no coupon price
 * text. The model is stored in mItem, so the click handler reads whichever model was rendered
 * last.
 */
package com.quarizo.comppassport.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.model.OrderInfoModel
import com.quarizo.libbase.extension.logException
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libwidget.banner.listener.OnRepeatClickListener
import com.quarizo.utils.getColorByCompat
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import kotlinx.android.synthetic.main.igc_view_order_info.view.*

class IGCOrderInfoView : ConstraintLayout {

    // Only render assigns this field. The click handler checks isInitialized before reading it, so
    // a tap before the first render does nothing.
    lateinit var mItem: OrderInfoModel

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs, defStyleAttr) {
        if (context != null) {
            AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.igc_view_order_info, this)
        }
    }

    /**
     * 处理点击事件
     */
    private fun listener(){
        ViewTouchSizeUtil.adjust(tvCouponInfo, 5.getDp())

        tvCouponInfo.setOnClickListener(object : OnRepeatClickListener(){
            override fun onRepeatClick(v: View?) {
                if (!this@IGCOrderInfoView::mItem.isInitialized)
                    return
                val bundle = Bundle()
                bundle.putString("params_uuid", mItem.uuid)
                 mItem.type?.let {
                     bundle.putString("params_type", it)
                 }
                mItem.discountCouponCode?.let {
                    bundle.putString("params_1",it)
                }
                RouterHelper.routeWithRequestCode(context, "juvenile.dedao.passport", "/passport/couponselect", bundle,1)
            }

        })
    }


    fun render(item: OrderInfoModel) {
        mItem = item
        //显示优惠券信息
        if (item.mode) {
           // listener runs on every render where mode is true and replaces the previous click
           // listener. Because the handler reads mItem, it always uses the latest model.
           listener()
        } else {
            //可用优惠券
            if (item.discountCouponPrice.isNullOrEmpty()){
                label1.visibility = View.GONE
                tvCouponInfo.visibility = View.GONE
            }
            ivArrow.visibility = View.GONE
        }
        try {
            //优惠券颜色
            item.discountCouponColor?.let {
                // The color arrives without the leading hash, so "FF6600" becomes "#FF6600". An
                // invalid value makes parseColor throw, and the catch block then falls back to
                // main_color.
                tvCouponInfo.setTextColor(Color.parseColor("#$it"))
            }

        } catch (e : Exception) {
            tvCouponInfo.setTextColor(context.getColorByCompat(R.color.main_color))
            e.logException()
        }

        //优惠券可用数量，或优惠文案
        item.discountCouponPrice?.let {
            tvCouponInfo.text = it

        }
        //实付金额
        item.totalPaidOut?.let {
            tvPrice.text = it.toString()
        }
    }
}
