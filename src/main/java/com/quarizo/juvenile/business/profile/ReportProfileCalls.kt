/*
 * Adds shortcut calls to ReportProfile's companion for the setting and about-us pages. Each
 * shortcut takes the reporter to use, calls one of its event methods and returns whatever that
 * method returns. The setting events come first, then the about-us ones.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.biz.bi.report.ReportProfile

/*
 * The setting and about-us reports in the form this package calls them,
 * ReportProfile.event(reporter): each sends the event with the defaults its interface declares.
 */

fun ReportProfile.Companion.visitSetting(reporter: ReportProfile) = reporter.visitSetting()

/**
 * The companion receiver serves only as a namespace and nothing of it is read, so the reporter
 * argument decides which instance sends.
 */
fun ReportProfile.Companion.clickSettingClassTip(reporter: ReportProfile) = reporter.clickSettingClassTip()

fun ReportProfile.Companion.clickSettingHelp(reporter: ReportProfile) = reporter.clickSettingHelp()

fun ReportProfile.Companion.clickSettingBindAccount(reporter: ReportProfile) = reporter.clickSettingBindAccount()

fun ReportProfile.Companion.clickSettingClearCache(reporter: ReportProfile) = reporter.clickSettingClearCache()

fun ReportProfile.Companion.clickSettingAboutUs(reporter: ReportProfile) = reporter.clickSettingAboutUs()

fun ReportProfile.Companion.clickSettingLogout(reporter: ReportProfile) = reporter.clickSettingLogout()

/**
 * From here on the names differ from the reporter's methods. reportAboutUsView sends visitAboutUs,
 * and each report…Click sends the matching clickAboutUs… event.
 */
fun ReportProfile.Companion.reportAboutUsView(reporter: ReportProfile) = reporter.visitAboutUs()

fun ReportProfile.Companion.reportCustomerPhoneClick(reporter: ReportProfile) = reporter.clickAboutUsPhoneNum()

fun ReportProfile.Companion.reportEmailClick(reporter: ReportProfile) = reporter.clickAboutUsEMail()

fun ReportProfile.Companion.reportProtocolUseClick(reporter: ReportProfile) = reporter.clickAboutUsProtocolUse()

/**
 * Personal is paired with clickAboutUsProtocolPersonal, just as Use above is paired with
 * clickAboutUsProtocolUse.
 */
fun ReportProfile.Companion.reportProtocolPersonalClick(reporter: ReportProfile) = reporter.clickAboutUsProtocolPersonal()
