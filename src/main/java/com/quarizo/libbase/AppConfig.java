package com.quarizo.libbase;

import android.os.Environment;

/**
 * Process-wide settings held in static fields; both flags start off.
 */
public class AppConfig {


    public static class DebugFlags {

        public static boolean debug = false;
    }

    public static class DebugSettings {

        public static boolean enabled = false;
    }

    /**
     * The paths are built once, when StoragePaths is first loaded, from the external storage
     * directory at that moment.
     */
    public static class StoragePaths {

        /**
         * 存储卡的根文件夹
         */
        private static final String rootDir = Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + "/.luojilab_player/";

        /**
         * 存放 apk 的文件夹
         */
        public static final String apkDir = rootDir + "apk/";

    }

    /**
     * Release-only behaviour; off until the main screen turns it off again after start.
     */
    public static class ReleaseSettings {

        public static boolean enabled = false;
    }

    /**
     * Device facts the requests carry; the IMEI stays empty unless the app was allowed to read it.
     */
    public static class DeviceInfo {

        public static String imei = "";
    }

    public static class TextHolder {
        public static String value = "";
    }
}
