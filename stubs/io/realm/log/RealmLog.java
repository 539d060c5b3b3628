// Stand-in for Realm's RealmLog; a(...) is the warning call the generated proxies make.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    private static final String TAG = "REALM";

    private RealmLog() {
    }

    /** Logs a warning; the message is a String.format pattern over args. */
    public static void a(String message, Object... args) {
        Log.w(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
