// Stand-in for the Tencent X5 web kernel (com.tencent.smtt.sdk.DownloadListener, not served):
// told when a page asks to download a file instead of showing it.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                         long contentLength);
}
