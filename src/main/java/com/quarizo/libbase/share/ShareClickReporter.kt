/*
 * Turns a tap on a share channel into one ReportShareMulti event. It reads the tapped type's
 * shareData, parses its pageFrom JSON into DDShareBuryPointData to fill the report fields, and
 * maps the channel label to a short code. A tap on a WeChat or QQ channel while the matching app
 * is not installed sends nothing. Every report carries the fixed "1" argument and event_type
 * "share".
 */
package com.quarizo.libbase.share

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.statistics.report.ReportShareMulti
import com.quarizo.libbase.utils.share.DDShareBuryPointData
import com.alvavan.reporter.Reporter
import com.luojilab.share.channel.ShareType
import com.luojilab.share.core.ShareConfig

/**
 * @Description:  分享点击事件的监听
 *
 */
class ShareClickReporter : ShareConfig.ShareItemClickListener {

  /**
   * A null type ends the click without reporting anything.
   */
  override fun onClick(view: View?, type: ShareType?, channel: String?) {
    if (type == null) {
      return
    }
    val json = type.shareData.toString()
    println(json)
    // pageFrom is parsed below as DDShareBuryPointData JSON. Non-empty text that is not valid JSON
    // makes Gson throw, so the exception leaves onClick and nothing is reported.
    val extraInfo = type.shareData.pageFrom

    // An empty pageFrom gives null data, so every data-derived report field is then null.
    val data = if (TextUtils.isEmpty(extraInfo))
      null
    else
      GsonHolder.JsonHolder.gson.fromJson<DDShareBuryPointData>(extraInfo,
          DDShareBuryPointData::class.java)
    //点击的是微信或朋友圈
    if (!AppUtils.isAppInstalled("com.tencent.mm") && (channel == "微信" || channel == "朋友圈")) {
      // Missing WeChat app skips the report for both WeChat channels.
      return
    }
    //点击的是QQ或QQ空间
    if (!AppUtils.isAppInstalled("com.tencent.mobileqq") && (channel == "QQ" || channel == "QQ空间")) {
      // Missing QQ app skips the report for both QQ channels.
      return
    }

    // The id is passed twice, filling two report fields with the same value.
    Reporter.create(ReportShareMulti::class.java).report(data?.event,
        data?.status,
        data?.orientation,
        data?.id,
        data?.id,
        data?.type,
        channel.let {
          // Maps the channel label to a report code; an unknown or null channel becomes "".
          when (it) {
            "朋友圈" -> {
              "WXPYQ"
            }
            "QQ空间" -> {
              "QZONE"
            }
            "新浪微博" -> {
              "WB"
            }
            "QQ" -> {
              "QQ"
            }
            "微信" -> {
              "WXFRIEND"
            }
            else -> {
              ""
            }
          }
        }, "1", data?.sharePageType, data?.title, data?.sourceFrom, data?.hostAndPath,
        data?.logType, event_type = "share")
  }
}
