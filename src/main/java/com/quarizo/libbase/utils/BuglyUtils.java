/*
 * Sets up Bugly crash reporting with device, channel, version and user details, and keeps its
 * foreground flag and user tag in step with the app. initCrashReport builds a UserStrategy, marks
 * the app foreground, sets the user tag, attaches user data, and only then starts Bugly with a
 * debug or release app id. getProcessName reads /proc so only the main process is set to upload
 * reports. Every method first offers its call to PatchProxy and returns early when the proxy
 * reports it as supported.
 */
package com.quarizo.libbase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.quarizo.libbase.statistics.reporter.StatisticsReporter;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.model.IGCUserBean;
import com.google.gson.Gson;
import com.alvavan.lib_identity.DeviceIdentity;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class BuglyUtils {
    /**
     * Shared by all static methods here and passed to each PatchProxy.proxy call. When the result
     * is supported, the method returns at once, giving the proxy's result where it returns a
     * value.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static String userTag = "";

    public static void initCrashReport(Context context,String channel) {
        if (PatchProxy.proxy(new Object[]{context, channel}, null, patchRedirect, true, 10592,
                new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String pkgName = context.getPackageName();
        int pid = android.os.Process.myPid();
        // Null when /proc cannot be read. That case is treated like the main process below.
        String processName = getProcessName(pid);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setDeviceID(DeviceIdentity.getDeviceId());
        strategy.setAppChannel(channel);
        strategy.setAppVersion(AppUtils.getAppVersionName());
        strategy.setAppPackageName(pkgName);
        // 设置是否为上报进程，分进程的应用可以通过这个接口区分前后台
        if (processName == null || processName.equals(pkgName)) {
            // A process named like pkgName followed by ":remote" gets false. The main process, or
            // an unknown name, gets true.
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }
        // Both run before Bugly is started, so the foreground flag and user tag are set through
        // CrashReport's static calls ahead of init.
        setAppForeground(context);
        updateUserId(context);
        IGCUserBean bean = UserManager.instance.getCurrentUser();
        Gson gson = new Gson();
        CrashReport.putUserData(context, "DeviceId", DeviceIdentity.getDeviceId());
        CrashReport.putUserData(context, "Channel", channel);
        CrashReport.putUserData(context, "visitorId", UserManager.getCurrentPid());
        // userInfo is only added for a non-null current user, serialized whole to JSON. DeviceId,
        // Channel and visitorId are always added.
        if (bean != null) {
            CrashReport.putUserData(context, "userInfo", gson.toJson(bean));
        }

        // The third initCrashReport argument is Bugly's debug flag. Dev builds on the matching
        // gateway use the debug id with it off, other dev builds turn it on, and release builds
        // use the release id with it off.
        if (AppDelegate.isDevBuild()) {
            if("http://gateway-sim.service.example/".equals(AppDelegate.getEnvironment().getBaseUrl())){
                Log.e("BuglyUtils","    使用 preapp  key_debug" );
                CrashReport.initCrashReport(context, "YOUR_BUGLY_DEBUG_APP_ID", false, strategy);
            }else{
                CrashReport.initCrashReport(context, "YOUR_BUGLY_DEBUG_APP_ID", true, strategy);
            }

        } else {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_RELEASE_APP_ID", false, strategy);
        }

        // Registered on the strategy after initCrashReport has already received it.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                    String errorMessage, String errorStack) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{new Integer(crashType), errorType, errorMessage, errorStack}, this,
                        patchRedirect, false, 10597, new Class[]{int.class, String.class, String.class, String.class},
                        Map.class);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                // An empty map adds no extra key-value data to the crash report.
                return new LinkedHashMap<String, String>();
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                    String errorMessage, String errorStack) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{new Integer(crashType), errorType, errorMessage, errorStack}, this,
                        patchRedirect, false, 10598,
                        new Class[]{int.class, String.class, String.class, String.class}, byte[].class);
                if (result.isSupported) {
                    return (byte[]) result.result;
                }
                // Falls back to a fixed UTF-8 byte string, or null if encoding throws.
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * Guests get "游客：" plus StatisticsReporter's user id, or the current pid when that id is
     * empty. Phone-logged-in users get "用户：" plus the pid. It is public, so callers may re-run it
     * when login state changes.
     */
    public static void updateUserId(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10593,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        String newUserTag;
        if (!UserManager.instance.isPhoneLogin()) {
            String pid = StatisticsReporter.getUserId();
            if (TextUtils.isEmpty(pid)) {
                pid = UserManager.getCurrentPid();
            }
            newUserTag = "游客：" + pid;
        } else {
            newUserTag = "用户：" + UserManager.getCurrentPid();
        }
        CrashReport.setUserId(newUserTag);
    }

    private static void setAppForeground(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10594,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        CrashReport.setIsAppForeground(context, true);
    }

    public static void setAppBackground(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10595,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The counterpart of setAppForeground; it clears the flag that init sets to true.
        CrashReport.setIsAppForeground(context, false);
    }

    private static String getProcessName(int pid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pid)}, null, patchRedirect, true, 10596,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        BufferedReader reader = null;
        try {
            // For pid 1234 this opens /proc/1234/cmdline. That file is NUL-separated with no
            // newline, so readLine returns it whole. trim then strips trailing NULs, since '\0' is
            // below space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure is only printed and falls through to return null. The finally block
            // still closes the reader.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
