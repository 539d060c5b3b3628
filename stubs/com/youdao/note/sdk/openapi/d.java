// Stand-in for the Youdao Note open SDK, which is not served: a save-note request (a: the note).
package com.youdao.note.sdk.openapi;

public class d {

    private g note;

    public void a(g note) {
        this.note = note;
    }

    public g getNote() {
        return note;
    }
}
