package com.luojilab.share.util;

import android.content.Context;

import com.luojilab.share.core.ShareConfig;
import com.youdao.note.sdk.openapi.IYNoteAPI;
import com.youdao.note.sdk.openapi.YNoteApiProvider;

/**
 * Makes the Youdao Note client the Youdao channel sends notes through.
 */
public class NoteApiFactory {

    /** App key registered with Youdao Note; the app may set it at start. */
    public static String youdaoAppKey = "";

    private NoteApiFactory() {
    }

    public static IYNoteAPI create(Context context) {
        // Passes the application context, so no activity is kept by the client. youdaoAppKey is
        // read on each call, so a key set after an earlier create only reaches later clients.
        return YNoteApiProvider.create(context.getApplicationContext(), youdaoAppKey);
    }
}
