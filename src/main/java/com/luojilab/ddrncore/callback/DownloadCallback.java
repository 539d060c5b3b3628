package com.luojilab.ddrncore.callback;

import java.io.File;

import org.xutils.common.Callback;

/** Base of a package file download: subclasses get the finished file in onComplete. */
public abstract class DownloadCallback implements Callback.ProgressCallback<Object> {

    public abstract void onComplete(File file);

    /**
     * These defaults do nothing. The xUtils onSuccess and onError stay for subclasses to
     * implement.
     */
    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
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
}
