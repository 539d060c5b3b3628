package com.quarizo.libbase.extension

import com.google.gson.Gson

class GsonHolder {
    companion object {
        /**
         * Built on first access; synchronized lazy gives every thread one shared instance.
         */
        val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }

        /**
         * The same shared instance under the names other callers use.
         */
        val gsonLazy: Gson
            @JvmName("gsonLazyValue") get() = gson

        @JvmStatic
        fun gson(): Gson = gson

        @JvmStatic
        fun getGsonLazy(): Gson = gson

        val jsonHolder: JsonHolder
            get() = JsonHolder
    }

    /**
     * Holder view of the same shared instance.
     */
    object JsonHolder {
        val gson: Gson
            get() = GsonHolder.gson
    }
}
