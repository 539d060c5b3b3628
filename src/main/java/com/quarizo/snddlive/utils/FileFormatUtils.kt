package com.quarizo.snddlive.utils

import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import java.io.File

/**
 * Finds the unpacked offline PPT package of a room. Packages live in the cache folder
 * `livePpt/<md5>/` (unpacked from the 7z at pptUrl); the path ends with a slash so callers append
 * `dist/...` to it.
 */
object FileFormatUtils {

    /**
     * Emits the package folder when it has been unpacked before, or "" so the caller falls back to
     * the online PPT page. No 7z unpacker is on board, so nothing new is unpacked here.
     */
    @JvmStatic
    fun download(pptUrl: String, md5: String): Flowable<String> {
        // The folder check runs on whichever thread subscribes, because no scheduler is set here.
        return Flowable.fromCallable {
            if (pptUrl.isEmpty() || md5.isEmpty()) {
                ""
            } else {
                val folder = File(AppDelegate.getContext().cacheDir, "livePpt/$md5")
                // Only a present dist subfolder counts as unpacked; an md5 folder without it also
                // gives "".
                if (File(folder, "dist").isDirectory) folder.absolutePath + File.separator else ""
            }
        }
    }
}
