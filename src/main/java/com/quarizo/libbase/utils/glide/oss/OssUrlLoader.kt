/*
 * Rewrites string image URLs for Glide by appending OSS image-processing parameters: a resize to
 * the requested bounds, conversion to WebP and a quality level picked by network type. The factory
 * builds this loader around a GlideUrl loader, and the base class hands the string returned by
 * getUrl to that loader. Quality levels come from an ImageConfig parsed from cached JSON and held
 * in a companion field shared by every instance.
 */
package com.quarizo.libbase.utils.glide.oss

import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.utils.config.bean.ImageConfig
import com.quarizo.libdata.manager.ManagerRegistry
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.InputStream

/**
 * 加载OssUrl
 */
class OssUrlLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>,
                   modelCache: ModelCache<String, GlideUrl>?) : BaseGlideUrlLoader<String>(concreteLoader, modelCache) {
    /**
     * When a patch redirect is set and reports a call as supported, each method below returns the
     * patched result instead of running its own body.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Stays null until a parse succeeds, so an empty or unparsable cached JSON leaves it null
         * and the next http request tries again.
         */
        private var imageConfig: ImageConfig? = null
    }

    public override fun getUrl(baseImageUrl: String, width: Int, height: Int, options: Options?): String {
        val patchProxy : PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(baseImageUrl, width, height, options), this, patchRedirect, false, 11056, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE, Options::class.java), String::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        var url = baseImageUrl
        // The match ignores case and also covers https; any other string is returned untouched.
        if (url.startsWith("http", true)) {
            var wifiOrFourG = ""
            if (imageConfig != null) {
                // Wi-Fi always gets quality 100; otherwise 4G uses fourG and every other network
                // uses threeG.
                val wg = if (NetworkUtils.isWifiConnected()){
                    "100"
                }else if (NetworkUtils.is4G()) imageConfig!!.fourG else imageConfig!!.threeG
                wifiOrFourG = "/quality,Q_$wg"
            } else {
                // The quality settings are read once from the cached config; this request goes without them
                try {
                    val json = ManagerRegistry.getCachedG(AppDelegate.getApplication()).imageConfigJson
                    if (!TextUtils.isEmpty(json)) {
                        imageConfig = GsonHolder.getGsonLazy().fromJson(json, ImageConfig::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            url = when {
                height < 0 || width < 0 -> "$baseImageUrl?x-oss-process=image/format,webp$wifiOrFourG"
                else -> "$baseImageUrl?x-oss-process=image/resize,m_mfit,h_$height,w_$width/format,webp$wifiOrFourG"
            }
        }
        return url
    }

    /**
     * An empty model is also claimed, and getUrl then returns it unchanged because it does not
     * start with http.
     */
    override fun handles(model: String): Boolean {
        val patchProxy : PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(model), this, patchRedirect, false, 11057, arrayOf<Class<*>>(String::class.java), Boolean::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // Urls that already carry OSS processing parameters are left to other loaders
        return TextUtils.isEmpty(model) || !model.contains("x-oss-process=image")
    }

}
