// Stand-in for the BaiJia common network client's request manager
// (com.baijiahulian.common.networkv2.BJNetRequestManager): builds POST and download calls, tags them
// with their owner and cancels an owner's calls.
package com.baijiahulian.common.networkv2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Request;

public class BJNetRequestManager {

    private final BJNetworkClient client;
    private final Map<Object, List<Call>> calls = new WeakHashMap<>();

    public BJNetRequestManager(BJNetworkClient client) {
        this.client = client;
    }

    public BJNetCall newPostCall(String url, BJRequestBody body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(body.body);
        addHeaders(builder, headers);
        return new BJNetCall(this, client.okHttpClient.newCall(builder.build()), null);
    }

    public BJNetCall newDownloadCall(String url, File saveFile, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).get();
        addHeaders(builder, headers);
        return new BJNetCall(this, client.okHttpClient.newCall(builder.build()), saveFile);
    }

    public synchronized void cancelCalls(Object tag) {
        List<Call> list = calls.remove(tag);
        if (list != null) {
            for (Call c : list) {
                c.cancel();
            }
        }
    }

    synchronized void track(Object tag, Call call) {
        if (tag == null) {
            return;
        }
        List<Call> list = calls.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(tag, list);
        }
        list.add(call);
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.header(e.getKey(), e.getValue());
            }
        }
    }
}
