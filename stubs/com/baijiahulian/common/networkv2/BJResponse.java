// Stand-in for the BaiJia common network client's response (com.baijiahulian.common.networkv2.BJResponse):
// wraps the OkHttp response.
package com.baijiahulian.common.networkv2;

import java.io.IOException;

import okhttp3.Response;

public class BJResponse {

    private final Response response;

    BJResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public String getResponseString() throws IOException {
        return response.body() == null ? "" : response.body().string();
    }

    public Response getResponse() {
        return response;
    }
}
