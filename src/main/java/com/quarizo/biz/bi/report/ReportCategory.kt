/*
 * Declares traffic events for category pages under the shared event name: switching a course guide
 * and opening a topic page.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_app_traffic")
interface ReportCategory {

  /**
   * Both name and page_name are required, and event_type defaults to switch rather than click.
   */
  fun clickCourseGuide(
    @EventParam(key = "name") name: String,
    @EventParam(key = "page_name") page_name: String,
    @EventParam(key = "event_type") event_type: String = "switch",
    @EventParam(key = "module_name") module_name: String = ""

  )

  /**-----------------------------切换至专题------------------------------**/
  fun pageOpen(
    @EventParam(key = "topic_name") topic_name: String,
    @EventParam(key = "event_type") event_type: String = "page",
    @EventParam(key = "from_name") from_name: String = "",
    @EventParam(key = "page_name") page_name: String = "",
    @EventParam(key = "name") name: String = ""
  )

  /**-----------------------------切换至专题------------------------------**/
}
