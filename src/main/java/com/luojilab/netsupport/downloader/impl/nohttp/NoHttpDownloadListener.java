/*
 * Bridges NoHttp download callbacks for one task to the app's DownloadListener objects held in a
 * ListenerQueue. Every event goes to the queued listeners and is also saved in PendingEvents, so a
 * listener added later through addListener first receives the latest saved events. All state is
 * guarded by the listeners monitor. Finish and error hand the task back to NoHttpDownloader
 * through completeTask or failTask.
 */
package com.luojilab.netsupport.downloader.impl.nohttp;

import com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener.DownloadListener;
import com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener.ListenerQueue;
import com.yanzhenjie.nohttp.Headers;

import java.io.File;

public class NoHttpDownloadListener implements com.yanzhenjie.nohttp.download.DownloadListener {
    /**
     * Keeps at most one saved event per kind, and a newer event of the same kind overwrites the
     * older one, so a replay delivers only the latest progress. The lambdas read current when they
     * run, so they target whichever listener is being replayed to.
     */
    public static class PendingEvents {
        public DownloadListener current;
        public Runnable startEvent;
        public Runnable progressEvent;
        public Runnable finishEvent;
        public Runnable cancelEvent;
        public Runnable errorEvent;

        private PendingEvents() {
        }

        /**
         * Replays in a fixed order (start, progress, finish, cancel, error) and does nothing until
         * a target listener has been set.
         */
        public void dispatch() {
            if (current != null) {
                if (startEvent != null) startEvent.run();
                if (progressEvent != null) progressEvent.run();
                if (finishEvent != null) finishEvent.run();
                if (cancelEvent != null) cancelEvent.run();
                if (errorEvent != null) errorEvent.run();
            }
        }

        public void clear() {
            startEvent = null;
            progressEvent = null;
            finishEvent = null;
            cancelEvent = null;
            errorEvent = null;
        }
    }

    private PendingEvents pendingEvents = new PendingEvents();
    private ListenerQueue listeners = new ListenerQueue();
    private NoHttpDownloader downloader;

    //为了能获取到正确的progress,需要用整个文件大小去算。
    //所以这里在start的时候把整个文件的contentlength记下来，再回到onProgress的时候重新组装一下数据
    private long contentLength = 100;

    public NoHttpDownloadListener(NoHttpDownloader downloader) {
        this.downloader = downloader;
    }

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public void addListener(DownloadListener l) {
        synchronized (listeners) {
            // Saved events go to the new listener first, so a listener attached after the task has
            // started still learns its current state.
            replayPendingTo(l);
            listeners.addListener(l);
        }
    }

    private void replayPendingTo(DownloadListener l) {
        pendingEvents.current = l;
        pendingEvents.dispatch();
    }

    public void dispatchStart(long taskId) {
        synchronized (listeners) {
            // Clearing first means a listener added after a new start is not replayed a finish or
            // error from an earlier run.
            pendingEvents.clear();
            pendingEvents.startEvent = () -> pendingEvents.current.onDownloadStart(taskId);
            listeners.pause();
            while (listeners.hasPending()) {
                listeners.takeNext().onDownloadStart(taskId);
            }
            listeners.resume();
        }
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        synchronized (listeners) {
            // Total size taken from the response; onProgress reports it as the full length
            // alongside the downloaded fileCount.
            contentLength = allCount;
        }
    }

    @Override
    public void onProgress(int taskId, int progress, long fileCount, long speed) {
        synchronized (listeners) {
            pendingEvents.progressEvent = () -> pendingEvents.current.onDownloading(taskId, progress, fileCount, contentLength);
            listeners.pause();
            while (listeners.hasPending()) {
                listeners.takeNext().onDownloading(taskId, progress, fileCount, contentLength);
            }
            listeners.resume();
        }
    }

    @Override
    public void onFinish(int taskId, String path) {
        synchronized (listeners) {
            File file = new File(path);
            pendingEvents.finishEvent = () -> pendingEvents.current.onDownloadFinish(taskId, file);
            listeners.pause();
            while (listeners.hasPending()) {
                listeners.takeNext().onDownloadFinish(taskId, file);
            }
            listeners.resume();
            // Runs only after every listener has been notified, so listeners see the finish before
            // the task is dropped and its record deleted.
            downloader.completeTask(taskId);
        }
    }

    @Override
    public void onCancel(int taskId) {
        synchronized (listeners) {
            pendingEvents.cancelEvent = () -> pendingEvents.current.onDownloadStopped(taskId);
            listeners.pause();
            while (listeners.hasPending()) {
                listeners.takeNext().onDownloadStopped(taskId);
            }
            listeners.resume();
        }
    }

    @Override
    public void onDownloadError(int taskId, Exception e) {
        synchronized (listeners) {
            pendingEvents.errorEvent = () -> pendingEvents.current.onDownloadError(taskId, e);
            listeners.pause();
            while (listeners.hasPending()) {
                listeners.takeNext().onDownloadError(taskId, e);
            }
            listeners.resume();
            // As with finish, listeners are notified before failTask drops the task and clears its
            // listeners.
            downloader.failTask(taskId);
        }
    }
}
