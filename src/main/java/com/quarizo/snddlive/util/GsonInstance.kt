/*
 * Holds one lazily built Gson, created under synchronization and shared.
 */
package com.quarizo.snddlive.util

import com.google.gson.Gson

class GsonInstance {

    companion object {
        val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    }
}
