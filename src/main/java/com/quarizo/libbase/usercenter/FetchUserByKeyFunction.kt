package com.quarizo.libbase.usercenter

import io.reactivex.c_2
import io.reactivex.functions.Function

object FetchUserByKeyFunction : Function<String, c_2<String>> {

    override fun apply(key: String): c_2<String>? {
        return fetchUser(key)
    }

    // the incoming key only triggers a fresh fetch
    fun fetchUser(key: String): c_2<String>? {
        // May return null, which an RxJava operator would reject.
        return UserManager.instance.propertyDelegates.fetchUser()
    }

}
