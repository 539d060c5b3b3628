/*
 * Runs downloads through a NoHttp download queue. startDownload stores a record in SQLite to get a
 * task id, then builds a GET DownloadRequest that writes to the parent directory and file name of
 * localPath. It wraps the caller's listener in a NoHttpDownloadListener, fires the start event and
 * enqueues the request. The tasks and taskListeners maps, keyed by that id as an int, hold active
 * tasks until completeTask, failTask or cancelDownload removes them. Methods that touch the maps
 * are synchronized on this instance.
 */
package com.luojilab.netsupport.downloader.impl.nohttp;

import android.content.Context;

import com.luojilab.netsupport.downloader.Downloader;
import com.luojilab.netsupport.downloader.HttpClientHolder;
import com.luojilab.netsupport.downloader.impl.DownloadRecordHelper;
import com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener.DownloadListener;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.k;
import com.yanzhenjie.nohttp.o;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NoHttpDownloader extends Downloader {
    private Map<Integer, NoHttpDownloadListener> taskListeners = new HashMap<>();
    private Map<Integer, DownloadRequest> tasks = new HashMap<>();
    private DownloadRecordHelper recorder;
    private DownloadQueue downloadQueue;

    public NoHttpDownloader(Context context, DownloaderBuilder builder) {
        recorder = DownloadRecordHelper.create(context);
        // A DNS from the builder is applied by rebuilding the shared client, so everything that
        // later reads HttpClientHolder uses it.
        if (builder.getDns() != null) {
            final OkHttpClient client = HttpClientHolder.getClient();
            HttpClientHolder.setClient(client.newBuilder().dns(builder.getDns()).build());
        }
        o.a().a(HttpClientHolder.getClient());
        // The builder timeout is converted to milliseconds (60 seconds becomes 60000) and passed
        // to two builder calls; the cache directory is passed as an absolute path.
        NoHttp.initialize(InitializationConfig.newBuilder(context).c(0).a(new k()).a(new com.yanzhenjie.nohttp.cache.d(context, builder.getCacheDir().getAbsolutePath())).b((int) TimeUnit.MILLISECONDS.convert(builder.getTimeout(), builder.getTimeUnit())).a((int) TimeUnit.MILLISECONDS.convert(builder.getTimeout(), builder.getTimeUnit())).a());
        // The queue is created with the builder's retry count.
        downloadQueue = NoHttp.newDownloadQueue(builder.getRetryTimes());
    }

    synchronized void failTask(long taskId) {
        final int id = (int) taskId;
        if (tasks.containsKey(id)) {
            tasks.remove(id);
            taskListeners.remove(id).clearListeners();
        }
    }

    synchronized void completeTask(long taskId) {
        final int id = (int) taskId;
        if (tasks.containsKey(id)) {
            tasks.remove(id);
            taskListeners.remove(id).clearListeners();
        }
        // The stored record is deleted even when the id is no longer in the maps.
        recorder.deleteRecord(taskId);
    }

    @Override
    public synchronized long startDownload(String url, String localPath, DownloadListener listener) {
        // insertRecord returns null for an invalid url or path; no request is created then.
        final DownloadRecord record = recorder.insertRecord(url, localPath);
        if (record == null) {
            return -1;
        }
        final int taskId = (int) record.getTaskId();
        final File localFile = new File(localPath);
        final DownloadRequest request = new DownloadRequest(url, RequestMethod.GET, localFile.getParent(), localFile.getName(), true, true);
        NoHttpDownloadListener taskListener = new NoHttpDownloadListener(this);
        taskListener.addListener(listener);
        taskListeners.put(taskId, taskListener);
        tasks.put(taskId, request);
        // Start is dispatched before the request is queued, so the listener sees onDownloadStart
        // before any progress. Both maps are filled before any callback can reach completeTask or
        // failTask.
        taskListener.dispatchStart(taskId);
        downloadQueue.add(taskId, request, taskListener);
        return taskId;
    }

    @Override
    public synchronized void cancelDownload(long handleID) {
        final int id = (int) handleID;
        if (tasks.containsKey(id)) {
            tasks.remove(id).cancel();
        }
        // The record is deleted whether or not the task was still active.
        recorder.deleteRecord(handleID);
    }
}
