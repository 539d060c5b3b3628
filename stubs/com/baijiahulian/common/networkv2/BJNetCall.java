// Stand-in for the BaiJia common network client's call (com.baijiahulian.common.networkv2.BJNetCall):
// one OkHttp call, run at once or on OkHttp's threads; a download call writes the body to its file.
package com.baijiahulian.common.networkv2;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class BJNetCall {

    private final BJNetRequestManager manager;
    private final Call call;
    private final File saveFile;

    BJNetCall(BJNetRequestManager manager, Call call, File saveFile) {
        this.manager = manager;
        this.call = call;
        this.saveFile = saveFile;
    }

    public BJResponse executeSync(Object tag) throws IOException {
        manager.track(tag, call);
        return new BJResponse(call.execute());
    }

    public void executeAsync(Object tag, final BJNetCallback callback) {
        manager.track(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(new HttpException(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                callback.onResponse(new BJResponse(response));
            }
        });
    }

    public void executeAsync(Object tag, final BJDownloadCallback callback) {
        manager.track(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(new HttpException(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onFailure(new HttpException(new BJResponse(response)));
                    return;
                }
                File target = saveFile.isDirectory() ? new File(saveFile, Integer.toHexString(c.request().url().toString().hashCode())) : saveFile;
                try (BufferedSink sink = Okio.buffer(Okio.sink(target))) {
                    long total = response.body().contentLength();
                    long written = sink.writeAll(response.body().source());
                    callback.onProgress(total, written);
                } catch (IOException e) {
                    callback.onFailure(new HttpException(e));
                    return;
                }
                callback.onDownloadFinish(new BJResponse(response), target);
            }
        });
    }
}
