/*
 * Broadcast receiver that checks the active network each time it receives a broadcast and reports
 * mobile or wifi use on the default EventBus as a NetWorkStateChangeEvent. It posts code 1 for
 * network type 0 and code 0 for type 1. An unavailable network or any other type produces no
 * event. When the static DDIncementalChange hook accepts the call, the whole check is handed to
 * accessDispatch instead.
 */
package com.quarizo.libbase.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;

import com.quarizo.libbase.event.NetWorkStateChangeEvent;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    static DDIncementalChange $ddIncementalChange;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1006950490, new Object[]{context, intent})) {
            $ddIncementalChange.accessDispatch(this, 1006950490, context, intent);
        } else {
            // the inflater branch only applies to the layout inflater service and is never taken here
            ConnectivityManager connectivityManager = (ConnectivityManager) (Context.LAYOUT_INFLATER_SERVICE.equals(Context.CONNECTIVITY_SERVICE)
                    ? AutoPointInflater.wrap((LayoutInflater) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    : context.getSystemService(Context.CONNECTIVITY_SERVICE));
            // getActiveNetworkInfo returns null when no network is active, which is why the next
            // line checks for null.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                // Types 0 and 1 are the ConnectivityManager TYPE_MOBILE and TYPE_WIFI values.
                switch (activeNetInfo.getType()) {
                    case 0:
                        Logger.d("      正在使用2G/3G/4G网络");
                        // The event code is the reverse of the network type: mobile (type 0) is
                        // posted as 1.
                        EventBus.getDefault().post(new NetWorkStateChangeEvent(NetworkChangeReceiver.class, 1));
                        break;
                    case 1:
                        Logger.d("      正在使用wifi上网");
                        EventBus.getDefault().post(new NetWorkStateChangeEvent(NetworkChangeReceiver.class, 0));
                        break;
                    // Other types, for example ethernet (type 9), are neither logged nor posted.
                    default:
                        break;
                }
            } else {
                // Only a log line is written here, so subscribers get no event when connectivity
                // is lost.
                Logger.d("      当前网络不可用");
            }
        }
    }

}
