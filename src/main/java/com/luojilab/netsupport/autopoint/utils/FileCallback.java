/*
 * Download callback for xUtils that passes a successful result to handleFile, an empty hook meant
 * for subclasses in this package, since the constructor is package-private. Every other progress
 * event is ignored.
 */
package com.luojilab.netsupport.autopoint.utils;

import java.io.File;

import org.xutils.common.Callback;

public class FileCallback implements Callback.ProgressCallback {
    FileCallback() {
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    /**
     * The result is cast to File, so any other result type throws ClassCastException here.
     */
    @Override
    public void onSuccess(Object result) {
        this.handleFile((File) result);
    }

    public void handleFile(File result){}

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
