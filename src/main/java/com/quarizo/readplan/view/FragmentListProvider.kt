/*
 * A function object that returns a new, empty fragment list each time it is invoked.
 */
package com.quarizo.readplan.view

import android.support.v4.app.Fragment

object FragmentListProvider : () -> java.util.ArrayList<Fragment> {

    override fun invoke(): ArrayList<Fragment> {
        return createFragmentList()
    }

    fun createFragmentList(): ArrayList<Fragment> {
        return ArrayList()
    }
}
