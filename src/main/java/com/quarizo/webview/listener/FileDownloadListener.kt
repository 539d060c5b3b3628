package com.quarizo.webview.listener

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.drasazo.creator.AppDelegate
import com.tencent.smtt.sdk.DownloadListener

/**
 * A link that a web page offers as a download is handed to the system (browser or download app)
 * instead of being shown in the web view.
 */
class FileDownloadListener : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?,
                                 mimeType: String?, contentLength: Long) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Required because the application context, not an activity, starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no app for the url's scheme, the download is dropped without notice.
        try {
            AppDelegate.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // nothing on the device can take the file
        }
    }
}
