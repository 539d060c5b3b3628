/*
 * Sends each live-room PPT command to every IGCPPTView this adapter has created, so that several
 * views stay in step. createView must run first. It builds a view, initializes it with the
 * inherited liveContext, keeps it as the latest view and appends it to the list. Until then every
 * broadcast loops over an empty list and getClickProcess returns null. Every public method first
 * calls PatchProxy.proxy with patchRedirect. When isSupported is true it returns early, with the
 * proxy's result where the method returns a value.
 */
package com.quarizo.snddlive.adapter.ppt

import android.content.Context
import com.quarizo.snddlive.adapter.LiveContextAdapter
import com.quarizo.snddlive.view.IGCPPTView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Flowable

class PptAdapter : LiveContextAdapter() {

    companion object {
        /**
         * Shared by all instances and passed as the redirect to every PatchProxy.proxy call in
         * this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds only the view from the most recent createView call, and getClickProcess reads from it.
     * Earlier views are reached only through pptViews.
     */
    private var pptView: IGCPPTView? = null

    /**
     * Holds every created view in creation order. Nothing here removes entries, so resetPpt resets
     * each view but keeps all of them listed.
     */
    private var pptViews: ArrayList<IGCPPTView> = ArrayList<IGCPPTView>(0)

    /**
     *  切换PPT  sk:pageNum<->yxkPageAndAnimation
     * @param sk
     */
    fun requestPageAndAnim(sk: String?) {
        if (PatchProxy.proxy(arrayOf(sk), this, patchRedirect, false, 14835, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.requestPPTPageAndAnim(sk)
        }
    }

    /**
     * 切换画笔 sk:action
     * @param sk
     */
    fun drawWhite(sk: String?) {
        if (PatchProxy.proxy(arrayOf(sk), this, patchRedirect, false, 14836, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.requestDrawWhite(sk)
        }
    }

    /**
     * 重置
     * sk:uAllDraw
     */
    fun resetWhite(sk: String?) {
        if (PatchProxy.proxy(arrayOf(sk), this, patchRedirect, false, 14837, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.requestResetWhite(sk)
        }
    }

    fun createView(context: Context): IGCPPTView? {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 14838, arrayOf(Context::class.java), IGCPPTView::class.java)
        if (proxy.isSupported) {
            return proxy.result as IGCPPTView?
        }
        // Each call builds a new view, so two calls leave two entries in pptViews, with pptView
        // pointing at the second.
        pptView = IGCPPTView(context)
        pptView?.initView(liveContext)
        pptView?.let { pptViews.add(it) }
        return pptView
    }

    /**
     * 设置所有 pptView 是否激活
     */
    fun setActive(active: Boolean) {
        // The boolean is passed to the proxy as a byte, 1 for true and 0 for false, while the
        // declared parameter type stays the primitive boolean.
        if (PatchProxy.proxy(arrayOf<Any>((if (active) 1 else 0).toByte()), this, patchRedirect, false, 14839, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.requestActive(active)
        }
    }

    /**
     * 切换pptView显示
     */
    fun switchAssets(webUrl: String, pptUrl: String) {
        if (PatchProxy.proxy(arrayOf(webUrl, pptUrl), this, patchRedirect, false, 14840, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.switchPPTAssets(webUrl, pptUrl)
        }
    }

    fun getClickProcess(): Flowable<String?>? {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 14841, arrayOfNulls<Class<*>>(0), Flowable::class.java)
        if (proxy.isSupported) {
            return proxy.result as Flowable<String?>?
        }
        // Only the newest view's click stream is returned; it is null if createView has never run.
        return pptView?.clickProcess
    }

    /**
     * 重置pptView 相关变量状态
     */
    fun resetPpt() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 14842, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.resetPPT()
        }
    }

    fun startJs(sk: String?) {
        if (PatchProxy.proxy(arrayOf(sk), this, patchRedirect, false, 14843, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.invokJsStart(sk)
        }
    }

    fun endJs(sk: String?) {
        if (PatchProxy.proxy(arrayOf(sk), this, patchRedirect, false, 14844, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        pptViews.forEach {
            it.invokJsEnd(sk)
        }
    }
}
