/*
 * Started when the user taps the notification posted by GetuiIntentService. It parses the
 * "PushEntity" JSON extra again and hands the entity to PushCenter's click listener under the
 * "GETUI" name.
 */
package com.luojilab.netsupport.push.platform.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.luojilab.netsupport.push.OnNotificationClickListener;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.PushEntity;

public class GetuiNotificationService extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, in which case there is no payload to
        // dispatch.
        if(intent == null){
            return super.onStartCommand(intent, flags, startId);
        }

        PushEntity entity = PushEntity.fromJsonArray(intent.getStringExtra("PushEntity"));
        OnNotificationClickListener listener = PushCenter.getInstance().getOnNotificationClickListener();
        if(listener != null){
            listener.handleClick("GETUI", entity);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
