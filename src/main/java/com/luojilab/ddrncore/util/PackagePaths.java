package com.luojilab.ddrncore.util;

import android.content.Context;

import java.io.File;

/**
 * Where bundle packages live: embedded ones in assets under rn/<appId>/<channelId>, downloaded ones
 * under files/rn/<appId>/<channelId>/package, download caches under cache/rn/<appId>/<channelId>/.
 */
public class PackagePaths {

    /**
     * A relative asset path: appId "a" and channelId "c" give "rn/a/c" on Android.
     */
    public static String getEmbeddedPackageDir(Context context, String appId, String channelId) {
        return "rn" + File.separator + appId + File.separator + channelId;
    }

    /**
     * Holds "package", the installed files, and "staging", used while a package is installed. For
     * example files/rn/a/c.
     */
    public static File getPackageRoot(Context context, String appId, String channelId) {
        return new File(new File(new File(context.getFilesDir(), "rn"), appId), channelId);
    }

    /** The installed package dir, or null when none is installed. */
    public static String getPackageDir(Context context, String appId, String channelId) {
        // Also null when a plain file sits at that path.
        File dir = new File(getPackageRoot(context, appId, channelId), "package");
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }

    /** The installed package dir, created if missing. */
    public static File getOrCreatePackageDir(Context context, String appId, String channelId) {
        // Whether mkdirs succeeded is not checked, so the returned dir may still be missing.
        File dir = new File(getPackageRoot(context, appId, channelId), "package");
        dir.mkdirs();
        return dir;
    }

    /** A file of the installed package, or null when it does not exist. */
    public static File getPackageFile(Context context, String appId, String channelId, String name) {
        String dir = getPackageDir(context, appId, channelId);
        if (dir == null) {
            return null;
        }
        File f = new File(dir, name);
        // A directory with that name is returned as well.
        return f.exists() ? f : null;
    }

    public static String getPatchCacheDir(Context context, String appId, String channelId) {
        return mk(new File(cacheRoot(context, appId, channelId), "patch"));
    }

    /**
     * Each stamp gets its own directory, e.g. cache/rn/a/c/full/<stamp>. It is created on every
     * call, and the path is returned even if creation failed.
     */
    public static String getFullCacheDir(Context context, String appId, String channelId, String stamp) {
        return mk(new File(new File(cacheRoot(context, appId, channelId), "full"), stamp));
    }

    private static File cacheRoot(Context context, String appId, String channelId) {
        return new File(new File(new File(context.getCacheDir(), "rn"), appId), channelId);
    }

    private static String mk(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
