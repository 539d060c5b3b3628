// Stand-in for the BaiJia player SDK's network helper (com.baijiahulian.player.utils.NetUtils).
// Network types as the player reads them: 0 unknown, 1 none, 2 mobile, 3 wifi.
package com.baijiahulian.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 3 : 2;
    }

    public static String getSpecificNet(Context context) {
        switch (getNetworkType(context)) {
            case 1:
                return "none";
            case 2:
                return "mobile";
            case 3:
                return "wifi";
            default:
                return "unknown";
        }
    }
}
