/*
 * Adapts a lambda into a LiveData Observer, skipping null values before calling block.
 */
package com.quarizo.feature.live

import android.arch.lifecycle.Observer

class LiveCallbackObserver<T>(private val block:(T)->Unit): Observer<T> {

    override fun onChanged(o: T?) {
        if(o == null){
            return
        }
        block(o)
    }
}
