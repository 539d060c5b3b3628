package com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener;

import java.io.File;

/**
 * Progress of one download task (taskId is the handle Downloader.startDownload gave).
 */
public interface DownloadListener {

    /**
     * Every call for one task carries the same taskId, so one listener can follow several tasks.
     */
    void onDownloadStart(long taskId);

    /** progress in percent; fileCount bytes written so far of contentLength. */
    void onDownloading(long taskId, int progress, long fileCount, long contentLength);

    void onDownloadFinish(long taskId, File file);

    void onDownloadStopped(long taskId);

    void onDownloadError(long taskId, Exception e);
}
