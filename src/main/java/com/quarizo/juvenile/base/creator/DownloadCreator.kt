package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.luojilab.netsupport.downloader.Downloader
import okhttp3.OkHttpClient

/**
 * Sets up the file downloader once, with its default retry and timeout settings and its own HTTP
 * client (downloads carry no API headers).
 */
class DownloadCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // A plain OkHttpClient with no interceptors, independent of the API clients.
        Downloader.init(application, Downloader.DownloaderBuilder.create(application), OkHttpClient())
    }
}
