/*
 * Declares the reporter event for automatic exchange-code input.
 */
package com.quarizo.juvenile.business.me.exchange

import com.alvavan.reporter.annotations.EventName

@EventName(name = "sndd_exchange_auto_input")
interface ReportExchangeAutoInput {
    fun report()
}
