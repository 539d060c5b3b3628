/*
 * Maps a Throwable from a request to an ApiException carrying a numeric code and a user-facing
 * message. The checks run in a fixed order. An HTTP error and an unknown host both give 1003. A
 * BusinessException keeps its own code and message. Gson, org.json and text parse errors give
 * 1001, a refused connection gives 1002, and anything else gives 1000.
 */
package com.quarizo.libbase.net;

import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

@Deprecated
public class ErrorHandler {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * A null throwable throws NullPointerException at printStackTrace before any mapping. Every
     * non-null input returns a new ApiException whose cause is the input.
     */
    public static ApiException toApiException(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect, true, 10090,
                new Class[]{Throwable.class}, ApiException.class);
        if (result.isSupported) {
            return (ApiException) result.result;
        }
        throwable.printStackTrace();
        // Every HTTP status, whether 4xx or 5xx, ends up as 1003 with the same poor-network
        // message as an unknown host.
        if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException networkException = (retrofit2.HttpException) throwable;
            ApiException exception = new ApiException(networkException, 1003);
            networkException.code();
            exception.errorMessage = "当前网络环境不佳，请重试";
            return exception;
        } else if (throwable instanceof BusinessException) {
            BusinessException businessException = (BusinessException) throwable;
            // The code and message come straight from the business exception, so values set by its
            // thrower reach the caller unchanged.
            ApiException exception = new ApiException(businessException, businessException.errorCode);
            exception.errorMessage = businessException.errorMessage;
            return exception;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            ApiException exception = new ApiException(throwable, 1001);
            exception.errorMessage = "解析错误";
            return exception;
        } else if (throwable instanceof ConnectException) {
            ApiException exception = new ApiException(throwable, 1002);
            exception.errorMessage = "连接失败";
            return exception;
        } else if (throwable instanceof UnknownHostException) {
            ApiException exception = new ApiException(throwable, 1003);
            exception.errorMessage = "当前网络环境不佳，请重试";
            return exception;
        } else {
            //未知错误
            ApiException exception = new ApiException(throwable, 1000);
            exception.errorMessage = "当前网络环境不佳，请重试";
            return exception;
        }
    }

    /**
     * Unchecked, with no constructor. errorCode stays 0 and errorMessage stays null unless the
     * thrower assigns them.
     */
    public static class BusinessException extends RuntimeException {
        public int errorCode;
        public String errorMessage;
    }

    /**
     * Wraps the original throwable as its cause. errorMessage is left null here and filled in by
     * toApiException.
     */
    public static class ApiException extends Exception {
        public int errorCode;
        public String errorMessage;

        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.errorCode = code;
        }
    }
}
