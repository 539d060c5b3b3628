/*
 * Builds an OkHttp request from a path or url, enqueues it and relays the outcome to the main
 * thread. The DedaoAPIService.CallBack overloads adapt their callback into a BaseCallBack and take
 * the same path. The client is HttpClientHolder's when it has one, else a default made once and
 * kept.
 */
package com.luojilab.netsupport.netbase;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.drasazo.creator.AppDelegate;
import com.google.gson.JsonObject;
import com.luojilab.netsupport.downloader.HttpClientHolder;
import com.luojilab.netsupport.netbase.rtfjconverters.APIBaseService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain-text calls to the backend: GET or POST (JSON body) of a path under the app's base URL (a
 * setting, AppDelegate.getEnvironment().getBaseUrl()) or of a full url. The answer body comes back
 * as a string on the main thread: through BaseCallBack (success with the body, failed for an HTTP
 * status other than 2xx, exception for a network failure), or through DedaoAPIService.CallBack
 * (success with the body, failed without detail otherwise).
 */
public class BaseApiService extends APIBaseService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Created at most once, under the class lock in client(), and used only while HttpClientHolder
     * has no client.
     */
    private static OkHttpClient defaultClient;

    protected OkHttpClient client() {
        // The holder is asked on each request, so a client set there later is used for new calls
        // instead of the default.
        OkHttpClient client = HttpClientHolder.getClient();
        if (client != null) {
            return client;
        }
        synchronized (BaseApiService.class) {
            if (defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
            return defaultClient;
        }
    }

    /** A path resolved against the base URL; a full http(s) url is kept. */
    @NonNull
    protected HttpUrl resolve(@NonNull String pathOrUrl) {
        // HttpUrl.parse answers null for anything that is not an absolute http or https url, so a
        // relative path falls through to the base URL.
        HttpUrl full = HttpUrl.parse(pathOrUrl);
        if (full != null) {
            return full;
        }
        HttpUrl base = HttpUrl.parse(AppDelegate.getEnvironment().getBaseUrl());
        if (base == null) {
            throw new IllegalStateException("base URL is not an http url");
        }
        // The leading slash is dropped so the path resolves under the base URL's path rather than
        // replacing it. With a base ending in /api/, the path /v1/user gives .../api/v1/user,
        // while keeping the slash would give .../v1/user.
        HttpUrl url = base.resolve(pathOrUrl.startsWith("/") ? pathOrUrl.substring(1) : pathOrUrl);
        if (url == null) {
            throw new IllegalArgumentException("bad path: " + pathOrUrl);
        }
        return url;
    }

    public Call get(@NonNull String path, @NonNull BaseCallBack callBack) {
        return enqueue(new Request.Builder().url(resolve(path)).get().build(), callBack);
    }

    public Call post(@NonNull String path, @Nullable JsonObject body, @NonNull BaseCallBack callBack) {
        // A null body is sent as the JSON text {}, so a POST always carries a JSON body.
        RequestBody requestBody = RequestBody.create(JSON, body == null ? "{}" : body.toString());
        return enqueue(new Request.Builder().url(resolve(path)).post(requestBody).build(), callBack);
    }

    public Call get(@NonNull String path, @NonNull DedaoAPIService.CallBack callBack) {
        return get(path, adapt(callBack));
    }

    public Call post(@NonNull String path, @Nullable JsonObject body, @NonNull DedaoAPIService.CallBack callBack) {
        return post(path, body, adapt(callBack));
    }

    private static BaseCallBack adapt(final DedaoAPIService.CallBack callBack) {
        return new BaseCallBack() {
            @Override
            public void successCallBack(String data) {
                callBack.onSuccess(data);
            }

            @Override
            public void exceptionCallBack(Exception e) {
                // A network failure and a non-2xx status both become the same onFailed, so this
                // kind of callback cannot tell them apart and gets no exception.
                callBack.onFailed();
            }

            @Override
            public void failedCallBack() {
                callBack.onFailed();
            }
        };
    }

    private Call enqueue(Request request, final BaseCallBack callBack) {
        Call call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // A cancelled call also ends in onFailure; returning here means a caller that
                // cancelled is not called back.
                if (call.isCanceled()) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.exceptionCallBack(e);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The status is read first, and the body is still read for a non-2xx answer,
                // though failedCallBack then discards it.
                final boolean ok = response.isSuccessful();
                String text = null;
                try {
                    ResponseBody body = response.body();
                    // string() reads the whole body into memory on the OkHttp thread. A missing
                    // body becomes an empty string.
                    text = body == null ? "" : body.string();
                } catch (final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.exceptionCallBack(e);
                        }
                    });
                    return;
                } finally {
                    // Closing in finally releases the response on both paths, including when
                    // reading the body failed.
                    response.close();
                }
                final String bodyText = text;
                // Results always run on the main looper, never on the OkHttp thread.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callBack.successCallBack(bodyText);
                        } else {
                            callBack.failedCallBack();
                        }
                    }
                });
            }
        });
        // The returned Call lets the caller cancel. If the cancel comes after the answer was read,
        // the posted callback still runs.
        return call;
    }
}
