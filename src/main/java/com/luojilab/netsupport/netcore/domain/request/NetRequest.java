/*
 * Tracks one run of a request as a small state machine. execute clears the previous outcome and
 * announces the start. A task then attaches its Call and reports back through onReceiveAnswer,
 * onCacheHit or onError. Each of those stores result, error or dataSource, sets finished, and
 * notifies both the listener on the main thread and the EventBus. cancel can arrive at any point:
 * it sets canceled so later reports are dropped, stops the attached Call, and reports a cancel
 * unless an outcome was already delivered.
 */
package com.luojilab.netsupport.netcore.domain.request;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.luojilab.netsupport.netcore.datasource.CacheManager;
import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;
import com.luojilab.netsupport.netcore.domain.DataSource;
import com.luojilab.netsupport.netcore.domain.ResponseListener;
import com.luojilab.netsupport.netcore.domain.eventbus.EventNetError;
import com.luojilab.netsupport.netcore.domain.eventbus.EventPreNetRequest;
import com.luojilab.netsupport.netcore.domain.eventbus.EventRequestCanceled;
import com.luojilab.netsupport.netcore.domain.eventbus.EventResponse;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * One backend request and its result. A subclass makes the Retrofit call (createCall) and says
 * what the payload parses into (createTypeToken); a task (NetRequestTask, CachedRequestTask) runs
 * it. Every step is reported twice: to the request's ResponseListener, on the main thread, and on
 * the default EventBus (EventPreNetRequest, EventResponse, EventNetError, EventRequestCanceled),
 * where the parsed bean is read from the request (getResult).
 * <p>
 * The answer's envelope is {"code": 10000 on success, "msg": ..., "data": payload}; another code
 * is a backend error with that code and message.
 */
public abstract class NetRequest {

    /** Envelope code of a successful answer. */
    public static final int CODE_SUCCESS = 10000;

    protected static final Gson GSON = new Gson();
    /**
     * Bound to the main looper, so runOnMain can hand listener callbacks from a task thread over
     * to the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Key of the parsed result in the memory cache; null: not cached. */
    protected String cacheKey;
    /** Body of a POST request. */
    protected JsonObject jsonBody = new JsonObject();

    /**
     * Copied into a local before each callback is queued, so a later setResponseListener only
     * affects callbacks queued after it.
     */
    private ResponseListener listener;
    private Type type;
    /**
     * These fields are volatile because task threads write them while cancel, getResult and event
     * subscribers read them from other threads.
     */
    private volatile Call call;
    private volatile boolean canceled;
    private volatile boolean finished;
    private volatile Object result;
    private volatile ResponseError error;
    private volatile DataSource dataSource;

    protected NetRequest(@Nullable ResponseListener listener) {
        this.listener = listener;
    }

    public void setResponseListener(@Nullable ResponseListener listener) {
        this.listener = listener;
    }

