// Stand-in for the Tencent X5 web kernel (com.tencent.smtt.export.external.interfaces.JsResult,
// not served): the answer to a JavaScript dialog. Wraps the system WebView's result.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {

    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        if (result != null) {
            result.confirm();
        }
    }

    public void cancel() {
        if (result != null) {
            result.cancel();
        }
    }
}
