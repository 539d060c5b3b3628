// Stand-in for the MSA device identifier SDK's JLibrary (com.bun.miitmdid, not served): its
// native part would be loaded here; this build has none, so the entry does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /** The application context the SDK keeps once the app runs (read by list footers). */
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void InitEntry(Context context) {
    }
}
