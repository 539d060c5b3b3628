// Stand-in for the MSA device identifier SDK's JLibrary (com.bun.miitmdid, not served): its
// native part would be loaded here; this build has none, so the entry does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
