package com.quarizo.libbase.utils.image

import android.content.Context
import com.luojilab.share.core.BaseImageLoader
import com.quarizo.libbase.utils.glide.DdImageUtils

/**
 * Loads share thumbnails as bitmaps through Glide; the listener hears loadSuccess or loadFail
 * with the url.
 */
class ShareImageLoader(context: Context) : BaseImageLoader() {
    /**
     * The application context keeps loads from holding an activity; the given context is used when
     * there is none.
     */
    private val appContext: Context = context.applicationContext ?: context

    override fun loadImage(url: String?, listener: BaseImageLoader.LoaderListener?) {
        // Without a listener there is nobody to tell, so nothing is loaded.
        if (listener == null) return
        if (url.isNullOrEmpty()) {
            // A null or empty url fails at once and is passed back unchanged.
            listener.loadFail(url)
            return
        }
        DdImageUtils.loadWithLoaderListener(appContext, url, listener)
    }
}
