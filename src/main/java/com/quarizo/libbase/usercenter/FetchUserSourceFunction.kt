package com.quarizo.libbase.usercenter

import io.reactivex.c_2
import io.reactivex.functions.Function

object FetchUserSourceFunction : Function<Unit, c_2<String>> {
    override fun apply(unit: Unit): c_2<String>? {
        return fetchUser(unit)
    }

    // the incoming value only triggers a fresh fetch
    fun fetchUser(unit: Unit): c_2<String>? {
        // May return null, which an RxJava operator would reject.
        return UserManager.instance.propertyDelegates.fetchUser()
    }

}
