/*
 * Maps an integer dialog type code to a new dialog instance, so callers can build the
 * AnimatedDialogFragment subclasses from one place. The companion holds the six codes that
 * create() recognises, plus the hot-fix redirect field that create() checks before its own logic.
 */
package com.quarizo.libbase.widget.dialog

import com.quarizo.libbase.widget.dialog.ad.AdDialog
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.quarizo.libbase.widget.dialog.exchange.ExchangeContentDialog
import com.quarizo.libbase.widget.dialog.exchange.ExchangeMoneyDialog
import com.quarizo.libbase.widget.dialog.newbie.BenefitDialog
import com.quarizo.libbase.widget.dialog.recommend.BuyRecommendDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogFactory {

    /**
     * Returns a new instance on every call. Any code outside the six constants, such as 0 or
     * 60000, yields null, so callers must handle a null result.
     */
    public fun create(type: Int): AnimatedDialogFragment? {
        // If a Robust patch redirect is installed and claims this method, its result is returned
        // and the when below never runs.
        val result = PatchProxy.proxy(arrayOf<Any>(type), this,
                        patchRedirect, false, 11375, arrayOf<Class<*>>(Int::class.java), AnimatedDialogFragment::class.java)
        if (result.isSupported) return result.result as AnimatedDialogFragment?

        when (type) {
            AD -> return AdDialog()
            SHARE -> return ShareDialog()
            BUY_RECOMMEND -> return BuyRecommendDialog()
            NEWBIE_BENEFIT -> return BenefitDialog()
            EXCHANGE_MONEY -> return ExchangeMoneyDialog()
            EXCHANGE_CONTENT -> return ExchangeContentDialog()
            else -> return null
        }
    }

    companion object {

        /**
         * PatchRedirect为热修复开关
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Codes are spaced 10000 apart, and no branch in create() matches 60000 or 70000.
         */
        const val AD = 10000

        const val NEWBIE_BENEFIT = 20000

        const val BUY_RECOMMEND = 30000

        const val EXCHANGE_CONTENT = 40000

        const val EXCHANGE_MONEY = 50000

        const val SHARE = 80000
    }
}
