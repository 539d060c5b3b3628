/*
 * Requests playback data over HTTP: room information, expression (emoji) information, and signal
 * files saved to disk. Each request comes in two forms, a callback method that runs asynchronously
 * and delivers its result to the main thread through onResponse or onFailure, and an rx Observable
 * that does the blocking request on whichever thread subscribes. The endpoint comes from an index
 * into three-entry URL arrays, or from a custom domain when one is set. The loader shares
 * encryptType, isDownload, the user-agent string and the token state across calls, and updateToken
 * lets Observables built earlier send a newer token when they are subscribed later.
 */
package com.ixtavan.player.playback.dataloader;

import android.text.TextUtils;

import com.ixtavan.player.playback.bean.Data;
import com.ixtavan.player.playback.bean.ExpressionBean;
import com.ixtavan.player.playback.bean.PBDownloadInfo;
import com.ixtavan.player.playback.bean.PBRoomData;
import com.ixtavan.player.playback.util.PBJsonUtils;
import com.ixtavan.player.playback.util.PBUtils;
import com.baijiahulian.common.networkv2.BJDownloadCallback;
import com.baijiahulian.common.networkv2.BJNetCall;
import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.player.BJFileLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求回放数据的类;
 */
public class PBDataLoader {
    private static final String TAG = "PBDataLoader";

    public String getUaString() {
        return uaString;
    }

    /**
     * When set, the value is encoded and sent as the User-Agent header on every request; when null
     * an empty header is sent.
     */
    public void setUaString(String uaString) {
        this.uaString = uaString;
    }

    /**
     * 请求结果的回调函数
     */
    public interface LoadCallback<T> {
        /**
         * 成功时返回数据
         */
        void onSuccess(T response);

        /**
         * 请求出错，返回error信息
         */
        void onError(LPError error);
    }

    /**
     * One shared error instance, reported for a null response, a socket timeout or an unknown
     * host.
     */
    private LPError mNoNetWorkException = new LPError(-1, "连接超时,请检查网络连接");
    /**
     * Indexed by the type argument of the request methods, so only 0, 1 and 2 are valid; any other
     * value throws ArrayIndexOutOfBoundsException while the URL is built.
     */
    private final String[] host = new String[]{
            PlaybackConstants.BASE_TEST_URL + "/appapi/playback/getPlayInfo",
            PlaybackConstants.BASE_BETA_URL + "/appapi/playback/getPlayInfo",
            PlaybackConstants.baseUrl() + "/appapi/playback/getPlayInfo",
    };
    private final String[] customHost = new String[]{
            ".test-at.vendor.example/appapi/playback/getPlayInfo",
            ".beta-at.vendor.example/appapi/playback/getPlayInfo",
            ".at.vendor.example/appapi/playback/getPlayInfo",
    };

    private final String[] emojiHost = new String[]{
            PlaybackConstants.BASE_TEST_URL + "/appapi/playback/getExpressionInfo",
            PlaybackConstants.BASE_BETA_URL + "/appapi/playback/getExpressionInfo",
            PlaybackConstants.baseUrl() + "/appapi/playback/getExpressionInfo",
    };
    private final String[] customEmojiHost = new String[]{
            ".test-at.vendor.example/appapi/playback/getExpressionInfo",
            ".beta-at.vendor.example/appapi/playback/getExpressionInfo",
            ".at.vendor.example/appapi/playback/getExpressionInfo",
    };
    private BJNetRequestManager mRequestManager;

    /**
     * Sent as use_encrypt in room-info requests; the no-argument and token-only constructors set
     * it to 1.
     */
    private int encryptType;
    private String token;
    /**
     * updatedToken and tokenVersion are changed only by updateToken and are read by room-info
     * Observables at subscribe time.
     */
    private String updatedToken;
    private int tokenVersion;
    /**
     * Sent as is_download; it stays 0 until setIsDownload is called.
     */
    private int isDownload;
    private String uaString;

