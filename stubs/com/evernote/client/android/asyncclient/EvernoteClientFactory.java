// Stand-in for the Evernote SDK, which is not served: hands out the note store client.
package com.evernote.client.android.asyncclient;

public class EvernoteClientFactory {

    /** The note store client. */
    public c a() {
        return new c();
    }
}
