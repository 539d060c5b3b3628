package com.quarizo.libbase.extension

import com.google.gson.Gson

class GsonHolder {
    companion object {

        /**
         * Built on first access; synchronized lazy gives every thread one shared instance.
         */
        val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    }
}
