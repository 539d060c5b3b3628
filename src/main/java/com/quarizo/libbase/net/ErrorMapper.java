/*
 * Sorts a request failure by its exception type, checked in a fixed order, into an ErrorInfo that
 * holds a code and a message for the user.
 */
package com.quarizo.libbase.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Maps a request failure that is not an ApiException to a code and a user-facing message:
 * 1000 unknown, 1001 parse, 1002 connect, 1003 network (HTTP errors, unknown host, timeout).
 */
public class ErrorMapper {

    public static class ErrorInfo {
        public int errorCode;
        public String errorMessage;

        public ErrorInfo(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Null, or any type not listed, fails every instanceof check and gets 1000. For example, a
     * ConnectException passes the first two groups and gets 1002.
     */
    public static ErrorInfo toApiException(Throwable throwable) {
        if (throwable instanceof HttpException
                || throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException) {
            return new ErrorInfo(1003, "当前网络环境不佳，请重试");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return new ErrorInfo(1001, "解析错误");
        } else if (throwable instanceof ConnectException) {
            return new ErrorInfo(1002, "连接失败");
        }
        // Uses the same text as 1003, so the user sees one message for unknown and network
        // failures; only the code differs.
        return new ErrorInfo(1000, "当前网络环境不佳，请重试");
    }
}
