/*
 * Detects the vendor ROM by checking the EMUI and then the MIUI system properties, then Flyme in
 * the build display string, then the manufacturer name. PushCenter uses the result to pick Huawei
 * push on EMUI.
 */
package com.luojilab.netsupport.push.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs: "EMUI" (Huawei), "MIUI" (Xiaomi), "FLYME" (Meizu) or ""
 * for any other. Read from the vendor's system properties, else from the manufacturer.
 */
public class RomUtil {

    private RomUtil() {
    }

    public static String getRomName() {
        if (!TextUtils.isEmpty(systemProperty("ro.build.version.emui"))) {
            return "EMUI";
        }
        if (!TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"))) {
            return "MIUI";
        }
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase().contains("flyme")) {
            return "FLYME";
        }
        // Fallback for phones whose properties are unreadable; e.g. manufacturer "HONOR"
        // lowercases to "honor" and yields "EMUI".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return "EMUI";
        }
        if (manufacturer.contains("xiaomi")) {
            return "MIUI";
        }
        return "";
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure or missing value yields "", and detection falls through to the Build fields.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
