/*
 * Holds one nullable head string as an immutable data value.
 */
package com.quarizo.libbase.utils.config.bean.config

data class AiyouBean(
        val head: String?
)
