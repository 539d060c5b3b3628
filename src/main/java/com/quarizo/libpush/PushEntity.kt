/*
 * Mutable data holder for one push message's type, source, sender, title, content and message id.
 */
package com.quarizo.libpush

data class PushEntity(var type: Int, var source: String, var from: String, var title: String, var content: String, var msg_id: String)
