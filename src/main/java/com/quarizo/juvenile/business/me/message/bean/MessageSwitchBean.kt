/*
 * Declares a BaseBean subtype that adds no fields or behavior.
 */
package com.quarizo.juvenile.business.me.message.bean

import com.quarizo.libbase.BaseBean
import io.realm.internal.Keep

@Keep
class MessageSwitchBean : BaseBean()
