// Stand-in for the RongCloud IM SDK (io.rong.common.RLog): logs through android.util.Log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
