/*
 * A tab layout entry whose title is always "试看" (preview). Both its selected and unselected icon
 * ids are 0.
 */
package com.quarizo.complive.view.demandunpaid

import com.flyco.tablayout.listener.CustomTabEntity

class UnpaidTabEntitySecond : CustomTabEntity {
    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabTitle(): String {
        return "试看"
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
