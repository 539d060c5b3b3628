/*
 * Turns a connectivity broadcast into a NetWorkStateChangeEvent on the default EventBus, coded 1
 * for mobile data, 0 for Wi-Fi and -1 when no usable network is active, so subscribers react to
 * the event instead of querying ConnectivityManager themselves.
 */
package com.quarizo.juvenile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarizo.libbase.event.NetWorkStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If a Robust patch redirect is installed and claims this method, the patched code has
        // already run and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6441, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Only mobile and Wi-Fi types are mapped; an active, available network of any other
            // type, such as Ethernet, logs nothing and posts no event.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    Logger.d("      正在使用2G/3G/4G网络");
                    EventBus.getDefault().post(new NetWorkStateChangeEvent(NetworkChangeReceiver.class, 1));
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    Logger.d("      正在使用wifi上网");
                    EventBus.getDefault().post(new NetWorkStateChangeEvent(NetworkChangeReceiver.class, 0));
                    break;
            }
        } else {
            Logger.d("      当前网络不可用");
            EventBus.getDefault().post(new NetWorkStateChangeEvent(NetworkChangeReceiver.class, -1));
        }
    }
}