    /**
     * The one client built here serves every request this loader makes, with 30-second connect,
     * write and read timeouts.
     */
    public PBDataLoader(String token, int encryptType) {
        BJNetworkClient mClient = new BJNetworkClient.Builder().setEnableLog(false).setUnCheckCertificate(false)
                .setConnectTimeoutAtSeconds(30).setWriteTimeoutAtSeconds(30).setReadTimeoutAtSeconds(30).build();
        mRequestManager = new BJNetRequestManager(mClient);
        this.encryptType = encryptType;
    }

    public PBDataLoader() {
        this("", 1);
    }

    public PBDataLoader(int encryptType) {
        this("", encryptType);
    }

    public PBDataLoader(String token) {
        this(token, 1);
    }

    public void setIsDownload(int flag) {
        isDownload = flag;
    }

    /**
     * Progress is ignored. Success hands back the saved file, and failure hands back a converted
     * error; both reach the callback on the main thread.
     */
    public void downloadSignalFile(String url, final File file, final LoadCallback<File> callback) {
        mRequestManager.newDownloadCall(url, file, null).executeAsync(this, new BJDownloadCallback() {
            @Override
            public void onFailure(HttpException e) {
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }

            @Override
            public void onProgress(long total, long write) {
            }

            @Override
            public void onDownloadFinish(BJResponse response, File saveFile) {
                PBDataLoader.this.onResponse(saveFile, callback);
            }
        });

    }

