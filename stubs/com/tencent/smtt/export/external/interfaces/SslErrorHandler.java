// Stand-in for the Tencent X5 web kernel
// (com.tencent.smtt.export.external.interfaces.SslErrorHandler, not served): decides whether a
// page with a certificate error goes on loading. Wraps the system WebView's handler.
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {

    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        if (handler != null) {
            handler.proceed();
        }
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
