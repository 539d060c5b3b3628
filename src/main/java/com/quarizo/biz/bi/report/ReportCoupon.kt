/*
 * Declares traffic events for the coupon list: opening the page, clicking a coupon, switching
 * coupon categories, and clicking a cell that leads to the list. The first three default router to
 * the same coupon page value and page_name to empty, while clickToCouponList has no defaults and
 * takes all six keys explicitly.
 */
package com.quarizo.biz.bi.report

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

/**
 * These events use module_type where other report interfaces use module_name, and clickCoupon
 * sends couponName under the name key and couponCode under log_id.
 */
@EventName(name = "sndd_app_traffic")
interface ReportCoupon {

  /**------------------------------优惠券列表页面page------------------------------**/

  fun pageCouponList(
    @EventParam(key = "from_name") from_name: String = "",
    @EventParam(key = "event_type") event_type: String = "page",
    @EventParam(key = "page_name") page_name: String = "",
    @EventParam(key = "router") router: String = "drasazo://juvenile.dedao.passport/passport/coupon"
  )

  /**------------------------------优惠券列表页面page------------------------------**/

  /**------------------------------点击优惠券------------------------------**/

  fun clickCoupon(
    @EventParam(key = "name") couponName: String,
    @EventParam(key = "log_id") couponCode: String,
    @EventParam(key = "event_type") event_type: String = "click",
    @EventParam(key = "module_type") module_type: String = "",
    @EventParam(key = "page_name") page_name: String = "",
    @EventParam(key = "router") router: String = "drasazo://juvenile.dedao.passport/passport/coupon"
  )

  /**------------------------------点击优惠券------------------------------**/

  /**------------------------------切换分类优惠券------------------------------**/

  fun switchCouponPage(
    @EventParam(key = "name") name: String,
    @EventParam(key = "event_type") event_type: String = "switch",
    @EventParam(key = "module_type") module_type: String = "",
    @EventParam(key = "page_name") page_name: String = "",
    @EventParam(key = "router") router: String = "drasazo://juvenile.dedao.passport/passport/coupon"
  )

  /**------------------------------切换分类优惠券------------------------------**/

  /**------------------------------cell点击------------------------------**/

  fun clickToCouponList(
    @EventParam(key = "event_type") event_type: String,
    @EventParam(key = "module_type") module_type: String,
    @EventParam(key = "page_name") page_name: String,
    @EventParam(key = "zone_name") zone_name: String,
    @EventParam(key = "name") name: String,
    @EventParam(key = "router") router: String
  )
  /**------------------------------cell点击------------------------------**/
}
