/*
 * Holds a product's online value, compared against the three string constants in the companion.
 */
package com.quarizo.libbase.net

import android.support.annotation.Keep

/**
 *
 *
 * @Description:    状态信息
 */
@Keep
data class ProductStatus(val online: String) {
    companion object {
        @JvmField val WAIT_PUBLISH = "0"
        @JvmField val PUBLISHED = "1"
        @JvmField val UNPUBLISH = "2"
    }
}
