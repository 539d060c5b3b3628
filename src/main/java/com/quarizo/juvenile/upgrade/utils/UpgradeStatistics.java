/*
 * Builds analytics events for the upgrade dialog and passes each one to a caller-supplied
 * StatisticsCallback. Each method first lets the Robust patch hook take over. Then, only when the
 * callback is non-null, it fills a fresh map with event_type, name, page_name and module_name and
 * calls statistics once. All four methods use the same page_name and module_name values, meaning
 * upgrade dialog and dialog, and differ only in event_type and in name, the element the event
 * refers to.
 */
package com.quarizo.juvenile.upgrade.utils;

import com.quarizo.juvenile.upgrade.StatisticsCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class UpgradeStatistics {

    /**
     * Robust patch hook; when it supports a call, the method returns at once and reports nothing
     * itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackDialogShow(StatisticsCallback statisticsCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statisticsCallback}, null, changeQuickRedirect, true, 8952, new Class[]{StatisticsCallback.class}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        // A null callback makes the call a no-op, so tracking is optional for callers.
        if (statisticsCallback != null){
            // Each call builds a new map, so a map the callback keeps is not changed by later
            // events.
            Map<String, String> map = new HashMap<>();
            map.put("event_type", "show");
            map.put("name", "升级弹窗");
            map.put("page_name", "升级弹窗");
            map.put("module_name", "弹窗");
            statisticsCallback.statistics(map);
        }
    }

    /**
     * Same shape as the show event, but event_type is click and name marks the install button.
     */
    public static void trackInstallClick(StatisticsCallback statisticsCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statisticsCallback}, null, changeQuickRedirect, true, 8953, new Class[]{StatisticsCallback.class}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        if (statisticsCallback != null){
            Map<String, String> map = new HashMap<>();
            map.put("event_type", "click");
            map.put("name", "安装");
            map.put("page_name", "升级弹窗");
            map.put("module_name", "弹窗");
            statisticsCallback.statistics(map);
        }
    }

    /**
     * Click event whose name marks the close button.
     */
    public static void trackCloseClick(StatisticsCallback statisticsCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statisticsCallback}, null, changeQuickRedirect, true, 8954, new Class[]{StatisticsCallback.class}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        if (statisticsCallback != null){
            Map<String, String> map = new HashMap<>();
            map.put("event_type", "click");
            map.put("name", "关闭");
            map.put("page_name", "升级弹窗");
            map.put("module_name", "弹窗");
            statisticsCallback.statistics(map);
        }
    }

    /**
     * Click event whose name marks the upgrade button.
     */
    public static void trackUpgradeClick(StatisticsCallback statisticsCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{statisticsCallback}, null, changeQuickRedirect, true, 8955, new Class[]{StatisticsCallback.class}, Void.TYPE);
        if(proxyResult.isSupported){
            return;
        }
        if (statisticsCallback != null){
            Map<String, String> map = new HashMap<>();
            map.put("event_type", "click");
            map.put("name", "升级");
            map.put("page_name", "升级弹窗");
            map.put("module_name", "弹窗");
            statisticsCallback.statistics(map);
        }
    }

}
