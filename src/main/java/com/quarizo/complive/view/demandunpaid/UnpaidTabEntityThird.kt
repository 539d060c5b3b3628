/*
 * A tab layout entry whose title is always "留言" (message). Both its selected and unselected icon
 * ids are 0.
 */
package com.quarizo.complive.view.demandunpaid

import com.flyco.tablayout.listener.CustomTabEntity

class UnpaidTabEntityThird : CustomTabEntity {
    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabTitle(): String {
        return "留言"
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
