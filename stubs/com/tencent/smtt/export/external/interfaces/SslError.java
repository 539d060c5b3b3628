// Stand-in for the Tencent X5 web kernel (com.tencent.smtt.export.external.interfaces.SslError,
// not served): the certificate error of a page. Wraps the system WebView's error.
package com.tencent.smtt.export.external.interfaces;

public class SslError {

    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }

    public int getPrimaryError() {
        return error == null ? -1 : error.getPrimaryError();
    }

    public String getUrl() {
        return error == null ? null : error.getUrl();
    }
}
