/*
 * Resolves base URLs for test environments by reflectively calling a static getter on a dev-tools
 * storage class, and registers a receiver that logs the user out and ends the process when an
 * environment-switch broadcast arrives. Each URL getter uses two fallbacks: one default when the
 * getter returns an empty or null string, and another when the class or method cannot be reached
 * or the call fails. Every method first asks PatchProxy whether the redirect handles the call; if
 * it does, that result is returned and the body is skipped. The receiver only exists after
 * registerEnvSwitchReceiver has been called with the Application.
 */
package com.quarizo.libbase.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.libbase.usercenter.UserManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class DevToolHelper {
    /**
     * Redirect consulted by every PatchProxy.proxy call in the outer class; the nested receiver
     * keeps its own separate field.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static void registerEnvSwitchReceiver(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, null, patchRedirect, true, 10685,
                new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter("com.quarizo.env.switch");
        // Each call creates and registers a fresh receiver, so registering twice leaves two
        // receivers listening for the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the receiver is flagged not exported, so broadcasts from other
            // apps do not reach it.
            app.registerReceiver(new EnvSwitchReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // 低版本没有 RECEIVER_NOT_EXPORTED，只收持有本应用签名级权限的发送者的广播
            app.registerReceiver(new EnvSwitchReceiver(), intentFilter, app.getPackageName() + ".permission.ENV_SWITCH", null);
        }
    }

    /**
     * Returns, in order of preference: the storage getter's value, a test default when that value
     * is empty or null (with a toast), or a second default when lookup, invocation or the String
     * cast throws. For example, a storage value of "" shows the toast and returns the first
     * default, while a build without the storage class hits ClassNotFoundException and returns the
     * second.
     */
    public static String getTestBaseUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10686,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = "";
        try {
            // The class is looked up by name at runtime, so this compiles without a dependency on
            // it; if it is absent, the catch branch supplies the URL.
            Class classType = Class.forName("com.quarizo.dev.util.DeDaoTestEnvirLocalStorage");
            //1、获得 Method 对象
            Method method = classType.getDeclaredMethod("getTestBaseUrl", Context.class);
            // Passing null as the receiver requires the target to be static; an instance method
            // would throw here and fall into the catch.
            baseUrl = (String) method.invoke(null, context);
            if (TextUtils.isEmpty(baseUrl)) {
                ToastUtil.showMessage("use default url.");
                baseUrl = "http://test1-1.service.example/";
            }
            Log.e("DevToolHelper", "BaseUrl = " + baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DevToolHelper", "get test url error.");
            baseUrl = "https://gateway.service.example/";
        }
        return baseUrl;
    }

    /**
     * Same lookup-and-fallback sequence as getTestBaseUrl, but it reads the live getter and has
     * its own pair of defaults.
     */
    public static String getTestLiveBaseUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10687,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = "";
        try {
            Class classType = Class.forName("com.quarizo.dev.util.DeDaoTestEnvirLocalStorage");
            //1、获得 Method 对象
            Method method = classType.getDeclaredMethod("getTestLiveBaseUrl", Context.class);
            baseUrl = (String) method.invoke(null, context);
            if (TextUtils.isEmpty(baseUrl)) {
                ToastUtils.showLong("use default url.");//use default url.
                baseUrl = "http://course-dev.service.example/";
            }
            Log.e("DevToolHelper", "BaseUrl = " + baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DevToolHelper", "get test url error.");
            baseUrl = "https://course.service.example/";
        }
        return baseUrl;
    }

    /**
     * Same sequence for the live-signal getter, again with its own pair of defaults.
     */
    public static String getTestLiveSignalBaseUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10688,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = "";
        try {
            Class classType = Class.forName("com.quarizo.dev.util.DeDaoTestEnvirLocalStorage");
            //1、获得 Method 对象
            Method method = classType.getDeclaredMethod("getTestLiveSignalBaseUrl", Context.class);
            baseUrl = (String) method.invoke(null, context);
            if (TextUtils.isEmpty(baseUrl)) {
                ToastUtils.showLong("use default url.");//use default url.
                baseUrl = "http://live-dev.service.example/";
            }
            Log.e("DevToolHelper", "BaseUrl = " + baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DevToolHelper", "get test url error.");
            baseUrl = "https://live.service.example/";
        }
        return baseUrl;
    }

    /**
     * Same sequence for the H5 getter, again with its own pair of defaults.
     */
    public static String getTestH5BaseUrl(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10689,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = "";
        try {
            Class classType = Class.forName("com.quarizo.dev.util.DeDaoTestEnvirLocalStorage");
            //1、获得 Method 对象
            Method method = classType.getDeclaredMethod("getTestH5BaseUrl", Context.class);
            baseUrl = (String) method.invoke(null, context);
            if (TextUtils.isEmpty(baseUrl)) {
                ToastUtils.showLong("use default url.");//use default url.
                baseUrl = "http://test1-3.service.example/";
            }
            Log.e("DevToolHelper", "BaseUrl = " + baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DevToolHelper", "get test url error.");
            baseUrl = "https://share.service.example/";
        }
        return baseUrl;
    }

    public static class EnvSwitchReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Package-private, so code in other packages cannot construct this receiver.
         */
        EnvSwitchReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 10691,
                    new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any matching broadcast triggers the exit; the intent's extras and data are not read.
            exitProcess(context);
        }
    }

    private static void exitProcess(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10690,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logout must run before killProcess, because nothing after killing the current process
        // executes.
        UserManager.instance.logout();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
