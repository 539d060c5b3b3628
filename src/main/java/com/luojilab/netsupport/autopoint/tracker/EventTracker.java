/*
 * Turns named events into URL-encoded query strings and hands them to the configured LogEngine.
 * Each call builds fresh common fields: network type, user and session ids, time, screen size and
 * mac. ParamMerger combines these with the caller's params, and each non-null entry is encoded as
 * a key=value pair. Both entry points do nothing when no LogEngine is configured.
 */
package com.luojilab.netsupport.autopoint.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.luojilab.baselibrary.utils.ScreenUtils;
import com.luojilab.netsupport.autopoint.library.config.AutoPointConfig;
import com.luojilab.netsupport.autopoint.library.fun.LogEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private static volatile EventTracker instance =
            new EventTracker();

    private EventTracker() {
    }

    public static void logEvent(String event, Map<String, Object> params) {
        LogEngine logEngine = AutoPointConfig.getInstance().getLogEngine();
        if (logEngine == null) return;
        logEngine.saveLog(buildQuery(buildParams(event, params)));
    }

    /**
     * Same pipeline as logEvent, but the string goes to saveInstantLog instead of saveLog.
     */
    public static void logInstantEvent(String event, Map<String, Object> params) {
        LogEngine logEngine = AutoPointConfig.getInstance().getLogEngine();
        if (logEngine == null) return;
        logEngine.saveInstantLog(buildQuery(buildParams(event, params)));
    }

    private static Map<String, Object> buildParams(String event, Map<String, Object> params) {
        Context mContext = AutoPointConfig.getInstance().getContext();
        // 网络类型
        String netWorkType = "other";
        // Any exception, such as from a null context, is printed and leaves the type as "other". A
        // connection that is neither Wi-Fi nor mobile also stays "other".
        try {
            ConnectivityManager conn = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null) {
                netWorkType = "off";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Every mobile connection is reported as "3G" whatever its generation.
                netWorkType = "3G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 分辨率
        String width = Integer.toString(ScreenUtils.getScreenWidth(mContext));
        String height = Integer.toString(ScreenUtils.getScreenHeight(mContext));
        String imei = AutoPointConfig.getInstance().getUid();
        String seid = AutoPointConfig.getInstance().getSeid();

        // Not null here, because both callers return early when the engine is missing.
        String currentTime = AutoPointConfig.getInstance().getLogEngine().getCurrentTime();
        // For example, a width of 1080 and a height of 1920 give "1080*1920".
        String screen = width + "*" + height;
        String mac = AutoPointConfig.getInstance().getMac();

        Map<String, Object> mergeParam = new HashMap<>();
        mergeParam.put("ev", event);
        mergeParam.put("net", netWorkType);
        mergeParam.put("uid", imei);
        mergeParam.put("seid", seid);
        mergeParam.put("t", currentTime);
        mergeParam.put("scr", screen);
        mergeParam.put("mac", mac);

        return ParamMerger.merge(params, mergeParam);
    }

    /**
     * Keys are not encoded, and their order follows the map's iteration order. For example,
     * {ev=click, net=wifi} can become ev=click&net=wifi or net=wifi&ev=click.
     */
    private static String buildQuery(Map<String, Object> mergeParam) {
        StringBuilder script = new StringBuilder();
        for (String key : mergeParam.keySet()) {
            try {
                Object value = mergeParam.get(key);
                if (value == null) continue;
                // Values are encoded as UTF-8, so a space becomes "+". For example, "a b" is
                // written as a+b.
                script.append(String.format("&%s=%s", key, URLEncoder.encode(value.toString(), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // delete first "&"
        if (script.length() > 0) script.deleteCharAt(0);
        // An empty map, or one whose values are all null, gives an empty string.
        return script.toString();
    }


}
