/*
 * Returns the three tab title string resources, whose order sets each ViewPager tab's title by
 * index.
 */
package com.quarizo.comppassport.ui.coupon

import com.quarizo.comppassport.R

object TitleResIdsProvider {
    fun createTitleResIds() : Array<Int> {
        return arrayOf(R.string.coupon_type_unused, R.string.coupon_type_used, R.string.coupon_type_invalid)
    }
}
