/*
 * Adds shortcut calls to ReportProfile's companion for the profile menu. Each shortcut takes the
 * reporter instance, forwards to the event method of the same name and returns whatever that
 * method returns. The companion only gives the calls a namespace.
 */
package com.quarizo.juvenile.business.profile.holder

import com.quarizo.biz.bi.report.ReportProfile

/*
 * The profile menu reports in the form the binders call them, ReportProfile.event(reporter): each
 * sends the event with the defaults its interface declares.
 */

fun ReportProfile.Companion.clickEdit(reporter: ReportProfile) = reporter.clickEdit()

/**
 * Each shortcut here is named exactly like the reporter method it calls, so a call site reads like
 * the event it sends.
 */
fun ReportProfile.Companion.clickLogin(reporter: ReportProfile) = reporter.clickLogin()

fun ReportProfile.Companion.clickWallet(reporter: ReportProfile) = reporter.clickWallet()

fun ReportProfile.Companion.clickCoupon(reporter: ReportProfile) = reporter.clickCoupon()

fun ReportProfile.Companion.clickMyDownload(reporter: ReportProfile) = reporter.clickMyDownload()

fun ReportProfile.Companion.clickMyFavorites(reporter: ReportProfile) = reporter.clickMyFavorites()

fun ReportProfile.Companion.clickOrder(reporter: ReportProfile) = reporter.clickOrder()

fun ReportProfile.Companion.clickWXReport(reporter: ReportProfile) = reporter.clickWXReport()

fun ReportProfile.Companion.clickFeedBack(reporter: ReportProfile) = reporter.clickFeedBack()

fun ReportProfile.Companion.clickComment(reporter: ReportProfile) = reporter.clickComment()

fun ReportProfile.Companion.clickCustomerService(reporter: ReportProfile) = reporter.clickCustomerService()

fun ReportProfile.Companion.clickRecommend(reporter: ReportProfile) = reporter.clickRecommend()

fun ReportProfile.Companion.clickInviteFriend(reporter: ReportProfile) = reporter.clickInviteFriend()

fun ReportProfile.Companion.clickExchange(reporter: ReportProfile) = reporter.clickExchange()

/**
 * Like every shortcut here, this takes no event data; any parameters of the reporter method keep
 * their declared defaults.
 */
fun ReportProfile.Companion.clickIntegral(reporter: ReportProfile) = reporter.clickIntegral()
