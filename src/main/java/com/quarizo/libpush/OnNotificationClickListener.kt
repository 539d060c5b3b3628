/*
 * Callback that receives the key/value extras of a clicked notification; the map may be null.
 */
package com.quarizo.libpush

interface OnNotificationClickListener {
    fun handleClick(map: Map<String, String>?)
}
