/*
 * Decides where to navigate after a purchase, based on a type code string. Three of the codes
 * first record the product as bought in a local store through RouterProductEntityManager, before
 * any screen opens. Codes "100", "200" and "203" open the pay success route, which
 * PaySuccessActivity declares. Code "201" instead opens two live routes in a row.
 */
package com.quarizo.comppassport.ui.checkout

import android.content.Context
import android.os.Bundle
import com.quarizo.core.models.RouterProductEntity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.realmmanagers.RouterProductEntityManager

class PaySuccessRouter {
    companion object {
        /**
         * 申购支付成功后页面跳转
         */
        fun route(context: Context, type: String, uuid: String, title: String?) {
            // A type string that matches none of the branches falls through and does nothing.
            when (type) {
                "1" -> {

                }
                "100" -> {
                    openPaySuccess(context, uuid, title, type)
                }
                "200" -> {
                    // The product is saved before navigation. For example, route(ctx, "200",
                    // "abc", t) stores hasBuy = 1 for "abc" and then opens the success page.
                    saveProductAsBought(uuid)
                    openPaySuccess(context, uuid, title, type)
                }
                "201" -> {
                    saveProductAsBought(uuid)
                    openLivePaid(context, uuid)
                }
                "203" -> {
                    saveProductAsBought(uuid)
                    openPaySuccess(context, uuid, title, type)
                }
            }
        }

        /**
         * The bundle keys must match the ones PaySuccessActivity reads lazily, and the type code
         * is stored under "audioType".
         */
        private fun openPaySuccess(context: Context, uuid: String, title: String?, audioType: String) {
            RouterHelper.openRouteWithBundle(
                    context,
                    "juvenile.dedao.passport",
                    "/passport/pay/success",
                    Bundle().apply {
                        putString("params_uuid", uuid)
                        putString("params_title", title)
                        putString("PARAMS_IS_PAID", PaySuccessActivity.KEY_IS_PAID_TRUE)
                        putString("audioType", audioType)
                    })
        }

        /**
         * 将商品标记为已购买
         */
        private fun saveProductAsBought(productId: String) {
            // Only productId and hasBuy are set on the entity before it is saved.
            RouterProductEntity().apply {
                this.productId = productId
                this.hasBuy = 1
                RouterProductEntityManager.getInstance().saveProduct(this)
            }
        }

        /**
         * 打开付费直播详情页面
         */
        private fun openLivePaid(context: Context, uuid: String) {
            // One Bundle instance is shared by both route calls below.
            val bundle = Bundle().apply {
                putString("params_uuid", uuid)
                putString("isFromCourseUnpaid", "1")
            }
            RouterHelper.openRouteWithBundle(
                    context,
                    "juvenile.dedao.live",
                    "/live/paid",
                    bundle)

            // The second route is opened right after the first, with the same id and flag.
            RouterHelper.openRouteWithBundle(
                    context,
                    "juvenile.dedao.live",
                    "/live/paid_success",
                    bundle)
        }
    }
}
