/*
 * Turns each incoming key into the user stream from UserManager's property delegates; apply only
 * forwards to fetchUser, and the key's value is never read.
 */
package com.quarizo.libbase.usercenter

import io.reactivex.Observable
import io.reactivex.functions.Function

object FetchUserByKeyFunction : Function<String, Observable<String>> {

    override fun apply(key: String): Observable<String>? {
        return fetchUser(key)
    }

    // the incoming key only triggers a fresh fetch
    fun fetchUser(key: String): Observable<String>? {
        return UserManager.instance.propertyDelegates.fetchUser()
    }

}
