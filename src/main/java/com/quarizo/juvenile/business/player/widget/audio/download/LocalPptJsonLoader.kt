/*
 * Callable that returns the downloaded file path for an audio id under the current user's pid, so
 * it can serve as a deferred source.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import android.text.TextUtils
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libdownload.core.SnddDownloadManager
import java.util.concurrent.Callable

class LocalPptJsonLoader(private val audioId: String) : Callable<String> {

    override fun call(): String {
        return readLocalPptJson()
    }

    fun readLocalPptJson(): String {
        val pptJson = SnddDownloadManager.getInstance()
            .getDownloadedFilePath(UserManager.getCurrentPid(), audioId)
        // A null or empty path throws, so a stream built on this gets an error instead of an empty
        // string.
        if (TextUtils.isEmpty(pptJson)) {
            throw Exception("本地未存储 pptJson")
        }
        return pptJson!!
    }
}
