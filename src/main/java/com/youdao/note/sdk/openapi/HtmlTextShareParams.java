/*
 * Wraps an HTML string for sharing, writing it into a Bundle under a prefixed key and reporting
 * share type 2.
 */
package com.youdao.note.sdk.openapi;

import android.os.Bundle;

/**
 * Share html text
 */
public class HtmlTextShareParams extends ShareParams {

    private String htmlText;

    public HtmlTextShareParams() {
    }

    public HtmlTextShareParams(String htmlText) {
        this.htmlText = htmlText;
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        // The no-argument constructor leaves htmlText null, so this then stores null under the
        // key.
        bundle.putString("com.youdao.note.openapi.content.htmltext" + getKeySuffix(), htmlText);
    }

    @Override
    public int getShareType() {
        return 2;
    }
}
