// Stand-in for the Tencent X5 web kernel
// (com.tencent.smtt.export.external.interfaces.JsPromptResult, not served): the answer to a
// JavaScript prompt, with the entered text. Wraps the system WebView's result.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {

    private final android.webkit.JsPromptResult result;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        this.result = result;
    }

    public void confirm(String value) {
        if (result != null) {
            result.confirm(value);
        }
    }
}
