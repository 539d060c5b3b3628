package com.quarizo.course.viewmodel

import com.quarizo.libbase.playengine.AudioPlayerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

/**
 * Singleton supplier of the audio player manager, so callers obtain it lazily.
 */
object CourseCatalogViewModelPlayerManagerClosure2 : Lambda<AudioPlayerManager>(0), Function0<AudioPlayerManager> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override operator fun invoke(): AudioPlayerManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3575, arrayOf<Class<*>>(), AudioPlayerManager::class.java)
        // A patched result replaces the shared instance; otherwise the global singleton is
        // returned.
        return if (result.isSupported) {
            result.result as AudioPlayerManager
        } else {
            AudioPlayerManager.getInstance()
        }
    }
}
