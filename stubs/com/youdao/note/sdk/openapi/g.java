// Stand-in for the Youdao Note open SDK, which is not served: the text note to save (a: title,
// a: content).
package com.youdao.note.sdk.openapi;

public class g {

    private String title;
    private i content;

    public void a(String title) {
        this.title = title;
    }

    public void a(i content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public i getContent() {
        return content;
    }
}
