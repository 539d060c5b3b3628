// Stand-in for xUtils' entry class org.xutils.x (not served): x.Ext.init and x.http().request,
// which downloads a GET request to the params' save file path (http(s) or file: URLs) on the
// params' executor (or a new thread) and reports the file through the callback.
package org.xutils;

import android.app.Application;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class x {

    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {

        public static void init(Application application) {
            app = application;
        }
    }

    public static class HttpManager {

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback callback) {
            final AtomicBoolean cancelled = new AtomicBoolean();
            Callback.Cancelable cancelable = new Callback.Cancelable() {
                @Override
                public void cancel() {
                    cancelled.set(true);
                }

                @Override
                public boolean isCancelled() {
                    return cancelled.get();
                }
            };
            Runnable task = () -> {
                try {
                    File out = new File(params.getSaveFilePath());
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    URLConnection conn = new URL(params.getUri()).openConnection();
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).setRequestMethod(method.name());
                        int code = ((HttpURLConnection) conn).getResponseCode();
                        if (code / 100 != 2) {
                            throw new java.io.IOException("http " + code);
                        }
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            if (cancelled.get()) {
                                throw new Callback.CancelledException("cancelled");
                            }
                            os.write(buf, 0, n);
                        }
                    }
                    callback.onSuccess(out);
                } catch (Callback.CancelledException e) {
                    callback.onCancelled(e);
                } catch (Throwable e) {
                    callback.onError(e, false);
                } finally {
                    callback.onFinished();
                }
            };
            if (params.getExecutor() != null) {
                params.getExecutor().execute(task);
            } else {
                new Thread(task, "xutils-http").start();
            }
            return cancelable;
        }
    }
}
