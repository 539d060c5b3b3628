/*
 * Maps a Unit signal to the user stream from UserManager's property delegates; apply only forwards
 * to fetchUser, which never reads its argument.
 */
package com.quarizo.libbase.usercenter

import io.reactivex.Observable
import io.reactivex.functions.Function

object FetchUserRepositoryFunction : Function<Unit, Observable<String>> {
    override fun apply(unit: Unit): Observable<String>? {
        return fetchUser(unit)
    }

    // the incoming value only triggers a fresh fetch
    fun fetchUser(unit: Unit): Observable<String>? {
        return UserManager.instance.propertyDelegates.fetchUser()
    }

}
