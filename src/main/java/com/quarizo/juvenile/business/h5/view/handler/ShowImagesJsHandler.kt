/*
 * Opens the native full-screen image viewer for a list of image URLs sent by the web page.
 * jsHandler matches the message name and parses the params into ShowImagesBrowserBean. showImages
 * turns the URLs into viewer items through toBigImageItems and launches PhotoPagerActivity from
 * the application context at the requested start index. The init, destroy and event hooks are
 * empty.
 */
package com.quarizo.juvenile.business.h5.view.handler

import com.quarizo.juvenile.business.h5.model.bean.ShowImagesBrowserBean
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.libbase.click.ClickThrottle
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate

/**
 * 调用图片预览
 */
class ShowImagesJsHandler : AbsJsHandler {
    override fun getKey(): String = JsHandlerNames.showImagesBrowserKey

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun destroy() {
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params?.name == JsHandlerNames.showImagesBrowserKey) {

            showImages(JsMessageUtil.parseParams(params.params, ShowImagesBrowserBean::class.java))
        }
    }

    /**
     * 预览图片
     */
    private fun showImages(bean: ShowImagesBrowserBean) {
        // The launch runs inside ClickThrottle.runThrottled with a 500 ms interval.
        ClickThrottle.runThrottled(500L) {
            // Any Exception, including the NullPointerException from images!! when the page sends
            // no images, is only printed; the page gets no reply.
            try {
                val sourceId = "0"
                val selectedIndex = bean.default_select_index
                // The static sourceId is assigned before startNormal, so it is already set when
                // the activity is started.
                PhotoPagerActivity.sourceId = sourceId
                PhotoPagerActivity.startNormal(
                    AppDelegate.getApplicationContext(), BigImageBean.Builder()
                        .selectedIndex(selectedIndex)
                        .data(toBigImageItems(bean.images!!))
                        .id(null)
                        .audioType(null)
                        .isNeedQRCode(false).build()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 把url转成大图数据
     */
    private fun toBigImageItems(list: List<String>): List<BigImageItemData> {
        // Each URL becomes one item, in the same order, so default_select_index refers to
        // positions in images: with three URLs, index 1 opens on the second.
        val result = ArrayList<BigImageItemData>()
        for (i in list) {
            result.add(BigImageItemData(i))
        }
        return result
    }
}
