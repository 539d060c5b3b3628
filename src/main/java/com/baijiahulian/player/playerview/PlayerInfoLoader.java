/*
 * Fetches video playback info from the VOD service and parses it into VideoItem beans. loadVideo,
 * which reports through a callback, and loadVideoInfo, an Observable that blocks the subscribing
 * thread, send the same form POST to the getPlayUrl endpoint picked by buildPlayUrl. That POST
 * carries the encryption type given to the constructor, the download flag and the user agent set
 * on this instance. Callback results reach PlayerCallback through notifySuccess and notifyFailure,
 * which go through MainThread.execute. The Gson instance parses each CDNInfo through
 * CDNEncUrlDeserializer, which puts a decoded url in place, and the deprecated token and
 * section-list calls share a token cached until cancel().
 */
package com.baijiahulian.player.playerview;

import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.common.networkv2.BJNetCall;
import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.BJRequestBody;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.CDNInfo;
import com.baijiahulian.player.bean.SectionListData;
import com.baijiahulian.player.bean.VideoData;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.utils.MainThread;
import com.baijiahulian.player.utils.Utils;
import com.baijiayun.download.constant.DownloadInfo;
import com.baijiahulian.player.BJFileLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 在使用时需要先申请网络权限
 */
public class PlayerInfoLoader {

    /**
     * Indexed by the index argument of the load methods: position 0 is built from BASE_TEST_URL, 1
     * from BASE_BETA_URL and 2 from baseUrl(). Any other index throws
     * ArrayIndexOutOfBoundsException in buildPlayUrl.
     */
    private final String[] playUrls =
        new String[]{
            PlayerConstants.BASE_TEST_URL + "/vod/video/getPlayUrl",
            PlayerConstants.BASE_BETA_URL + "/vod/video/getPlayUrl",
            PlayerConstants.baseUrl() + "/vod/video/getPlayUrl"
        };

    /**
     * Same index order as playUrls; buildPlayUrl uses it instead of playUrls when
     * PlayerConstants.CUSTOM_DOMAIN is set, with the domain put in front of the suffix.
     */
    private final String[] cdnHostSuffixes =
            new String[] {
                    ".test-at.baijiayun.com/vod/video/getPlayUrl",
                    ".beta-at.baijiayun.com/vod/video/getPlayUrl",
                    ".at.baijiayun.com/vod/video/getPlayUrl"
            };

    @Deprecated
    private final String[] playListUrls =
        new String[]{
            PlayerConstants.BASE_TEST_URL + "/vod/video/getPlayList",
            PlayerConstants.BASE_BETA_URL + "/vod/video/getPlayList",
            PlayerConstants.baseUrl() + "/vod/video/getPlayList"
        };

    @Deprecated
    private final String[] playerTokenUrls =
        new String[]{
            PlayerConstants.BASE_TEST_URL + "/appapi/video/getPlayerToken",
            PlayerConstants.BASE_BETA_URL + "/appapi/video/getPlayerToken",
            PlayerConstants.baseUrl() + "/appapi/video/getPlayerToken"
    };

    private BJNetRequestManager requestManager = null;

    private Gson gson;
    private long partnerId;
    private String uuid;
    /**
     * Token from fetchToken, reused by later fetchToken calls until cancel() sets it back to null.
     */
    private String cachedToken;
    /**
     * Sent as is_download; it stays 0 until setDownloadFlag is called.
     */
    private int isDownload;
    private int encryptType;
    /**
     * Read when each request is built, so a value set later does not change a request already
     * sent; null sends an empty User-Agent header.
     */
    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public PlayerInfoLoader(long partnerId, String uuid, int encryptType) {
        // Logging is on, and certificate checking stays on because the unchecked flag is false.
        BJNetworkClient client = new BJNetworkClient.Builder()
                .setEnableLog(true)
                .setUnCheckCertificate(false)
                .build();

        requestManager = new BJNetRequestManager(client);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Makes every CDNInfo nested in parsed VideoData go through the enc_url handling in
        // CDNEncUrlDeserializer.
        gsonBuilder.registerTypeAdapter(CDNInfo.class, new CDNEncUrlDeserializer());
        gson = gsonBuilder.create();
        this.partnerId = partnerId;
        this.uuid = uuid;
        this.encryptType = encryptType;
    }

