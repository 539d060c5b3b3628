/*
 * Turns a SubjectBean into a destination: navigate opens it, and buildJumpUrl returns the same
 * choice as a URL string. A non-empty linkUrl wins. Otherwise productType picks a route host and
 * path, and the product id, title and free flag are passed as bundle strings. Type 2 goes to
 * soonUrl, type 7 adds fixed page titles and visibility flags, and type 8 sends only the id. Both
 * methods hold the same type-to-route table, so a change to one should be matched in the other.
 */
package com.quarizo.feature

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.quarizo.biz.report.home
import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.utils.filterTag

class SubjectRouter {

    companion object {
        fun navigate(context: Context, item: SubjectBean) {
            // TextUtils.isEmpty treats both null and an empty string as empty, so either one falls
            // through to the productType table.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                RouterHelper.openUrl(context, item.linkUrl)
            } else {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.productId)
                // Tags are filtered out of the title before it is passed as a route parameter.
                bundle.putString("params_title", item.productTitle?.filterTag())
                bundle.putString("free", item.free)
                // Type 5 and any value outside 0–4 and 6–8 open nothing and show a toast asking
                // the user to upgrade.
                when (item.productType) {
                    0 -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.course", "/course/detail", bundle)
                    1 -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/live/unpaid", bundle)
                    2 -> RouterHelper.openUrl(context, item.soonUrl)
                    3 -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live", "/course/demandunpaid", bundle)
                    4 -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/listen_series_book", bundle)
                    6 -> RouterHelper.openRouteWithBundle(context, "juvenile.dedao.find", "/go/category", bundle)
                    7 -> {
                        bundle.putString("worldNewsTitle", "少年头条")
                        bundle.putString("worldNewsVisible", "1")
                        bundle.putString("activityTitle", "少年头条")
                        bundle.putString("captainVisible", "0")
                        RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
                    }
                    8 -> {
                        // A fresh bundle, so the sale page receives only the product id and not
                        // the title or free flag.
                        val bundleSale = Bundle()
                        bundleSale.putString("params_uuid", item.productId)
                        RouterHelper.openRouteWithBundle(context, "juvenile.dedao.readplan", "/readplan/sale", bundleSale)
                    }
                    else -> ToastUtil.showToast("暂不支持请升级App")
                }
            }
            // Reporting runs after navigation, and any exception in it is logged rather than
            // thrown, so it cannot block the jump.
            try {
                // Reports only when the context's simple class name is exactly MainActivity. A
                // missing zone name gives an empty topic label.
                if (context.javaClass.simpleName == "MainActivity") {
                    val topicName = if (item.zoneName.isNullOrEmpty()) "" else "专题区-${item.zoneName}"
                    StatisticsReporter.home().clickTopicItem(topicName, item.productTitle ?: "", item.productId ?: "")
                }
            } catch (ex: Exception) {
                ThrowableLogger.log(ex)
            }
        }

        fun buildJumpUrl(item: SubjectBean):String {
            if (!TextUtils.isEmpty(item.linkUrl)) {
                return item.linkUrl
            } else {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.productId)
                bundle.putString("params_title", item.productTitle)
                bundle.putString("free", item.free)
                // Type 5 and unmatched values yield an empty string instead of a URL.
                when (item.productType) {
                    0 -> return RouterHelper.buildUrlWithParams("juvenile.dedao.course", "/course/detail", bundle)
                    1 -> return RouterHelper.buildUrlWithParams("juvenile.dedao.live", "/live/unpaid", bundle)
                    2 -> return item.soonUrl
                    3 -> return RouterHelper.buildUrlWithParams("juvenile.dedao.live", "/course/demandunpaid", bundle)
                    4 -> return RouterHelper.buildUrlWithParams("juvenile.dedao.app", "/go/listen_series_book", bundle)
                    6 -> return RouterHelper.buildUrlWithParams("juvenile.dedao.find", "/go/category", bundle)
                    7 -> {
                        bundle.putString("worldNewsTitle", "少年头条")
                        bundle.putString("worldNewsVisible", "1")
                        bundle.putString("activityTitle", "少年头条")
                        bundle.putString("captainVisible", "0")
                        return RouterHelper.buildUrlWithParams("juvenile.dedao.app", "/go/free_block_activity_v2", bundle)
                    }
                    8 -> {
                        val bundleSale = Bundle()
                        bundleSale.putString("params_uuid", item.productId)
                        return RouterHelper.buildUrlWithParams("juvenile.dedao.readplan", "/readplan/sale", bundleSale)
                    }
                    else -> return ""
                }
            }
        }
    }
}
