/*
 * Request bean for a payment, which Gson maps to and from JSON through the @SerializedName keys.
 * Callers either build it from an order pid or use firstLivePay for a first live purchase.
 * consumeCoupon is compared against the CONSUME_COUPON_* values.
 */
package com.quarizo.libbase;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayOutBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("firstBuy")
    public int firstBuy;       // 是否为首次购买
    @SerializedName("productType")
    public int productType;  // 付费对象
    @SerializedName("orderPid")
    public String orderPid;       // 订单pid
    @SerializedName("consumeCoupon")
    public int consumeCoupon;

    public PayOutBean(String orderPid) {
        this.orderPid = orderPid;
    }

    public PayOutBean() {
    }

    /**
     * 直播第一次付费的参数
     */
    public static PayOutBean firstLivePay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9491, new Class[0], PayOutBean.class);
        if (result.isSupported) {
            return (PayOutBean) result.result;
        }
        PayOutBean bean = new PayOutBean();
        bean.firstBuy = 1;
        bean.productType = 2;
        return bean;
    }

    /**
     * 优惠券是否核销
     */
    public static int CONSUME_COUPON_SUCCESS=1;
    /**
     * Pairs with CONSUME_COUPON_SUCCESS as the two values of consumeCoupon.
     */
    public static int CONSUME_COUPON_FAILURE=0;
}