    public void setDownloadFlag(int isDownload) {
        this.isDownload = isDownload;
    }

    public void cancel() {
        // Cancels calls started with this loader as the tag; clearing the token makes the next
        // fetchToken go to the network again.
        requestManager.cancelCalls(this);
        cachedToken = null;
    }

    @Deprecated
    void fetchToken(int index, final PlayerCallback<String> callback) {
        // String.valueOf turns a null uuid into the text "null" instead of leaving the field out.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("partner_id", String.valueOf(partnerId));
        postParams.put("uuid", String.valueOf(uuid));

        // On a cache hit the token is delivered in the task's execute() step and no request is
        // sent.
        if (cachedToken != null) {
            MainThread.execute(new MainThread.MainThreadTask() {
                @Override
                public void execute() {
                    callback.onSuccess(cachedToken);
                }

                @Override
                public void finish() {
                }
            });
            return;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "android/videoplayer(1.7.18)");

        BJRequestBody body = BJRequestBody.createWithFormEncode(postParams);
        // Unlike the load methods, this callback calls the caller directly instead of going
        // through notifySuccess or notifyFailure.
        requestManager.newPostCall(playerTokenUrls[index], body, headers).executeAsync(this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(BJResponse response) {
                try {
                    if (response.isSuccessful()) {
                        String respJson = response.getResponseString();
                        JsonObject respObj = new JsonParser().parse(respJson).getAsJsonObject();
                        // A non-zero code is a service-level failure carrying the service's msg; a
                        // missing field throws and lands in the catch below.
                        int code = respObj.get("code").getAsInt();
                        if (code != 0) {
                            callback.onFailure(new HttpException(code, respObj.get("msg").getAsString()));
                        } else {
                            String token = respObj.get("data").getAsJsonObject().get("token").getAsString();
                            cachedToken = token;
                            callback.onSuccess(token);
                        }
                    } else {
                        callback.onFailure(new HttpException(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(new HttpException(e));
                }
            }
        });
    }

    /**
     * Each subscription sends a new request synchronously on the subscribing thread, then either
     * emits one VideoItem and completes or calls onError.
     */
    public Observable<VideoItem> loadVideoInfo(DownloadInfo downloadInfo, final long sectionId, final int index) {
        return Observable.create(new Observable.OnSubscribe<VideoItem>() {
            @Override
            public void call(Subscriber<? super VideoItem> subscriber) {
                Map<String, String> postParams = new HashMap<>();
                postParams.put("vid", String.valueOf(downloadInfo.videoId));
                postParams.put("client_type", "android");
                postParams.put("token", String.valueOf(downloadInfo.token));
                postParams.put("ver", "3");
                postParams.put("use_encrypt", String.valueOf(encryptType));
                postParams.put("is_download", String.valueOf(isDownload));
                // sid is sent only for positive section ids; 0 or a negative id means no section.
                if (sectionId > 0) {
                    postParams.put("sid", String.valueOf(sectionId));
                }
                if (!TextUtils.isEmpty(downloadInfo.accessKey)) {
                    postParams.put("access_key", downloadInfo.accessKey);
                }

                Map<String, String> headParam = new HashMap<>();
                // The raw agent string is passed through Utils.encodeHeadInfo before it is used as
                // a header value.
                headParam.put("User-Agent", getUserAgent() == null ? "" : Utils.encodeHeadInfo(getUserAgent()));

                BJRequestBody body = BJRequestBody.createWithFormEncode(postParams);
                BJNetCall call = requestManager.newPostCall(buildPlayUrl(index), body, headParam);
                try {
                    BJResponse response = call.executeSync(this);
                    // A null response becomes error code -1 with a fixed message.
                    if (response == null) {
                        subscriber.onError(new HttpException(-1, "获取视频信息失败！"));
                    } else {
                        if (response.isSuccessful()) {
                            String respJson = response.getResponseString();
                            BJFileLog.d(PlayerInfoLoader.class, TAG, "load videoInfo response str=" + respJson);
                            VideoData data = gson.fromJson(respJson, VideoData.class);
                            if (data.code == 0) {
                                // Attaches the caller's download record to the parsed item, so
                                // subscribers receive both together.
                                data.data.downloadInfo = downloadInfo;
                                subscriber.onNext(data.data);
                                subscriber.onCompleted();
                            } else {
                                Log.w(TAG, "load videoInfo resp code is=" + data.code);
                                BJFileLog.w(PlayerInfoLoader.class, TAG, "load videoInfo resp code is=" + data.code);
                                // For code 5300 the exception message is taken from data.url
                                // instead of msg, so callers read that value through getMessage().
                                if (data.code == 5300) {
                                    HttpException ex = new HttpException(data.code, data.data.url);

                                    subscriber.onError(ex);
                                } else {
                                    HttpException ex = new HttpException(data.code, data.msg);

                                    subscriber.onError(ex);
                                }
                            }
                        } else {
                            subscriber.onError(new HttpException(response));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(new HttpException(e));
                }
            }
        });
    }

    public void loadVideo(long videoId, final long sectionId, int index, String token, String accessKey, final PlayerCallback<VideoItem> callback) {
        // Start time for the elapsed-time log written when the response arrives.
        final long startTime = System.currentTimeMillis();
        Map<String, String> postParams = new HashMap<>();
        postParams.put("vid", String.valueOf(videoId));
        postParams.put("client_type", "android");
        postParams.put("token", String.valueOf(token));
        postParams.put("ver", "3");
        postParams.put("use_encrypt", String.valueOf(encryptType));
        postParams.put("is_download", String.valueOf(isDownload));
        if (sectionId > 0) {
            postParams.put("sid", String.valueOf(sectionId));
        }
        if (!TextUtils.isEmpty(accessKey)) {
            postParams.put("access_key", accessKey);
        }

        Map<String, String> headParam = new HashMap<>();
        headParam.put("User-Agent", getUserAgent() == null ? "" : Utils.encodeHeadInfo(getUserAgent()));

        BJRequestBody body = BJRequestBody.createWithFormEncode(postParams);
        BJNetCall call = requestManager.newPostCall(buildPlayUrl(index), body, headParam);

        call.executeAsync(this, new BJNetCallback() {
            @Override
            public void onFailure(HttpException e) {
                Log.e("onFailure", "code=" + e.getCode() + ", message=" + e.getMessage());
                BJFileLog.e(PlayerInfoLoader.class, TAG, "load videoInfo onFailure code=" + e.getCode() + ", message=" + e.getMessage());
                // Transport failures keep their code, but the original message is replaced with a
                // fixed user-facing one.
                notifyFailure(callback, new HttpException(e.getCode(), "获取视频信息失败！"));
            }

            @Override
            public void onResponse(BJResponse response) {
                Log.i(TAG, "/vod/video/getPlayUrl cost time " + (System.currentTimeMillis() - startTime));
                BJFileLog.i(PlayerInfoLoader.class, TAG, "/vod/video/getPlayUrl cost time " + (System.currentTimeMillis() - startTime));
                try {
                    if (response.isSuccessful()) {
                        String respJson = response.getResponseString();
                        VideoData data = gson.fromJson(respJson, VideoData.class);
                        // Same code handling as loadVideoInfo, except that the item is delivered
                        // without downloadInfo attached.
                        if (data.code == 0) {
                            notifySuccess(callback, data.data);
                        } else {
                            Log.w(TAG, "load videoInfo resp code is=" + data.code);
                            BJFileLog.w(PlayerInfoLoader.class, TAG, "load videoInfo resp code is=" + data.code);
                            HttpException ex;
                            if (data.code == 5300) {
                                ex = new HttpException(data.code, data.data.url);
                            } else {
                                ex = new HttpException(data.code, data.msg);
                            }
                            notifyFailure(callback, ex);
                        }
                    } else {
                        HttpException ex = new HttpException(response);
                        notifyFailure(callback, ex);
                    }
                } catch (Exception e) {
                    notifyFailure(callback, new HttpException(e));
                }
            }
        });
    }

    public void loadVideoWithoutAccessKey(long videoId, final long sectionId, int index, String token, final PlayerCallback<VideoItem> callback) {
        // An empty access key fails the TextUtils.isEmpty check in loadVideo, so access_key is
        // left out of the request.
        loadVideo(videoId, sectionId, index, token, "", callback);
    }

    public static class CDNEncUrlDeserializer implements JsonDeserializer<CDNInfo> {

        private CDNEncUrlDeserializer() {
        }

        @Override
        public CDNInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return toCdnInfo(json, typeOfT, context);
        }

        /**
         * Example: {"url":"a","enc_url":"b"} becomes {"enc_url":"b","url":decodeUrl("b")}, while
         * an object without enc_url keeps its url. The input JsonObject is changed in place.
         */
        public CDNInfo toCdnInfo(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject json2 = json.getAsJsonObject();
            if(json2.has("enc_url")) {
                if(json2.has("url")) {
                    json2.remove("url");
                }
                json2.addProperty("url", Utils.decodeUrl(json2.get("enc_url").getAsString()));
            }
            // A plain Gson with no adapters does the final mapping, so this deserializer is not
            // invoked again on the same object.
            Gson gson = new Gson();
            return gson.fromJson(json2, type);
        }
    }

    @Deprecated
    public void fetchSectionList(final long sectionId, final long videoId, final int index, final PlayerCallback<SectionListData.SectionList> callback) {
        // Two steps: get a token, cached or fetched, then request the section list with it; a
        // token failure skips the second step.
        fetchToken(index, new PlayerCallback<String>() {
            @Override
            public void onSuccess(String data) {
                requestSections(data);
            }

            @Override
            public void onFailure(HttpException e) {
                notifyFailure(callback, e);
            }

            public void requestSections(String token) {
                try {
                    Map<String, String> postParams = new HashMap<>();
                    postParams.put("vid", String.valueOf(videoId));
                    postParams.put("sid", String.valueOf(sectionId));

                    postParams.put("token", token);

                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", "android/videoplayer(1.7.18)");

                    BJRequestBody body = BJRequestBody.createWithFormEncode(postParams);

                    // Blocking request made from inside the token callback and tagged with the
                    // loader, so cancel() covers it.
                    BJResponse response = requestManager.newPostCall(playListUrls[index], body, headers).executeSync(PlayerInfoLoader.this);
                    if (response.isSuccessful()) {
                        String responseString = response.getResponseString();
                        SectionListData sectionData = gson.fromJson(responseString, SectionListData.class);
                        if (sectionData.code != 0) {
                            notifyFailure(callback, new HttpException(sectionData.code, sectionData.msg));
                        } else {
                            notifySuccess(callback, sectionData.data);
                        }
                    } else {
                        notifyFailure(callback, new HttpException(response));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    notifyFailure(callback, new HttpException(e));
                }
            }
        });
    }

    /**
     * Static, so the posted task holds only the callback and the exception, not the loader.
     */
    private static void notifyFailure(final PlayerCallback callback, final HttpException e) {
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                callback.onFailure(e);
            }
        });
    }

    private static <T> void notifySuccess(final PlayerCallback<T> callback, final T result) {
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 对外接口：获取到数据后接收回调
     */
    public interface PlayerCallback<T> {
        void onSuccess(T data);

        void onFailure(HttpException e);
    }

    private String buildPlayUrl(int index) {
        if (TextUtils.isEmpty(PlayerConstants.CUSTOM_DOMAIN)) {
            return playUrls[index];
        } else {
            return "https://".concat(PlayerConstants.CUSTOM_DOMAIN).concat(cdnHostSuffixes[index]);
        }
    }

    /**
     * Static, so it is initialised before any instance code logs with it, even though it is
     * declared last.
     */
    private static final String TAG = "PlayerInfoLoader";
}
