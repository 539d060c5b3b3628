/*
 * Declares the page-view event DdExchangeCenterActivity reports on resume.
 */
package com.quarizo.juvenile.business.me.exchange

import com.alvavan.reporter.annotations.EventName

@EventName(name = "sndd_exchange_page")
interface ReportExchangePage {
    fun report()
}
