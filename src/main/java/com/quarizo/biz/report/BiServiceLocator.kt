/*
 * Adds one accessor to StatisticsReporter for each report area, and each accessor builds a
 * reporter for its report interface through Reporter.create. No body uses the receiver, so it only
 * scopes where these calls can be written. Every call goes back to Reporter.create rather than
 * reading a stored instance.
 */
package com.quarizo.biz.report

import com.quarizo.biz.bi.report.ReportAudio
import com.quarizo.biz.bi.report.ReportCategory
import com.quarizo.biz.bi.report.ReportCoupon
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.biz.bi.report.ReportLive
import com.quarizo.biz.bi.report.ReportLogin
import com.quarizo.biz.bi.report.ReportProfile
import com.quarizo.biz.bi.report.ReportPush
import com.quarizo.biz.bi.report.ReportSearch
import com.quarizo.biz.bi.report.ReportStudy
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.alvavan.reporter.Reporter

/**
 * Callers get search reporting with StatisticsReporter.search() instead of naming ReportSearch
 * directly.
 */
fun StatisticsReporter.search() = Reporter.create(ReportSearch::class.java)

fun StatisticsReporter.home() = Reporter.create(ReportHome::class.java)

fun StatisticsReporter.live() = Reporter.create(ReportLive::class.java)

fun StatisticsReporter.audio() = Reporter.create(ReportAudio::class.java)

fun StatisticsReporter.category() = Reporter.create(ReportCategory::class.java)

fun StatisticsReporter.study() = Reporter.create(ReportStudy::class.java)

fun StatisticsReporter.coupon() = Reporter.create(ReportCoupon::class.java)

fun StatisticsReporter.push() = Reporter.create(ReportPush::class.java)

fun StatisticsReporter.login() = Reporter.create(ReportLogin::class.java)

/**
 * A new report area follows the same pattern: one interface plus one extension here.
 */
fun StatisticsReporter.profile() = Reporter.create(ReportProfile::class.java)
