/*
 * Static helpers for the in-app upgrade flow: naming a downloaded package file, checking it
 * against an expected MD5, building and launching the system install screen, reading the running
 * app's version, name and icon, and choosing a cache directory. Every method first offers its call
 * to PatchProxy with changeQuickRedirect. When the returned result reports isSupported, that
 * result is returned and the method's own body is skipped. The version and name helpers go through
 * getPackageInfo for the app's own package, and installApk starts the intent that
 * createInstallIntent builds.
 */
package com.quarizo.juvenile.upgrade.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;

public class UpgradeAppUtils {

    /**
     * Patch hook shared by every method of this class and passed to each PatchProxy.proxy call
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static String getFileName(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 8928, new Class[]{String.class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        // Takes the text after the last slash; for example "files/dl/app-2.apk" gives "app-2.apk",
        // while "files/dl/latest?v=3" does not end with .apk and becomes "temp.apk". A string with
        // no slash is used whole, since lastIndexOf returns -1 and the substring then starts at 0.
        // A null url throws NullPointerException here.
        String pathName = url.substring(url.lastIndexOf("/") + 1, url.length());
        if (!pathName.endsWith(".apk"))
            pathName = "temp.apk";
        return pathName;
    }

    /**
     * 检查文件md5值
     */
    public static boolean verifyFileMd5(File file, String newMd5) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, newMd5}, null, changeQuickRedirect, true, 8929, new Class[]{File.class, String.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean)proxyResult.result;
        }
        // A null file, a file that does not exist, or a null or empty expected hash fails the
        // check before any hashing is done.
        if (file == null || TextUtils.isEmpty(newMd5) || !file.exists()) {
            return false;
        }
        String oldMd5 = FileMd5Utils.getFileMd5(file);
        // Case is ignored, so hex digests that differ only in letter case, such as "AB12" and
        // "ab12", still match.
        return oldMd5.equalsIgnoreCase(newMd5);
    }

    /**
     * 安装应用
     */
    public static boolean installApk(Context context, File newFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, newFile}, null, changeQuickRedirect, true, 8930, new Class[]{Context.class, File.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return (Boolean)proxyResult.result;
        }
        try {
            Intent intent = createInstallIntent(context, newFile);
            // The intent is started only when some activity can handle it, so a device with no
            // matching installer does not throw ActivityNotFoundException from startActivity.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
            if (activities.size() > 0)
                context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception thrown while querying or starting the intent is logged and turns into
            // false.
            AppUpgradeLog.error("AppUpgrade", "install app error. " + e.getMessage());
            return false;
        }

    }

    /**
     * 创建一个安装应用的Intent
     */
    public static Intent createInstallIntent(Context context, File newFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, newFile}, null, changeQuickRedirect, true, 8931, new Class[]{Context.class, File.class}, Intent.class);
        if(proxyResult.isSupported){
            return (Intent)proxyResult.result;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", newFile), "application/vnd.android.package-archive");
            } else {
                // Older versions accept a plain file Uri pointing straight at the package.
                intent.setDataAndType(Uri.fromFile(newFile), "application/vnd.android.package-archive");
            }
            return intent;
        } catch (Exception e) {
            // A failure here, such as getUriForFile rejecting a file outside the provider's
            // configured paths, is logged and yields null.
            AppUpgradeLog.error("AppUpgrade", "install app error. " + e
                    .getMessage());
            return null;
        }
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8932, new Class[]{Context.class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        PackageInfo info = getPackageInfo(context);
        // Empty string when the package lookup failed.
        return info != null ? info.versionName : "";
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8933, new Class[]{Context.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return (Integer)proxyResult.result;
        }
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup failed.
        return info != null ? info.versionCode : 0;
    }

    /**
     * 获取当前APP的PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8934, new Class[]{Context.class}, PackageInfo.class);
        if(proxyResult.isSupported){
            return (PackageInfo)proxyResult.result;
        }
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 asks only for the basic package fields, which already include versionName,
            // versionCode and applicationInfo.
            return manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On NameNotFoundException the trace is printed and null returned; getVersionName,
            // getVersionCode and getAppName turn that null into "", 0 and "" respectively.
            return null;
        }
    }

    /**
     * 获取APP名称
     */
    public static String getAppName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8936, new Class[]{Context.class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        PackageInfo packageInfo = getPackageInfo(context);
        // loadLabel resolves the application's label through the PackageManager; toString flattens
        // any styled text.
        return packageInfo != null ? packageInfo.applicationInfo.loadLabel(context.getPackageManager())
                .toString() : "";
    }

    /**
     * 获取APP图标
     */
    public static Drawable getAppIcon(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8937, new Class[]{Context.class}, Drawable.class);
        if(proxyResult.isSupported){
            return (Drawable)proxyResult.result;
        }
        try {
            PackageManager pm = context.getPackageManager();
            String packName = context.getPackageName();
            // The app's own icon; null is returned only when this lookup throws
            // NameNotFoundException.
            return pm.getApplicationIcon(packName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drawable 转换成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 8938, new Class[]{Drawable.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap)proxyResult.result;
        }
        // The bitmap takes the drawable's intrinsic size, so a drawable without one, which reports
        // -1, makes createBitmap throw because width and height must be positive. Non-opaque
        // drawables get ARGB_8888 to keep alpha; opaque ones get RGB_565 at 2 bytes per pixel
        // instead of 4. For a 96x96 icon that is 18,432 bytes instead of 36,864.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before draw because a drawable paints only inside its current bounds,
        // which may otherwise be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static String getCacheDirPath(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8943, new Class[]{Context.class}, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        String cachePath = "";
        AppUpgradeLog.error("AppUpgrade", "");
        // External cache is chosen when external storage is mounted or is built in rather than
        // removable; otherwise the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            try {
                // getExternalCacheDir can return null when the storage is unavailable; the
                // resulting NullPointerException is caught and the path stays empty.
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no external cache path, the public Downloads directory is used instead.
            if (TextUtils.isEmpty(cachePath))
                cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            // Internal cache directory, private to the app.
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

}
