// Stand-in for the Youdao Note open SDK, which is not served: plain text content of a note.
package com.youdao.note.sdk.openapi;

public class i {

    private final String text;

    public i(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
