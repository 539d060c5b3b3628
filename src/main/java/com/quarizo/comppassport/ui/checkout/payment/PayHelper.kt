/*
 * Connects the pay center library's callbacks to the checkout screen. pay registers a callback
 * bound to one CombinedCheckOutActivity, and the library then reports order errors, a missing app
 * or an Alipay result through it. Each callback first hides the activity's loading indicator.
 * Every error callback shows a tip message, and every callback records an event through Reporter.
 * Only an Alipay result with code "9000" hands its second value to the caller's block.
 */
package com.quarizo.comppassport.ui.checkout.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ui.checkout.CombinedCheckOutActivity
import com.quarizo.libbase.extension.log
import com.quarizo.libbase.statistics.report.ReportALiPayOrderError
import com.quarizo.libbase.statistics.report.ReportALiPayResult
import com.quarizo.libbase.statistics.report.ReportWXENVError
import com.quarizo.libbase.statistics.report.ReportWXPayOrderError
import com.alvavan.reporter.Reporter
import com.syviren.paycenter.PayCenterCallback
import com.syviren.paycenter.PayCenterManager

class PayHelper {
    companion object PayHelperCompanion {
        //region pay
        fun pay(context: CombinedCheckOutActivity, block: (content: String) -> Unit) {
            // This only passes a new callback, holding the activity and block, to
            // PayCenterManager.init, and does nothing else.
            PayCenterManager.init(PayCallbackImpl(context, block))

        }

        fun isAlipayInstalled(context: Context): Boolean {
            // This checks for a handler of the alipays scheme. The VIEW intent resolves to a
            // component only if some installed activity accepts that URI, and null means none
            // does.
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(context.packageManager)
            return componentName != null
        }

        //endregion
        private class PayCallbackImpl(private val activity: CombinedCheckOutActivity, private val block: (content: String) -> Unit) : PayCenterCallback {
            override fun wxOrderError(it: Throwable) {
                activity.hideLoading()
                activity.showMessage(activity.getString(R.string.order_error_tip))
                Reporter.get(ReportWXPayOrderError::class.java).reportError(activity.getString(R.string.wx_order_error))
                it.log()
            }

            override fun aliPayError(s: String) {
                activity.hideLoading()
                activity.showMessage(activity.getString(R.string.alipay_order_error))
                Reporter.get(ReportALiPayOrderError::class.java).reportError(activity.getString(R.string.alipay_order_error))
            }

            override fun wxUnInstallError() {
                activity.hideLoading()
                activity.showMessage(activity.getString(R.string.wx_un_install))
                Reporter.get(ReportWXENVError::class.java).reportError(activity.getString(R.string.wx_un_install))
            }

            override fun aliPayResult(pair: Pair<String, String>) {
                activity.hideLoading()
                // Codes "6001", "6002" and "4000" each pick a tip message. Any other code,
                // including "9000", shows no message here but is still reported below.
                when (pair.first) {
                    "6001" -> {
                        activity.showMessage(activity.getString(R.string.pay_error_tip_cancel))
                    }
                    "6002" -> {
                        activity.showMessage(activity.getString(R.string.pay_error_tip_2))
                    }
                    "4000" -> {
                        // For "4000" the tip depends on whether an app for the alipays scheme can
                        // be resolved.
                        if (PayHelper.isAlipayInstalled(activity)) {
                            activity.showMessage(activity.getString(R.string.pay_error_tip_1))
                        } else {
                            activity.showMessage(activity.getString(R.string.pay_error_tip_un_install_ali_pay))
                        }
                    }
                }
                Reporter.get(ReportALiPayResult::class.java).reportResult(activity.getString(R.string.alipay_result), pair.first)
                // only a "9000" result code passes the second value on to the caller
                if (TextUtils.equals(pair.first, "9000")) {
                    block(pair.second)
                }
            }

            override fun aliOrderError(it: Throwable) {
                activity.hideLoading()
                activity.showMessage(activity.getString(R.string.order_error_tip))
                // This order failure is recorded through the Alipay result reporter with an empty
                // code, while the WeChat order failure uses its own order-error reporter.
                Reporter.get(ReportALiPayResult::class.java).reportResult(activity.getString(R.string.alipay_order_error), "")
                it.log()
            }
        }

    }
}