    /**
     * Nothing runs until subscription, and the download then blocks the subscribing thread. The
     * file is named by the MD5 hex of the URL inside dir, so the same URL always maps to the same
     * file and overwrites it. The directory and an empty file are created first, then the response
     * body is copied in through an okio sink and the file is emitted once.
     */
    public Observable<File> getDownloadSignalFileObservable(final String url, final File dir) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                BJNetCall mCall = mRequestManager.newDownloadCall(url, dir, null);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File mSaveFile = new File(dir, PBUtils.md5Hex(url));
                if (!mSaveFile.exists()) {
                    try {
                        mSaveFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BufferedSink mSink = null;
                try {
                    // A null response is reported like a lost connection.
                    BJResponse mResponse = mCall.executeSync(PBDataLoader.this);
                    if (mResponse == null) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                        return;
                    }
                    if (!mResponse.isSuccessful()) {
                        PBUtils.onError(subscriber, new LPError(mResponse.code(), mResponse.message()));
                        return;
                    }
                    mSink = Okio.buffer(Okio.sink(mSaveFile));
                    mSink.writeAll(mResponse.getResponse().body().source());
                    subscriber.onNext(mSaveFile);
                } catch (FileNotFoundException e) {
                    String message = e.getMessage();
                    BJFileLog.e(PBDataLoader.class, TAG, "downloadSignal FileNotFoundException=" + message);
                    PBUtils.onError(subscriber, new LPError(-4L, e));
                } catch (IOException e) {
                    String message = e.getMessage();
                    BJFileLog.e(PBDataLoader.class, TAG, "downloadSignal IOException=" + message);
                    // Timeouts and failed DNS lookups become the shared no-network error; other
                    // I/O errors carry the exception with code -4.
                    if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                    } else {
                        PBUtils.onError(subscriber, new LPError(-4L, e));
                    }
                } finally {
                    // Runs on every path, including the early returns, so the sink opened for
                    // writing is closed.
                    Util.closeQuietly(mSink);
                }
            }
        });

    }

    /**
     * Posts class_id as a form field to the expression endpoint chosen by type. A successful,
     * non-empty body is parsed with Gson into ExpressionBean and passed to the callback on the
     * main thread.
     */
    public void getEmojiInfo(int type, final String classId, final LoadCallback<ExpressionBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        final BJRequestBody requestBody = BJRequestBody.createWithFormEncode(map);
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));

        mRequestManager.newPostCall(getEmojiBaseUrl(type), requestBody, header).executeAsync(this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }

            @Override
            public void onResponse(BJResponse response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String body = response.getResponseString();
                        if (!TextUtils.isEmpty(body)) {
                            Gson gson = new Gson();
                            ExpressionBean data = gson.fromJson(body, ExpressionBean.class);
                            PBDataLoader.this.onResponse(data, callback);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Same request as getEmojiInfo, but run blocking when subscribed. A null response, an HTTP
     * error status or an I/O error reaches the subscriber as an error, and a successful non-empty
     * body is emitted once.
     */
    public Observable<ExpressionBean> getEmojiInfoObservable(int type, final String classId) {
        return Observable.create(new Observable.OnSubscribe<ExpressionBean>() {
            @Override
            public void call(Subscriber<? super ExpressionBean> subscriber) {
                Map<String, String> map = new HashMap<>();
                map.put("class_id", classId);
                final BJRequestBody requestBody = BJRequestBody.createWithFormEncode(map);
                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));

                BJNetCall mCall = mRequestManager.newPostCall(getEmojiBaseUrl(type), requestBody, header);
                try {
                    BJResponse mResponse = mCall.executeSync(this);
                    if (mResponse == null) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                        return;
                    }
                    if (!mResponse.isSuccessful()) {
                        PBUtils.onError(subscriber, new LPError(mResponse.code(), mResponse.message()));
                        return;
                    }
                    String body = mResponse.getResponseString();
                    if (!TextUtils.isEmpty(body)) {
                        Gson gson = new Gson();
                        ExpressionBean data = gson.fromJson(body, ExpressionBean.class);
                        subscriber.onNext(data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    BJFileLog.e(PBDataLoader.class, TAG, "getEmojiInfo error=" + message);
                    if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                    } else {
                        PBUtils.onError(subscriber, new LPError(-4L, e));
                    }
                }
            }
        });

    }

    /**
     * 获取房间信息
     */
    public void loadRoomInfo(final String classId, final long sessionId, final String token,
                             int type, final LoadCallback<PBRoomData> callback) {
        // A negative sessionId leaves session_id out of the form, while 0 or above is sent; for
        // example -1 sends no session, and 0 sends "0". The form's type field is always "1", and
        // the method's type argument only chooses the URL.
        HashMap<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        if (sessionId >= 0) {
            map.put("session_id", String.valueOf(sessionId));
        }
        map.put("token", token);
        map.put("type", String.valueOf(1));//房间类型
        map.put("skip_verify", String.valueOf(1));//跳过验证
        map.put("ver", String.valueOf(3));//api版本号
        map.put("use_encrypt", String.valueOf(encryptType));//是否加密
        map.put("client_type", "android");//平台
        map.put("is_download", String.valueOf(isDownload));// 是否下载

        BJRequestBody requestBody = BJRequestBody.createWithFormEncode(map);
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));

        mRequestManager.newPostCall(getBaseUrl(type), requestBody, header).executeAsync(this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                PBDataLoader.this.onFailure(PBUtils.convertException(e), callback);
            }

            @Override
            public void onResponse(BJResponse response) {
                // Results are handled in three cases: an HTTP error status gives an error with the
                // HTTP code and message, a parsed body with code 0 passes roomData to the
                // callback, and any other body code gives an error with that code and message.
                try {
                    if (response.isSuccessful()) {
                        Data data = PBJsonUtils.parseString(response.getResponseString(), Data.class);
                        if (data.code == 0) {
                            PBDataLoader.this.onResponse(data.roomData, callback);
                        } else {
                            PBDataLoader.this.onFailure(new LPError(data.code, data.message), callback);
                        }
                    } else {
                        PBDataLoader.this.onFailure(new LPError(response.code(), response.message()), callback);
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    BJFileLog.e(PBDataLoader.class, TAG, "loadRoomInfo error=" + message);
                    if (e instanceof SocketTimeoutException) {
                        PBDataLoader.this.onFailure(mNoNetWorkException, callback);
                    } else {
                        PBDataLoader.this.onFailure(new LPError(response.code(), e.getMessage()), callback);
                    }
                }
            }
        });

    }

    public Observable<PBRoomData> getLoadRoomInfoObservable(final String classId, final long sessionId,
                                                            final String token, int type) {
        // Long.valueOf runs when this method is called, so a classId that is not a number throws
        // NumberFormatException here rather than through the Observable.
        return getLoadRoomInfoObservable(new PBDownloadInfo(Long.valueOf(classId), sessionId, token), type);
    }

    /**
     * The token is stored and the current tokenVersion is captured now. If updateToken runs before
     * subscription, the request sends updatedToken instead of info.token. For example, with
     * version 0 captured and updateToken raising it to 1, a later subscription or resubscription
     * sends the new token.
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(final PBDownloadInfo info, int type) {
        this.token = info.token;
        final int version = tokenVersion;
        return Observable.create(new Observable.OnSubscribe<PBRoomData>() {
            @Override
            public void call(Subscriber<? super PBRoomData> subscriber) {
                HashMap<String, String> map = new HashMap<>();
                map.put("class_id", String.valueOf(info.roomId));
                if (info.sessionId >= 0) {
                    map.put("session_id", String.valueOf(info.sessionId));
                }
                map.put("token", tokenVersion == version ? info.token : updatedToken);
                map.put("type", String.valueOf(1));//房间类型
                map.put("skip_verify", String.valueOf(1));//跳过验证
                map.put("ver", String.valueOf(3));//api版本号
                map.put("use_encrypt", String.valueOf(PBDataLoader.this.encryptType));//是否加密
                map.put("client_type", "android");//平台
                map.put("is_download", String.valueOf(PBDataLoader.this.isDownload));// 是否下载

                BJRequestBody requestBody = BJRequestBody.createWithFormEncode(map);
                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", getUaString() == null ? "" : PBUtils.encodeHeadInfo(getUaString()));

                BJNetCall mCall = mRequestManager.newPostCall(getBaseUrl(type), requestBody, header);
                try {
                    BJResponse mResponse = mCall.executeSync(PBDataLoader.this);

                    if (mResponse == null) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                        return;
                    }
                    if (mResponse.isSuccessful()) {
                        Data data = PBJsonUtils.parseString(mResponse.getResponseString(), Data.class);
                        if (data.code == 0) {
                            // The request info is attached to the returned room data so later
                            // stages know which room, session and token produced it.
                            data.roomData.pbDownloadInfo = info;
                            subscriber.onNext(data.roomData);
                        } else {
                            PBUtils.onError(subscriber, new LPError(data.code, data.message));
                        }
                    } else {
                        PBUtils.onError(subscriber, new LPError(mResponse.code(), mResponse.message()));
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    BJFileLog.e(PBDataLoader.class, TAG, "loadRoomInfo error=" + message);
                    e.printStackTrace();
                    // Any exception, including a parse failure, is caught here. Timeouts and
                    // unknown hosts map to the shared no-network error, and everything else maps
                    // to code -4.
                    if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        PBUtils.onError(subscriber, mNoNetWorkException);
                    } else {
                        PBUtils.onError(subscriber, new LPError(-4L, e));
                    }
                }
            }
        });
    }

    /**
     * The background step is empty; dispatching is used only to move the error onto the main
     * thread, and a null callback is skipped.
     */
    private <T> void onFailure(final LPError error, final LoadCallback<T> callback) {
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchRunnable() {
            @Override
            public void runInBackground() {
            }

            @Override
            public void runOnMain() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Delivers data to the callback on the main thread, skipping the call when the callback is
     * null.
     */
    private <T> void onResponse(final T data, final LoadCallback<T> callback) {
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchRunnable() {
            @Override
            public void runInBackground() {
            }

            @Override
            public void runOnMain() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    private String getBaseUrl(int type) {
        if (TextUtils.isEmpty(PlaybackConstants.CUSTOM_DOMAIN)) {
            return host[type];
        }
        return "https://".concat(PlaybackConstants.CUSTOM_DOMAIN).concat(customHost[type]);
    }

    /**
     * Chooses the expression endpoint by the same rules getBaseUrl uses for room information.
     */
    private String getEmojiBaseUrl(int type) {
        if (TextUtils.isEmpty(PlaybackConstants.CUSTOM_DOMAIN)) {
            return emojiHost[type];
        }
        return "https://".concat(PlaybackConstants.CUSTOM_DOMAIN).concat(customEmojiHost[type]);
    }

    /**
     * Raising tokenVersion marks every earlier-created room-info Observable as stale, so each one
     * sends this token on its next subscription.
     */
    public void updateToken(String token) {
        this.token = token;
        this.updatedToken = token;
        tokenVersion++;
    }
}
