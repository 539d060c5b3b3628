// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: the progress of a download
// (what is the id the download was queued with).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);

    void onDownloadError(int what, Exception exception);
}
