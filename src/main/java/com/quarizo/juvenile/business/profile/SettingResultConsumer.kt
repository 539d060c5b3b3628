/*
 * An RxJava Consumer that casts each emitted value to BaseBean and hands it to handleResult; any
 * other type throws ClassCastException at the cast.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.libbase.BaseBean
import io.reactivex.functions.Consumer

object SettingResultConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        handleResult(t as BaseBean)
    }

    fun handleResult(bean: BaseBean) {
    }
}
