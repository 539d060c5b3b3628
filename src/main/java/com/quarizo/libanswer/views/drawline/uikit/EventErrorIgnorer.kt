/*
 * A stateless singleton that can be passed wherever RxJava expects an error Consumer; as an
 * object, every subscriber shares the one instance.
 */
package com.quarizo.libanswer.views.drawline.uikit

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.functions.Consumer

/**
 * Error handler that swallows every Throwable, so a failing event stream ends without crashing the
 * app.
 */
object EventErrorIgnorer : Consumer<Throwable>{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //忽略异常
    override fun accept(t: Throwable) {
    }
}
