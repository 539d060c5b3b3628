/*
 * Adds device, app, user and signature headers to each outgoing OkHttp request while the network
 * is connected, then inspects the response body and logs the user out for two result codes.
 * intercept builds the request and delegates part of the headers to addSensorsHeaders. After the
 * call it uses hasContentEncoding and isPrintableBody to decide whether the body is plain text
 * worth parsing as an ApiResponse. The body is buffered and read from a clone, so the returned
 * response can still be consumed downstream.
 */
package com.quarizo.libbase.net.header;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quarizo.libbase.AppConfig;
import com.quarizo.libbase.extension.GsonHolder;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.DeviceKeys;
import com.quarizo.libbase.utils.SignUtils;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.alvavan.lib_identity.DeviceIdentity;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HeaderInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Sent as App-Device-Type and also one of the signed items, so the header and the signature
     * share the same value.
     */
    private final String deviceType;

    public HeaderInterceptor() {
        deviceType = "1";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 10130, new Class[]{Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        // Offline, the original request goes out untouched and the response is returned without
        // inspection.
        if (!NetworkUtils.isConnected()) {
            return chain.proceed(chain.request());
        }
        Request.Builder builder = chain.request().newBuilder();
        Request request = chain.request();
        // header() replaces any value of the same name already on the request, so these headers
        // override ones the caller set.
        builder.header("App-Device-Key", DeviceIdentity.getAndroidId());
        builder.header("App-Device-Type", deviceType);
        String token = UserManager.instance.getAccessToken();
        String mtime = String.valueOf(System.currentTimeMillis());
        // Drops the leading slash of the encoded path, e.g. "/v1/user" becomes "v1/user"; the
        // query string is not included.
        String url = request.url().encodedPath().substring(1);
        List<String> signItems = new ArrayList<>();
        signItems.add(token);
        signItems.add(mtime);
        signItems.add(url);
        signItems.add(deviceType);
        // Sorting fixes the signed order: with token "abc", path "v1/user", type "1" and an mtime
        // starting with "1", the result is "1", mtime, "abc", "v1/user", since "1" is a prefix of
        // the mtime and digits sort before letters.
        Collections.sort(signItems);
        StringBuilder result = new StringBuilder();
        for (String item : signItems) {
            result.append(item);
        }
        if (UserManager.instance.isPhoneLogin()) {
            builder.header("App-Sign", SignUtils.sign(result.toString()));
        }

        builder.header("App-Mtime", mtime);
        builder.header("App-Version", AppUtils.getAppVersionName());
        builder.header("Xi-Av", AppUtils.getAppVersionName());
        builder.header("App-Channel", "" + AppDelegate.getEnvironment().getChannel());

        try {
            StringBuilder stringBuilder = new StringBuilder(Build.MODEL);
            stringBuilder.append("_");
            stringBuilder.append(Build.VERSION.SDK_INT);
            stringBuilder.append("_");
            stringBuilder.append(Build.VERSION.RELEASE);
            stringBuilder.append("_");
            stringBuilder.append(Build.BRAND);
            // The model_SDK_release_brand string is URL-encoded so spaces or non-ASCII characters
            // in device names are not sent raw; any failure just leaves this header out.
            builder.header("APP-Agent", URLEncoder.encode(stringBuilder.toString(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.header("App-Screen-Dpi", String.valueOf(ManagerRegistry.INSTANCE.getCachedI(AppDelegate.getContext()).getDpi()));
        try {
            // A NullPointerException from getCurrentPid skips the pid headers rather than failing
            // the request.
            builder.header("App-User-Pid", UserManager.getCurrentPid());
            builder.header("Xi-Uid", UserManager.getCurrentPid());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        builder.header("App-Device-Unique-Key", DeviceKeys.instance.getUniqueKey());
        builder.header("App-Device-AndroidId", DeviceIdentity.getAndroidId());
        addSensorsHeaders(builder);
        try {
            if (DeviceIdentity.oaidHelper.getResult() != null && DeviceIdentity.oaidHelper.getResult().getOaid() != null) {
                builder.header("App-Device-OAID", DeviceIdentity.oaidHelper.getResult().getOaid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(AppConfig.DeviceInfo.imei)) {
            builder.header("App-Device-IMEI", AppConfig.DeviceInfo.imei);
        }
        if (DeviceUtils.getMacAddress() != null) {
            builder.header("APP-Device-Mac", DeviceUtils.getMacAddress());
        }
        Response response = chain.proceed(builder.build());
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // Encoded bodies such as gzip are passed through unread, since their bytes would not parse
        // as text.
        if (!hasContentEncoding(response.headers())) {
            BufferedSource source = responseBody.source();
            // Loads the whole body into the source's buffer; reading from a clone below leaves
            // those bytes in place for whoever consumes the response.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    // An unsupported charset returns the response without parsing.
                    return response;
                }
            }
            if (!isPrintableBody(buffer)) {
                return response;
            }
            // Also runs when the length is -1 (unknown); only a declared empty body is skipped.
            if (contentLength != 0) {
                String bodyText = buffer.clone().readString(charset);
                try {
                    ApiResponse data = GsonHolder.Companion.getGsonLazy().fromJson(bodyText, ApiResponse.class);
                    String requestUrl = request.url().toString();
                    int code = data.code;
                    // Requests whose URL contains "from=FE" are forced to -1, which falls into
                    // default, so they never trigger logout.
                    if (requestUrl.contains("from=FE")) {
                        code = -1;
                    }
                    switch (code) {
                        // 400005 and 400006 both log the user out; the response is still returned
                        // to the caller.
                        case 400005:
                            Logger.d("post签名过期");
                            UserManager.instance.logout();
                            break;
                        case 400006:
                            Logger.d("token无效");
                            UserManager.instance.logout();
                            break;
                        default:
                            Logger.d("do noting!");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    private void addSensorsHeaders(Request.Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 10131, new Class[]{Request.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        //传递匿名id 这个是匿名的标识
        String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        if (!TextUtils.isEmpty(distinctId)) {
            builder.header("APP-Sensors-Distinct-ID", distinctId);
        }
        // Sent on each connected request as "1" for phone login, else "0".
        builder.header("Is-Login-Id", UserManager.instance.isPhoneLogin() ? "1" : "0");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPrintableBody(Buffer buffer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 10132, new Class[]{Buffer.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes and 16 code points, e.g. a 10-byte body is copied
            // whole and read until exhausted; an empty body breaks at once and counts as
            // printable.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // isISOControl 判断是否是控制字符
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // An EOFException while reading the sample makes the method return false.
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Returns true if the response declares a Content-Encoding other than identity.
     */
    private boolean hasContentEncoding(Headers headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 10133, new Class[]{Headers.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String contentEncoding = headers.get("Content-Encoding");
        // E.g. "gzip" gives true, while a missing header or "Identity" in any case gives false.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
