/*
 * Routes payment outcomes from PayCenterManager to an AccountActivity's loading indicator,
 * on-screen messages and statistics reporting. payByAlipay only registers a PayCenterCallback
 * through PayCenterManager.init, and the order and payment flow calls back into it later. Each
 * callback first hides loading, then shows a string-resource message and reports through Reporter,
 * and the order-error callbacks also log the Throwable. The callback handles WeChat order and
 * install errors as well as Alipay ones. Only an Alipay result code of 9000 reaches block.
 */
package com.quarizo.juvenile.business.me.account.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.account.AccountActivity
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.statistics.report.ReportALiPayOrderError
import com.quarizo.libbase.statistics.report.ReportALiPayResult
import com.quarizo.libbase.statistics.report.ReportWXENVError
import com.quarizo.libbase.statistics.report.ReportWXPayOrderError
import com.alvavan.reporter.Reporter
import com.syviren.paycenter.PayCenterCallback
import com.syviren.paycenter.PayCenterManager

class AliPayHelper {
    companion object {

        /**
         * 设置支付回调，支付成功时把结果交给 block
         */
        @SuppressWarnings("CheckResult")
        fun payByAlipay(context: AccountActivity, block: (String) -> Unit) {
            PayCenterManager.init(object : PayCenterCallback {
                override fun aliOrderError(it: Throwable) {
                    context.hideLoading()
                    context.showMessage(context.getString(R.string.order_error_tip))
                    Reporter.create(ReportALiPayResult::class.java).reportResult(context.getString(R.string.alipay_order_error), "")
                    ThrowableLogger.log(it)
                }

                override fun aliPayResult(pair: Pair<String, String>) {
                    context.hideLoading()
                    // Only codes 6001, 6002 and 4000 show a message. Any other code, 9000
                    // included, shows nothing here.
                    when (pair.first) {
                        "6001" -> {
                            context.showMessage(context.getString(R.string.pay_error_tip_cancel))
                        }

                        "6002" -> {
                            context.showMessage(context.getString(R.string.pay_error_tip_2))
                        }

                        "4000" -> {
                            // For 4000 the message depends on whether any app answers the alipays
                            // scheme, so a device without Alipay gets its own tip.
                            if (isAlipayInstalled(context)) {
                                context.showMessage(context.getString(R.string.pay_error_tip_1))
                            } else {
                                context.showMessage(context.getString(R.string.pay_error_tip_un_install_ali_pay))
                            }
                        }
                    }

                    // Every result code is reported, whatever message was shown above.
                    Reporter.create(ReportALiPayResult::class.java).reportResult(context.getString(R.string.alipay_result), pair.first)

                    // pair.second goes to block only on 9000, and other codes end after reporting.
                    if (TextUtils.equals(pair.first, "9000")) {
                        block.invoke(pair.second)
                    }
                }

                override fun wxOrderError(it: Throwable) {
                    context.hideLoading()
                    context.showMessage(context.getString(R.string.order_error_tip))
                    Reporter.create(ReportWXPayOrderError::class.java).reportError(context.getString(R.string.wx_order_error))
                    ThrowableLogger.log(it)
                }

                override fun aliPayError(s: String) {
                    context.hideLoading()
                    context.showMessage(context.getString(R.string.alipay_order_error))
                    Reporter.create(ReportALiPayOrderError::class.java).reportError(context.getString(R.string.alipay_order_error))
                }


                override fun wxUnInstallError() {
                    context.hideLoading()
                    context.showMessage(context.getString(R.string.wx_un_install))
                    Reporter.create(ReportWXENVError::class.java).reportError(context.getString(R.string.wx_un_install))
                }
            })
        }

        /**
         * Builds a VIEW intent for the alipays URI and asks the package manager for an activity to
         * handle it. A null component means no app can open the URI, so the result is false.
         */
        fun isAlipayInstalled(context: Context): Boolean {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(context.packageManager)
            return componentName != null
        }
    }
}
