package com.quarizo.juvenile.business.customer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a picked file's Uri, for the web page's file input: file Uris give their
 * path, content Uris the path the media store records; anything else gives null.
 */
object UriPathResolver {

    fun getPath(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> queryDataColumn(context, uri)
            // A Uri without a scheme is read as a plain path, like a file Uri.
            null -> uri.path
            else -> null
        }
    }

    @Suppress("DEPRECATION")
    private fun queryDataColumn(context: Context, uri: Uri): String? {
        // The DATA column may be missing or null for some providers; both give null.
        val column = MediaStore.MediaColumns.DATA
        return try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0) cursor.getString(index) else null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any provider error, e.g. a SecurityException for lack of read permission, gives null
            // instead of failing the file input.
            null
        }
    }
}
