// Stand-in for the Evernote SDK, which is not served: a note (a: title, b: ENML content).
package com.evernote.edam.type;

public class Note {

    private String title;
    private String content;

    public void a(String title) {
        this.title = title;
    }

    public void b(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
