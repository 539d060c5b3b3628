/*
 * Intercepts two router paths before normal routing and sends users who are not phone-logged-in to
 * the passport login page. hookRouter returns true when it has opened another page itself, and
 * false to let the route go ahead. Any other path, or a null bundle, returns false.
 */
package com.quarizo.juvenile.activator

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.router.adapters.IRouterAdapter
import com.quarizo.libbase.usercenter.UserManager
import com.drasazo.creator.AppDelegate
import com.luojilab.dedao.component.router.ui.UIRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class JuvenileRouterAdapter : IRouterAdapter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hookRouter(context: Context, host: String, path: String, bundle: Bundle?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(context, host, path, bundle), this, changeQuickRedirect, false, 6444, arrayOf(Context::class.java, String::class.java, String::class.java, Bundle::class.java), Boolean::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }

        when (path) {
            //有赞h5 需登录
            "/go/youzan_h5" -> {
                bundle?.apply {
                    // Logged-in users fall through to return false, so the page opens normally.
                    // Users who are not logged in get the login route, which receives the original
                    // bundle.
                    if (!UserManager.instance.isPhoneLogin()) {
                        UIRouter.getInstance().openUri(context, RouterHelper.buildSchemeUrl("juvenile.dedao.passport", "/passport/v2/login"), this)
                        return true
                    }
                }
            }
            "/go/h5" -> {
                bundle?.apply {
                    val url = get("params_url")
                    url?.apply {
                        // Only URLs containing this text are intercepted. A logged-in user is
                        // rerouted to /go/youzan_h5, where the login check passes and routing
                        // carries on.
                        if (url.toString().contains("youzan.com")) {
                            if (!UserManager.instance.isPhoneLogin()) {
                                UIRouter.getInstance().openUri(context, RouterHelper.buildSchemeUrl("juvenile.dedao.passport", "/passport/v2/login"), bundle)
                                return true
                            } else {
                                // Uri.encode turns each ':' into %3A and each '/' into %2F, so the
                                // whole URL travels as the single params_url query value.
                                RouterHelper.openUrl(AppDelegate.getContext(), "drasazo://juvenile.dedao.app/go/youzan_h5?params_url=" + Uri.encode(url.toString()))
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
