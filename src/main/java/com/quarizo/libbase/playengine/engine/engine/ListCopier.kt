/*
 * Makes a shallow copy of a listener set so callers can iterate the copy while the original
 * changes. The listener objects themselves are shared; only the set is new.
 */
package com.quarizo.libbase.playengine.engine.engine

import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ListCopier {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun copyList(listenerSet: HashSet<PlayerListener>): HashSet<PlayerListener> {
        // This is a static function, so the hook gets null as its receiver and true as its flag,
        // unlike the instance methods in BasePlayer.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(listenerSet), null,
            changeQuickRedirect, true, 10242,
            arrayOf(HashSet::class.java), HashSet::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as HashSet<PlayerListener>
        }
        // snapshot of the listeners to iterate over
        val stickyListeners = HashSet<PlayerListener>()
        stickyListeners.addAll(listenerSet)
        return stickyListeners
    }
}
