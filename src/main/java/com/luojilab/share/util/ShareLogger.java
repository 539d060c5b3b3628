/*
 * Routes debug and error messages to android.util.Log under PREFIX plus the caller's tag. Both
 * methods read the static enabled flag on every call, so changing it takes effect at once for all
 * callers.
 */
package com.luojilab.share.util;

import android.util.Log;

public class ShareLogger {

	private ShareLogger() {
		super();
	}

    /**
     * Setting this false silences both debug and error.
     */
    public static boolean enabled = true;

	/**
	 * Tags get this prefix, so tag "a" logs as "ShareLogger-a".
	 */
	public static final String PREFIX = ShareLogger.class.getSimpleName() + "-";

	public static void debug(String tag, String msg) {

        if(!enabled) {
            return;
        }

		Log.d(PREFIX + tag, msg);

	}

	public static void error(String tag, String msg) {

        if(!enabled) {
            return;
        }

		Log.e(PREFIX + tag, msg);
	}


}
