/*
 * Receives Huawei push callbacks. A new token is stored as the client id with platform code 1, and
 * a "HUAWEI" registration is saved. Any event whose extras hold a non-empty "pushMsg" JSON string
 * is parsed into a PushEntity and passed to PushCenter's click listener.
 */
package com.luojilab.netsupport.push.platform.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.luojilab.baselibrary.utils.Logger;
import com.luojilab.netsupport.push.OnNotificationClickListener;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.PushEntity;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.settings.PushSettings;

/**
 * Callback object for receiving push messages
 */

public class HWPushMsgReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Logger.info("push_tag", "收到token 信息,token:" + token);
        PushSettings.setClientId(token);
        PushSettings.setPlatformCode(1);
        PushSettings.saveRegistration(context, true, "HUAWEI");
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras)  {
        super.onEvent(context, event, extras);
        // On a notification open or button click, the tapped notification is cancelled using the
        // id in "pushNotifyId". A value of 0 means the key was missing, so nothing is cancelled.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            Logger.info("push_tag", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // This part runs for every event type, not only clicks. Any event carrying a "pushMsg"
        // reaches the listener.
        String pushMsg = extras.getString("pushMsg");
        if (TextUtils.isEmpty(pushMsg)) {
            return; // 空数据不处理
        }
        PushEntity entity = PushEntity.fromJsonArray(pushMsg);
        if(entity == null) {
            return;
        }
        OnNotificationClickListener listener = PushCenter.getInstance().getOnNotificationClickListener();
        if(listener == null){
            return;
        }
        listener.handleClick("HUAWEI", entity);
        // The debug log is written only after the listener has run. Returning early for a null
        // entity or a null listener skips it.
        if (PushSdkConfig.getInstance().isDebug()) {
            Logger.error("DDPush", "push msg info -> " + entity.toString());
        }
    }
}
