/*
 * Declares traffic events for the audio player's sleep timer and playback speed controls, all
 * under the event name on the interface. Each parameter is tagged with its key. event_type
 * defaults to click and the other optional keys default to empty strings, so callers usually pass
 * only log_id, plus name for item choices.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * The same event name appears on the other report interfaces.
 */
@EventName(name = "sndd_app_traffic")
interface ReportAudio {

  /**------------------------------定时关闭------------------------------**/

  fun clickTimer(
    @EventParam(key = "log_id") log_id: String,
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "name") name: String = "",
    @EventParam(key = "module_name") module_name: String = "",
    @EventParam(key = "page_name") page_name: String = ""
  )

  /**
   * Unlike clickTimer, name is the first parameter and has no default, so positional calls pass
   * name before log_id.
   */
  fun clickTimerItem(
    @EventParam(key = "name") name: String,
    @EventParam(key = "log_id") log_id: String,
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "module_name") module_name: String = "",
    @EventParam(key = "page_name") page_name: String = ""
  )

  /**
   * Same signature as clickTimer, so only the method distinguishes a cancel from opening the
   * timer.
   */
  fun clickTimerCancel(
    @EventParam(key = "log_id") log_id: String,
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "name") name: String = "",
    @EventParam(key = "module_name") module_name: String = "",
    @EventParam(key = "page_name") page_name: String = ""
  )

  /**------------------------------定时关闭------------------------------**/

  /**------------------------------倍速播放------------------------------**/

  fun clickSpeed(
    @EventParam(key = "log_id") log_id: String,
    @EventParam(key = "from_name") from_name: String = "",
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "name") name: String = "",
    @EventParam(key = "module_name") module_name: String = "",
    @EventParam(key = "page_name") page_name: String = ""
  )

  /**
   * Same order as clickTimerItem: name first and required, then log_id; unlike clickSpeed there is
   * no from_name key.
   */
  fun clickSpeedItem(
    @EventParam(key = "name") name: String,
    @EventParam(key = "log_id") log_id: String,
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "module_name") module_name: String = "",
    @EventParam(key = "page_name") page_name: String = ""
  )

  /**------------------------------倍速播放------------------------------**/
}
