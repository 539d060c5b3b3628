/*
 * Turns a nullable LiveData Boolean into a non-null callback, treating null as false.
 */
package com.quarizo.readplan.view.report

import android.arch.lifecycle.Observer

class BooleanChangedObserver internal constructor(private val callback: (fix: Boolean) -> Unit) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        callback(t ?: false)
    }

}
