/*
 * Sets up the push SDK: initPush fills the shared PushSdkConfig, installs the notification icon
 * and click handler on PushCenter, bridges libpush taps to that same handler, and only then starts
 * the vendor strategy. The vendor id from the cached configuration and the ROM name give the
 * integer handed to the config. The build variant picks both debug logging and the key string.
 */
package com.quarizo.juvenile.push;

import android.content.Context;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.google.gson.JsonElement;
import com.drasazo.creator.AppDelegate;
import com.luojilab.baselibrary.utils.LogUtils;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.util.RomUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PushInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initPush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8780, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Debug logging is only switched on for dev build variants; nothing here switches it off.
        if (AppDelegate.getEnvironment().isDevBuildVariants()) {
            LogUtils.setDebug(true);
        }
        int timeout = getPushVendorType(context);
        PushSdkConfig.getInstance().setContext(context).setHttpClient(ServiceFactory.getHttpClient(true, false)).setAppId(ApiConfig.baseUrl).setDeviceToken(UserManager.instance.getCurrentPid()).setPackageName(getPushAppKey()).setXiaomiAppId("YOUR_XIAOMI_APP_ID").setXiaomiAppKey("YOUR_XIAOMI_APP_KEY")
                .setTimeout(timeout).setAppKey(ApiConfig.tokenPath).setAppSecret(ApiConfig.pushSwitchPath).setDebug(AppDelegate.getEnvironment().isDevBuildVariants()).setPassThroughHandler((s, element) -> {
            return passThrough(s, element);
        });
        PushCenter pushCenter = PushCenter.getInstance();
        pushCenter.setNotificationIcon(R.mipmap.ic_launcher);
        pushCenter.setOnNotificationClickListener(new PushClickHandler(context));
        // Xiaomi's receiver (com.quarizo.libpush) hands its taps to the push module's config.
        com.quarizo.libpush.PushManager.getConfig().setClickListener(new MiPushClickAdapter(pushCenter.getOnNotificationClickListener()));
        pushCenter.getStrategy().init(context);
    }

    private static int getPushVendorType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8781, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        String pushId = ManagerRegistry.INSTANCE.getCachedConfig(context).getVendorId();
        String platform = RomUtil.getRomName();
        // Mapping by vendor id: "0" gives 2; "3" gives 1 on EMUI, 2 on MIUI (case-insensitive),
        // and otherwise falls through to "2"; "2" gives 4; "4" gives 1; "1" and any other id give
        // 0. For example, id "3" with any other ROM name returns 4.
        switch (pushId) {
            case "0":
                break;
            case "3":
                // 华为
                if ("EMUI".equalsIgnoreCase(platform)) {
                    return 1;
                }
                if ("miui".equalsIgnoreCase(platform)) {
                    // break leaves the switch, so MIUI ends at the final return 2, the same result
                    // as id "0".
                    break;
                }
                // 其他系统按 "2" 处理
            case "2":
                return 4;
            case "4":
                return 1;
            case "1":
            default:
                return 0;
        }
        return 2;
    }

    /**
     * 获取推送使用的应用标识
     *
     * @return p_drasazo--->生产环境
     * t_drasazo--->测试环境
     */
    private static String getPushAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8782, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AppDelegate.getEnvironment().isDevBuildVariants() ? "t_drasazo" : "p_drasazo";
    }

    /**
     * Returns the pass-through payload unchanged; the handler registered in initPush forwards
     * every such message here.
     */
    private static JsonElement passThrough(String source, JsonElement jsonElement) {
        return jsonElement;
    }
}
