package com.example.ddbase.net;

import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope of the old component services: code (10000 = success), message and data, the
 * same shape as com.quarizo.libbase.net.ApiResponse.
 */
public class DataResponse<T> {

    /** -1 until a reply sets it, so a reply without a code is never taken as success. */
    @SerializedName("code")
    public Integer code = -1;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    /**
     * The text meant for users. NetRequestHelper passes it on as the ApiException's message.
     */
    @SerializedName("friendlyMsg")
    public String friendlyMsg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getFriendlyMsg() {
        return friendlyMsg;
    }

    /** True when the server answered with the success code 10000. */
    public boolean isSuccess() {
        // The null check comes first, so a reply carrying "code": null is never unboxed and counts
        // as failure.
        return code != null && code == 10000;
    }
}
