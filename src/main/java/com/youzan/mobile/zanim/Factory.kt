package com.youzan.mobile.zanim

import com.google.gson.Gson

/**
 * Shared objects of the IM module (one Gson for all message parsing).
 */
class Factory private constructor() {

    val gson: Gson = Gson()

    companion object {
        // lazy is synchronized by default, so there is one Factory, and one Gson, per process.
        private val instance by lazy { Factory() }

        @JvmStatic
        fun get(): Factory = instance
    }
}
