/*
 * Push reporting helpers that share no state: reportJob forwards a title and job id to the push
 * statistics reporter, getPushChannel derives a channel label from the configured push type, and
 * createLogBundle packs the same title and job id into a Bundle.
 */
package com.quarizo.biz.bi.helper

import android.os.Bundle
import com.quarizo.biz.report.push
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.luojilab.netsupport.push.config.PushInitializers
import com.luojilab.netsupport.push.util.RomUtil

/**
 *  上报jobId
 */
fun reportJob(title: String, jobId: String) {
  StatisticsReporter.push()
    .pushStatistics(title, jobId)
}

/**
 *  获取PushChannel，用于上报
 */
fun getPushChannel(): String {
  var msgType = ""
  // Only push type 0 consults the ROM name; types 1 to 4 each assign a fixed value, and any other
  // type matches no branch and returns msgType's initial value.
  when (PushInitializers.getInstance().pushType) {
    0 -> {
      val pushAgentName = RomUtil.getRomName()
      // GETUI is returned unless the ROM name equals one of the two compared strings, ignoring
      // case.
      msgType = if ("EMUI".equals(pushAgentName, ignoreCase = true)) ""
      else if ("".equals(pushAgentName, ignoreCase = true)) ""
      else "GETUI"
    }
    1 -> msgType = ""
    2 -> msgType = ""
    3 -> msgType = ""
    4 -> msgType = ""
  }
  return msgType
}

/**
 *  创建LogBundle
 */
fun createLogBundle(title: String, jobId: String): Bundle {
  val bundle = Bundle()
  bundle.putCharSequence("log_name", title)
  bundle.putCharSequence("job_id", jobId)
  return bundle
}
