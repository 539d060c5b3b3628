/*
 * Keeps one process-wide downloader behind the static init and getInstance methods. init stores
 * the OkHttpClient in HttpClientHolder, then builds a NoHttpDownloader from a DownloaderBuilder,
 * using a default builder when none is given. getInstance then returns that downloader for
 * startDownload and cancelDownload, and throws if init has not run.
 */
package com.luojilab.netsupport.downloader;

import android.content.Context;

import com.luojilab.netsupport.downloader.impl.nohttp.NoHttpDownloader;
import com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener.DownloadListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public abstract class Downloader {

    private static Downloader instance = null;


    public synchronized static void init(Context context, DownloaderBuilder builder,
            OkHttpClient client) {
        // Only the first init with a non-null context takes effect and later calls are ignored. A
        // null context always throws, even after initialization.
        if (instance == null && context != null) {
            if (builder == null) {
                builder = DownloaderBuilder.create(context);
            }
            // The client must be stored before the downloader is built, because the
            // NoHttpDownloader constructor reads it from HttpClientHolder.
            HttpClientHolder.setClient(client);
            instance = new NoHttpDownloader(context, builder);
        } else if (context == null) {
            throw new NullPointerException("context is null");
        }
    }

    public static Downloader getInstance() {
        if (instance == null) {
            throw new RuntimeException("you should call init one time before");
        } else {
            return instance;
        }
    }

    /**
     * Returns a handle for cancelDownload; NoHttpDownloader returns -1 when the url or path is
     * rejected.
     */
    public abstract long startDownload(String url, String localPath, DownloadListener listener);

    public abstract void cancelDownload(long handleID);


    /**
     * Download settings read by NoHttpDownloader's constructor. Setters ignore out-of-range values
     * and return the builder for chaining.
     */
    public static class DownloaderBuilder {
        //重试次数
        private int retryTimes = 3;
        //超时
        private long timeout = 60;
        //超时设置的时间单位
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        //缓存区
        private File cacheDir;
        //自定义DNS解析
        private Dns dns;

        public static DownloaderBuilder create(Context context) {
            return new DownloaderBuilder(context);
        }

        private DownloaderBuilder(Context context) {
            // Defaults to a GoodDownloadTmp folder under the app's cache directory, created right
            // away.
            cacheDir = new File(context.getCacheDir(), "GoodDownloadTmp");
            cacheDir.mkdirs();
        }

        public DownloaderBuilder setTimeout(long timeout, TimeUnit timeUnit) {
            if (timeout > 0) {
                this.timeout = timeout;
                this.timeUnit = timeUnit;
            }
            return this;
        }

        public DownloaderBuilder setRetryTimes(int retryTimes) {
            // Only 1 to 9 retries are accepted; any other value keeps the current count, which
            // starts at 3.
            if (retryTimes > 0 && retryTimes < 10) {
                this.retryTimes = retryTimes;
            }
            return this;
        }


        public DownloaderBuilder setCacheDir(File dir) {
            if (dir == null) {
                return this;
            }
            // A new directory is kept only if it already is a directory or can be created;
            // otherwise the previous cache dir stays.
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    cacheDir = dir;
                }
            } else {
                if (dir.isDirectory()) {
                    cacheDir = dir;
                }
            }
            return this;
        }


        public File getCacheDir() {
            return cacheDir;
        }

        public Dns getDns() {
            return dns;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public TimeUnit getTimeUnit() {
            return timeUnit;
        }

        public long getTimeout() {
            return timeout;
        }
    }
}
