// Stand-in for the Evernote SDK, which is not served: the note store client. There is
// no Evernote service here, so creating a note reports an exception.
package com.evernote.client.android.asyncclient;

import com.evernote.edam.type.Note;

import java.io.IOException;

public class c {

    /** Creates note, answering callback. */
    public void a(Note note, EvernoteCallback<Note> callback) {
        if (callback != null) {
            callback.onException(new IOException("Evernote is not available"));
        }
    }
}
