/*
 * Routes an external link to a native screen or a web page; when the patch proxy reports a call as
 * supported, openLink returns at once, and otherwise the type decides between plain URL opening
 * and login-gated scheme routing that copies the link's query into a Bundle, adding user and
 * device fields to params_url when its host is one of the app's own hosts.
 */
package com.quarizo.libbase.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import java.net.URLEncoder

/**
 * 适用于外部链接类型进行各种跳转
 */
object LinkRouter {

    //默认直接根据 链接进行跳转
    private const val TYPE_DEFAULT = 1
    //链接为负要求登录的页面，跳转之前需要验证是否已经登录
    private const val TYPE_LOGIN = 4
    private const val TYPE_LINK = 5
    private const val TYPE_SCHEME = 6

    /**
     * 将外部链接和跳转常用的参数进行封装传递至指定的原生页面
     * context 上下文
     * type TYPE_LOGIN:使用scheme模式进行跳转，直接跳转原生APP的界面(连接格式为：drasazo://)
     */
    fun openLink(context: Context, type: Int, linkUrl: String) {
        // The number and the argument and type arrays are passed to the proxy exactly as given;
        // changeQuickRedirect below is the field it receives.
        val hookChecker = PatchProxy.proxy(arrayOf<Any>(context, Integer.valueOf(type), linkUrl), this, changeQuickRedirect, false, 10692, arrayOf<Class<*>>(Context::class.java, Int::class.java, String::class.java), Void.TYPE)
        if (hookChecker.isSupported) {
            return
        }
        // Only TYPE_LOGIN takes the scheme path; every other type value goes to openUrl.
        if (TYPE_LOGIN == type) {
            //scheme跳转模式，直接跳转原生APP界面，此跳转需要提前判断登录状态
            //先判断当前是否存在用户信息从而决定是否需要跳至登录界面
            if (!UserManager.isPhoneLogin()) {
                //直接跳转到登录界面，不需要带参数跳转
                RouterHelper.openRoute(context, "juvenile.dedao.passport", "/passport/v2/login")
                // Without a phone login the link itself is dropped, and nothing is queued to run
                // after login.
                return
            }
            var uri: Uri = Uri.parse(linkUrl);
            // The scheme must equal "drasazo" exactly, with case counting; any other scheme is
            // only logged.
            if (uri.scheme != null && uri.scheme!!.equals("drasazo")) {
                var path = uri.encodedPath;
                if (!TextUtils.isEmpty(path)) {
                    // The bundle stays null when the link has no query, and that null is handed to
                    // openRouteWithBundle.
                    var bundle: Bundle? = null
                    if (!uri.queryParameterNames.isEmpty()) {
                        bundle = Bundle()
                        for (key in uri.queryParameterNames) {
                            if ("params_url" == key) {
                                //此参数需要增加指定的参数项
                                var url: String? =Uri.decode(uri.getQueryParameter(key)) ?: ""
                                //用户信息只附带给应用自己的域名，其他地址原样打开
                                val env = AppDelegate.getAppEnv()
                                val host = Uri.parse(url).host
                                // Hosts are compared ignoring case against the hosts of the three
                                // environment base URLs; a URL with no host is passed on
                                // unchanged.
                                if (host == null || listOf(env.baseUrl, env.h5BaseUrl, env.liveBaseUrl).none { host.equals(Uri.parse(it).host, true) }) {
                                    bundle.putString(key, url)
                                    continue
                                }
                                val buffer: StringBuffer = StringBuffer(url)
                                if (buffer.contains('?', true)) {
                                    buffer.append("&userId=").append(UserManager.getCurrentPid())
                                } else {
                                    buffer.append("?userId=").append(UserManager.getCurrentPid())
                                }
                                // appUserAppAgent is model, SDK level, release and brand joined by
                                // "_" and URL-encoded, so "Pixel 7_34_14_google" becomes
                                // "Pixel+7_34_14_google".
                                buffer.append("&deviceType=").append("1")
                                    .append("&device=").append(DeviceUtils.getAndroidID())
                                    .append("&token=").append(UserManager.getAccessToken())
                                    .append("&appUserAppAgent=")
                                    .append(URLEncoder.encode(Build.MODEL + "_"
                                        + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE
                                        + "_" + Build.BRAND, "utf-8")
                                ).append("&appVersion=").append(AppUtils.getAppVersionName())
                                    .append("&appChannel=").append(AppDelegate.getAppEnv().channel)

                                bundle.putString(key, buffer.toString())
                            } else {
                                // getQueryParameter gives the decoded first value of a key, and
                                // the + "" turns a null into the text "null".
                                bundle.putString(key, uri.getQueryParameter(key) + "");
                            }
                        }
                    }
                    RouterHelper.openRouteWithBundle(context, uri.host, path, bundle)
                } else {
                    Logger.e("   path must not null    ")
                }
            } else {
                Logger.e("scheme is error : " + uri.scheme + "   url---->" + linkUrl);
            }
        } else {
            //直接跳转
            RouterHelper.openUrl(context, linkUrl)
        }
    }


    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
