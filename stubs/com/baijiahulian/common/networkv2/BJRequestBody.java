// Stand-in for the BaiJia common network client's request body (com.baijiahulian.common.networkv2.BJRequestBody):
// a form-encoded body.
package com.baijiahulian.common.networkv2;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BJRequestBody {

    final RequestBody body;

    private BJRequestBody(RequestBody body) {
        this.body = body;
    }

    public static BJRequestBody createWithFormEncode(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.add(e.getKey(), e.getValue());
                }
            }
        }
        return new BJRequestBody(builder.build());
    }
}
