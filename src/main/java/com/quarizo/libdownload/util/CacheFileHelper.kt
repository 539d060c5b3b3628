/*
 * Returns a File named uniqueName in the external cache directory when external storage is mounted
 * or not removable, and in the internal cache directory otherwise; nothing is created on disk.
 */
package com.quarizo.libdownload.util

import android.content.Context
import android.os.Environment
import java.io.File

internal object CacheFileHelper {
    fun getCacheFile(context: Context, uniqueName: String): File {
        val cacheDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            context.externalCacheDir.path
        } else {
            context.cacheDir.path
        }
        return File(cacheDir + File.separator + uniqueName)
    }
}
