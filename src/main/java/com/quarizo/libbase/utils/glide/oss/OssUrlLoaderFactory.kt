/*
 * Registers OssUrlLoader with Glide. Each build call wraps the GlideUrl-to-InputStream loader that
 * Glide supplies in a new OssUrlLoader, and every loader built by one factory shares the same
 * model cache.
 */
package com.quarizo.libbase.utils.glide.oss

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.InputStream

class OssUrlLoaderFactory : ModelLoaderFactory<String, InputStream> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds up to 500 string-to-GlideUrl entries, so a repeated lookup can reuse a GlideUrl built
     * earlier.
     */
    private val modelCache = ModelCache<String, GlideUrl>(500)

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                  arrayOf<Any?>(multiFactory), this, patchRedirect, false, 11060, arrayOf<Class<*>?>(MultiModelLoaderFactory::class.java), ModelLoader::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as ModelLoader<String, InputStream>
        }
        return OssUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java), modelCache)
    }

    /**
     * Nothing is released here, so the cache lives as long as the factory does.
     */
    override fun teardown() {
    }
}
