/*
 * Receives a loaded image as bytes and passes them, with the share bean and callback it was built
 * with, to WebShareJsHandler.shareMiniProgram. The bytes are also stored in the shared
 * Ref.ObjectRef; on failure nothing is shared.
 */
package com.quarizo.juvenile.business.h5.view.handler

import com.quarizo.juvenile.business.h5.model.bean.WebShareBean
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import kotlin.jvm.internal.Ref

class ShareImageListener(
    private val ref: Ref.ObjectRef<ByteArray?>,
    private val shareBean: WebShareBean,
    private val handler: WebShareJsHandler,
    private val webBean: WebBean,
    private val callBack: JsHandlerCallBack
) : DdImageUtils.ImageResultListener<ByteArray> {
    override fun onSuccess(result: ByteArray) = onBytesReady(result)

    fun onBytesReady(result: ByteArray) {
        // The ref is assigned first, so the cast on the next line reads back this same non-null
        // array.
        ref.element = result
        this.handler.shareMiniProgram(this.callBack, this.shareBean, ref.element as ByteArray)
    }

    override fun onFailure() {
    }
}
