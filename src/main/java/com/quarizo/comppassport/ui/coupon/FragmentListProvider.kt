/*
 * Supplies a new, empty fragment list that callers fill themselves.
 */
package com.quarizo.comppassport.ui.coupon

import android.support.v4.app.Fragment

object FragmentListProvider {
    fun newFragmentList() : ArrayList<Fragment> {
        return ArrayList<Fragment>()
    }
}
