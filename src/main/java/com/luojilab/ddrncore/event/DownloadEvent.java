package com.luojilab.ddrncore.event;

import android.content.Context;

import com.luojilab.ddrncore.entity.PackageDataBean;

import java.io.File;

/** A package file finished downloading (as downloadedFile); it is to be kept as targetFile and installed. */
public class DownloadEvent {

    public final Context context;
    public final File downloadedFile;
    public final PackageDataBean packageData;
    /**
     * This may be the same file as downloadedFile. Otherwise install() deletes any existing
     * targetFile and renames the download onto it.
     */
    public final File targetFile;

    public DownloadEvent(Context context, File downloadedFile, PackageDataBean packageData, File targetFile) {
        this.context = context;
        this.downloadedFile = downloadedFile;
        this.packageData = packageData;
        this.targetFile = targetFile;
    }
}
