/*
 * Carries one integer switch read from the "detail_auto_play_switch" key. It compares by that
 * value alone and exposes it under two read-only names.
 */
package com.quarizo.libbase.utils.config.bean.config

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

class NormalSwitch : BaseBean() {

    @SerializedName("detail_auto_play_switch")
    var autoTryListen: Int? = null
        /**
         * The private setter keeps callers outside the class from changing the value.
         */
        private set

    override fun toString(): String = "NormalSwitch(autoTryListen=$autoTryListen)"

    /**
     * A null value hashes to 0, which matches equals treating two null switches as equal.
     */
    override fun hashCode(): Int = autoTryListen?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        return this === other || other is NormalSwitch && autoTryListen == other.autoTryListen
    }

    /**
     * The same "detail_auto_play_switch" value under the name the config reader uses.
     */
    val detailAutoPlaySwitch: Int?
        get() = autoTryListen
}
