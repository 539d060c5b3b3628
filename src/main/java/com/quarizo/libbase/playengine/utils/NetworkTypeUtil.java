/*
 * Classifies the device's active network connection into a short label. Wi-Fi gives "WIFI",
 * recognised mobile subtypes give "2G", "3G" or "4G", other mobile subtypes give their raw subtype
 * name, and anything else gives an empty string. getNetworkType reads ConnectivityManager's active
 * NetworkInfo and maps its subtype with a switch, falling back to name matching for some 3G names.
 * The class also holds a content URI that is parsed once when the class loads.
 */
package com.quarizo.libbase.playengine.utils;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkTypeUtil {
    public static ChangeQuickRedirect patchRedirect;
    public static Uri apnUri;

    static {
        // Parsed once in the static initializer; getNetworkType does not read it.
        apnUri = Uri.parse("content://telephony/carriers/preferapn");
    }


    public static String getNetworkType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10397, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays empty when there is no active network, when it is not connected, or when its type
        // is neither Wi-Fi nor mobile.
        String netWorkType = "";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            if (info.getType() == TYPE_WIFI) {
                netWorkType = "WIFI";
            } else if (info.getType() == TYPE_MOBILE)
            {
                // The subtype name is the fallback result, and the switch overwrites it only for
                // known subtypes; for example HSPA becomes "3G" and LTE becomes "4G".
                netWorkType = info.getSubtypeName();
                switch (info.getSubtype())
                {
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_1xRTT:
                    case NETWORK_TYPE_IDEN:
                        netWorkType = "2G";
                        break;
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                        netWorkType = "3G";
                        break;
                    case NETWORK_TYPE_LTE:
                        netWorkType = "4G";
                        break;
                    default:
                        // Unlisted subtypes are matched by name, ignoring case, so a name of
                        // "wcdma" yields "3G", while any other name is returned as reported.
                        if ("TD-SCDMA".equalsIgnoreCase(netWorkType)
                                || "WCDMA".equalsIgnoreCase(netWorkType)
                                || "CDMA2000".equalsIgnoreCase(netWorkType)) {
                            netWorkType = "3G";
                        }
                        break;
                }
            }
        }
        return netWorkType;
    }
}
