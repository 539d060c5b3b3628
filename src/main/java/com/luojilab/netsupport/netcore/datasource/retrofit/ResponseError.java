package com.luojilab.netsupport.netcore.datasource.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Why a request failed. kind tells the layer: the network (no answer), HTTP (a non-2xx status,
 * code is the status), the backend (its envelope reported a code other than success, code and
 * message are the backend's), or the answer could not be read as the expected bean.
 */
public class ResponseError {

    public static final int KIND_NETWORK = 1;
    public static final int KIND_HTTP = 2;
    public static final int KIND_BUSINESS = 3;
    public static final int KIND_PARSE = 4;

    /** Code of a network failure (no HTTP status). */
    public static final int CODE_NETWORK = -1;
    /** Code of an answer that could not be parsed. */
    public static final int CODE_PARSE = -2;

    public final int kind;
    public final int code;
    @NonNull
    public final String message;
    @Nullable
    public final Throwable cause;

    /**
     * A null message is stored as "", so message is never null.
     */
    public ResponseError(int kind, int code, @Nullable String message, @Nullable Throwable cause) {
        this.kind = kind;
        this.code = code;
        this.message = message == null ? "" : message;
        this.cause = cause;
    }

    /**
     * A cause without a message gives an empty message.
     */
    public static ResponseError network(@NonNull Throwable cause) {
        return new ResponseError(KIND_NETWORK, CODE_NETWORK, cause.getMessage(), cause);
    }

    /**
     * code is the HTTP status, e.g. 404 or 500, and message is its reason phrase.
     */
    public static ResponseError http(int status, @Nullable String message) {
        return new ResponseError(KIND_HTTP, status, message, null);
    }

    /**
     * An envelope without a readable "code" gives code -1 here.
     */
    public static ResponseError business(int code, @Nullable String message) {
        return new ResponseError(KIND_BUSINESS, code, message, null);
    }

    /**
     * code is always CODE_PARSE, so only kind and cause tell parse failures apart.
     */
    public static ResponseError parse(@NonNull Throwable cause) {
        return new ResponseError(KIND_PARSE, CODE_PARSE, cause.getMessage(), cause);
    }

    public int getKind() {
        return kind;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResponseError{kind=" + kind + ", code=" + code + ", message='" + message + "'}";
    }
}
