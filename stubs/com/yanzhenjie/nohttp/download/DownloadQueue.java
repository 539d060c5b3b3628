// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: runs downloads over OkHttp on
// worker threads, writing each to its file and reporting start, progress (whole percents),
// finish, cancel or error to its listener.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Listener calls come on the queue's three worker threads, unlike NoHttp, which posts them to the
 * main thread.
 */
public class DownloadQueue {

    private final OkHttpClient client;
    private final int retryCount;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public DownloadQueue(OkHttpClient client, int retryCount) {
        this.client = client;
        this.retryCount = Math.max(0, retryCount);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Exception last = null;
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    if (request.isCanceled()) {
                        listener.onCancel(what);
                        return;
                    }
                    try {
                        download(what, request, listener);
                        return;
                    } catch (CanceledException e) {
                        listener.onCancel(what);
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                listener.onDownloadError(what, last);
            }
        });
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) throws IOException {
        File file = request.file;
        if (request.deleteOld && file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Always GET: this stub ignores the request's method, which NoHttp sends as given.
        Request httpRequest = new Request.Builder().url(request.url).get().build();
        try (Response response = client.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body for " + request.url);
            }
            long total = body.contentLength();
            Headers headers = new Headers();
            for (String name : response.headers().names()) {
                headers.set(name, response.header(name));
            }
            // The range flag is ignored: the stub never resumes, so isResume is false and
            // rangeSize 0, and the file is written from its start, where NoHttp can resume a
            // partial file.
            listener.onStart(what, false, 0, headers, total);
            long written = 0;
            int lastPercent = -1;
            long started = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        throw new CanceledException();
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        long elapsed = Math.max(1, System.currentTimeMillis() - started);
                        listener.onProgress(what, percent, written, written * 1000 / elapsed);
                    }
                }
            }
            if (request.isCanceled()) {
                file.delete();
                throw new CanceledException();
            }
            listener.onFinish(what, file.getAbsolutePath());
        } catch (CanceledException e) {
            file.delete();
            throw e;
        }
    }

    private static class CanceledException extends IOException {
    }
}