    @Nullable
    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(@Nullable String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @NonNull
    public JsonObject getJsonBody() {
        return jsonBody;
    }

    /** The Retrofit call of this request. */
    @NonNull
    public abstract Call createCall();

    /** What the payload ("data") parses into. */
    @NonNull
    protected abstract TypeToken createTypeToken();

    public Type getType() {
        if (type == null) {
            type = createTypeToken().getType();
        }
        return type;
    }

    /** GET requests may be answered from the memory cache. */
    public boolean isGetRequest() {
        return true;
    }

    /**
     * Starts the request: resets its state and reports it about to go out. Subclasses then hand
     * it to a task.
     */
    public void execute() {
        // Clearing every outcome lets one instance be executed again. Without it, a second run
        // would start with canceled still true and drop its answer, or with finished true so that
        // a cancel went unreported.
        canceled = false;
        finished = false;
        result = null;
        error = null;
        dataSource = null;
        EventBus.getDefault().post(new EventPreNetRequest(this));
        final ResponseListener l = listener;
        if (l != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    l.preNetRequest();
                }
            });
        }
    }

    /** Stops the request; its listener and subscribers hear of the cancel, not of a result. */
    public synchronized void cancel() {
        // Set before the Call is stopped, so any answer, cache hit or error that arrives
        // afterwards returns early in its handler.
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        // Cancelling an already finished request only sets the flag; no cancel is reported.
        deliverCanceled();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The parsed payload, once a response arrived. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getResult() {
        return (T) result;
    }

    @Nullable
    public ResponseError getError() {
        return error;
    }

    @Nullable
    public DataSource getDataSource() {
        return dataSource;
    }

    /** Hook on the payload before it is parsed; null means no payload. */
    @Nullable
    protected JsonElement transformResponse(@NonNull JsonElement data) {
        return data;
    }

    /** Keeps a parsed result in the memory cache under cacheKey. */
    protected void cacheResult(@NonNull Object readyCachingObj) {
        if (cacheKey != null) {
            CacheManager.getInstance().cacheObjectDataInMemory(cacheKey, getType(), readyCachingObj);
        }
    }

    /** Tells subscribers that the result is ready. */
    protected void dispatchResponse(@NonNull JsonElement data) {
        // onReceiveAnswer relies on this to mark the request finished. An override that skips it
        // leaves isFinished false, and a later cancel would then still report a cancel.
        finished = true;
        EventBus.getDefault().post(new EventResponse(this, DataSource.NET));
    }

    // ---- called by the tasks ----

    /** The call a task runs; kept so cancel can stop it. */
    public void attachCall(@NonNull Call call) {
        this.call = call;
    }

    /** A whole answer arrived: checks its envelope, parses and delivers the payload. */
    public synchronized void onReceiveAnswer(@NonNull final JsonObject returnJson) {
        // This method is synchronized with cancel. Either the cancel lands first and the answer is
        // dropped here, or the whole answer is processed before the cancel is seen.
        if (canceled) {
            return;
        }
        // A missing or non-primitive code becomes -1. For example, {"code":20001,"msg":"no"} gives
        // a business error (20001, "no"), and {} gives (-1, "").
        int code = returnJson.has("code") && returnJson.get("code").isJsonPrimitive()
                ? returnJson.get("code").getAsInt() : -1;
        if (code != CODE_SUCCESS) {
            String msg = returnJson.has("msg") && returnJson.get("msg").isJsonPrimitive()
                    ? returnJson.get("msg").getAsString() : "";
            onError(ResponseError.business(code, msg));
            return;
        }
        // A missing data key leaves data null. The listener's onRetrofitResponse is then skipped,
        // but the answer still counts as a success.
        final JsonElement data = returnJson.has("data") ? returnJson.get("data") : null;
        final ResponseListener l = listener;
        if (l != null && data != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    l.onRetrofitResponse(returnJson, data);
                }
            });
        }
        // If data is JSON null, or transformResponse returns null, payload is null. Nothing is
        // then parsed or cached, and result stays null.
        JsonElement payload = data == null || data.isJsonNull() ? null : transformResponse(data);
        Object parsed = null;
        if (payload != null) {
            try {
                // A payload that does not fit getType becomes a parse error through onError;
                // result and dataSource stay null.
                parsed = GSON.fromJson(payload, getType());
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                onError(ResponseError.parse(e));
                return;
            }
        }
        result = parsed;
        dataSource = DataSource.NET;
        if (parsed != null) {
            cacheResult(parsed);
        }
        // Only a real payload goes through the overridable dispatchResponse. An empty answer marks
        // itself finished and posts the same event directly.
        if (payload != null) {
            dispatchResponse(payload);
        } else {
            finished = true;
            EventBus.getDefault().post(new EventResponse(this, DataSource.NET));
        }
    }

    /** Answered from the memory cache. */
    public void onCacheHit(@NonNull final Object cached) {
        if (canceled) {
            return;
        }
        result = cached;
        dataSource = DataSource.MEMORY_CACHE;
        finished = true;
        final ResponseListener l = listener;
        if (l != null) {
            runOnMain(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    l.onCacheResponse(cached, true);
                }
            });
        }
        EventBus.getDefault().post(new EventResponse(this, DataSource.MEMORY_CACHE));
    }

    /** The request failed. */
    public void onError(@NonNull final ResponseError responseError) {
        // Tasks call this directly, and onReceiveAnswer calls it for business and parse errors.
        // After a cancel the error is dropped, so only the cancel is reported.
        if (canceled) {
            return;
        }
        error = responseError;
        finished = true;
        final ResponseListener l = listener;
        if (l != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    l.onNetError(responseError);
                }
            });
        }
        EventBus.getDefault().post(new EventNetError(this, responseError));
    }

    private void deliverCanceled() {
        // finished acts as a once-only guard: any delivered outcome, or an earlier cancel,
        // suppresses these callbacks.
        if (finished) {
            return;
        }
        finished = true;
        final ResponseListener l = listener;
        if (l != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    l.onNetCanceled();
                }
            });
        }
        EventBus.getDefault().post(new EventRequestCanceled(this));
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the callback runs inline, so in onCacheHit and onError the listener
        // hears first. From any other thread it is queued on MAIN and may run after the EventBus
        // post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
