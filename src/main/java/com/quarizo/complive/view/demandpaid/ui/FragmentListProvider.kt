/*
 * Supplies a new, empty, mutable list of fragments each time it is invoked.
 */
package com.quarizo.complive.view.demandpaid.ui

import android.support.v4.app.Fragment

object FragmentListProvider : () -> ArrayList<Fragment> {

    override fun invoke(): ArrayList<Fragment> {
        return ArrayList()
    }
}
