/*
 * Reads the JSON that describes a package, either from the app's bundled assets or from the
 * downloaded package folder, and also reads the update.json stored for an app and channel. Each
 * loader finds its location through PackagePaths, reads the whole file as UTF-8 and parses it with
 * ErrorReporter.fromJson. A missing path, a missing file or a caught exception gives null rather
 * than a throw. The two info loaders pair the parsed PackageInfoBean with the folder it came from
 * and mark whether it is the bundled copy.
 */
package com.luojilab.ddrncore.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.luojilab.ddrncore.entity.PackageInfoBean;
import com.luojilab.ddrncore.entity.UpdateDataBean;
import com.luojilab.ddrncore.util.ErrorReporter;
import com.luojilab.ddrncore.util.PackagePaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;

public class PackageInfoLoader {

    /**
     * The returned folder is an asset-relative path, not a filesystem path, since info.json is
     * opened through AssetManager.
     */
    @Nullable
    public static Pair<PackageInfoBean, String> loadEmbeddedPackageInfo(@NonNull Context context,
                                                                        @NonNull String appId, @NonNull String channelId) {

        // Null arguments throw NullPointerException here; only failures after these checks become
        // a null result.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        InputStreamReader isr = null;
        String infoJSON;
        try {
            String packageDirPath = PackagePaths.getEmbeddedPackageDir(context, appId, channelId);

            String fullPath = packageDirPath + File.separator +
                    "info.json";

            // A missing asset throws here, lands in the catch, and the method returns null.
            InputStream istr = context.getAssets().open(fullPath);
            BufferedInputStream bis = new BufferedInputStream(istr);

            isr = new InputStreamReader(bis, Charsets.UTF_8);

            infoJSON = com.google.common.io.CharStreams.toString(isr);
            PackageInfoBean info = ErrorReporter.fromJson(infoJSON, PackageInfoBean.class);
            // This flag lets callers tell the bundled copy from a downloaded one.
            info.setEmbedPackageInfo(true);

            return Pair.create(info, packageDirPath);


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing the reader also closes the buffered and asset streams it wraps; if opening
            // failed, isr is still null, and closeQuietly ignores null.
            IOUtils.closeQuietly(isr);
        }

        return null;
    }

    @Nullable
    public static Pair<PackageInfoBean, String> loadDownloadedPackageInfo(@NonNull Context context,
                                                                          @NonNull String appId, @NonNull String channelId) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        String packageDirPath = PackagePaths.getPackageDir(context, appId, channelId);
        // A null folder means nothing has been downloaded to read, so null is returned without
        // touching the disk.
        if (null == packageDirPath) {
            return null;
        }

        File packageInfoFile = new File(packageDirPath, "info.json");
        // Checked up front so a package folder without info.json returns null quietly instead of
        // through an exception.
        if (!packageInfoFile.exists()) {
            return null;
        }

        String infoJSON;
        InputStreamReader isr = null;

        try {
            FileInputStream fis = new FileInputStream(packageInfoFile);

            BufferedInputStream bis = new BufferedInputStream(fis);
            isr = new InputStreamReader(bis, Charsets.UTF_8);

            infoJSON = com.google.common.io.CharStreams.toString(isr);
            PackageInfoBean packageInfo = ErrorReporter.fromJson(infoJSON, PackageInfoBean.class);
            // Marked as downloaded, the opposite of the flag set in loadEmbeddedPackageInfo.
            packageInfo.setEmbedPackageInfo(false);


            return Pair.create(packageInfo, packageDirPath);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(isr);
        }



        return null;
    }

    @Nullable
    public static UpdateDataBean loadUpdateData(@NonNull Context context,
                                                @NonNull String appId, @NonNull String channelId) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        // There is no exists() check here, unlike the info loader, so a missing update.json
        // surfaces as a FileNotFoundException in the catch and also gives null.
        File updateDataFile = PackagePaths.getPackageFile(context, appId, channelId, "update.json");
        if (null == updateDataFile) {
            return null;
        }

        InputStreamReader isr = null;
        String updateDataJSON;
        try {

            FileInputStream fis = new FileInputStream(updateDataFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            isr = new InputStreamReader(bis, Charsets.UTF_8);

            updateDataJSON = com.google.common.io.CharStreams.toString(isr);
            // The parsed bean is returned as is; no flag is set on it.
            UpdateDataBean updateData = ErrorReporter.fromJson(updateDataJSON, UpdateDataBean.class);

            return updateData;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IOUtils.closeQuietly(isr);
        }

        return null;
    }
}
