/*
 * Handles callbacks from the Getui SDK's intent service. When a client id arrives, it is stored
 * with platform code 4 and a "GETUI" registration is saved. When transmitted message data arrives,
 * the payload bytes are parsed into a PushEntity and a system notification is posted; tapping it
 * starts GetuiNotificationService, which carries the raw JSON in the "PushEntity" extra. Each of
 * the other callbacks does nothing but write a log line.
 */
package com.luojilab.netsupport.push.platform.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.example.ddaggregate_push.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.luojilab.baselibrary.utils.Logger;
import com.luojilab.netsupport.push.OnNotificationClickListener;
import com.luojilab.netsupport.push.PushCenter;
import com.luojilab.netsupport.push.PushEntity;
import com.luojilab.netsupport.push.config.PushSdkConfig;
import com.luojilab.netsupport.push.settings.PushSettings;

/**
 * 个推服务转发的异步数据
 *
 */
public class GetuiIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debug("GetuiIntentService","onReceiveServicePid -> " + pid);
    }
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The id stored here is what GetuiPlatform.getToken later returns. Platform code 4 is
        // paired with the "GETUI" name, just as HWPushMsgReceiver pairs code 1 with "HUAWEI".
        PushSettings.setClientId(clientId);
        PushSettings.setPlatformCode(4);
        // The client id and platform code are both set before the registration is saved.
        PushSettings.saveRegistration(context,true,"GETUI");
        Logger.debug("GetuiIntentService","onReceiveClientId -> " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // The message identifiers are logged only when the SDK config is in debug mode. They are
        // logged at error level so they show up in filtered logs.
        if (PushSdkConfig.getInstance().isDebug()) {
            Logger.error("DDPush", "push msg info -> appid = " + appid + "\ntaskid = " + taskid +
                    "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        }

        if (payload == null) {
            Log.e("GetuiIntentService", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String info = new String(payload);
            PushEntity entity = PushEntity.fromJsonArray(info);
            // A payload that does not parse into an entity is dropped silently, so no notification
            // is shown.
            if(entity == null) return;
            // Both forms are passed on. The entity supplies the title and text, and the raw JSON
            // string goes into the tap intent to be parsed again later.
            showNotification(context, info, entity);
            return;
        }


        // This second pass is reached only when the payload is null; a shown notification
        // returns above and waits for a tap.
        if (payload == null) {
            Logger.error("GetuiIntentService", "receiver payload = null");
        } else {
            PushEntity entity = PushEntity.fromJsonArray(new String(payload));
            if(entity == null) return;
            OnNotificationClickListener listener = PushCenter.getInstance().getOnNotificationClickListener();
            if(listener == null) return;
            // A delivered payload never reaches the listener here; it runs through
            // GetuiNotificationService if the user taps.
            listener.handleClick("GETUI", entity);
        }

    }

    /**
     * Builds and posts the notification whose tap starts GetuiNotificationService with the raw
     * payload string.
     */
    private void showNotification(Context context, String info, PushEntity entity){
        Intent intent = new Intent(context, GetuiNotificationService.class);
        intent.putExtra("PushEntity",info);
        // Request code 0 plus FLAG_UPDATE_CURRENT means every push reuses one PendingIntent for
        // this service. Its "PushEntity" extra is overwritten with the latest payload.
        PendingIntent pi = PendingIntent.getService(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.push_small)
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getContent())
                .setAutoCancel(true)
                .setContentIntent(pi);

        // On Android 8.0 and later, a notification without a channel is not shown, so channel
        // "001" is created and attached. Creating a channel again with the same id on each push is
        // allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "001";
            NotificationChannel mChannel = new NotificationChannel(channelId, "getui_notification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            manager.createNotificationChannel(mChannel);
            builder.setChannelId(channelId);
        }

        // The fixed id 10002 makes each new push replace the previous notification rather than
        // stack. This keeps the one visible notification in step with the single PendingIntent's
        // extra.
        manager.notify(10002, builder.build());

        Log.e("GetuiIntentService","Notification show");

    }



    /**
     * 检测sdk是否工作中
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.debug("GetuiIntentService","onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debug("GetuiIntentService","onReceiveCommandResult -> " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notificationMessage) {
        String appid = notificationMessage.getAppid();
        String taskid = notificationMessage.getTaskId();
        String messageid = notificationMessage.getMessageId();
        String pkg = notificationMessage.getPkgName();
        String cid = notificationMessage.getClientId();

        String title = notificationMessage.getTitle();
        String content = notificationMessage.getContent();

        Logger.debug("GetuiIntentService","onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid +
                "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);
    }

    /**
     * Taps on notifications drawn by the SDK itself are only logged here. For Getui, the click
     * listener is reached only through GetuiNotificationService.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
        String appid = notificationMessage.getAppid();
        String taskid = notificationMessage.getTaskId();
        String messageid = notificationMessage.getMessageId();
        String pkg = notificationMessage.getPkgName();
        String cid = notificationMessage.getClientId();

        String title = notificationMessage.getTitle();
        String content = notificationMessage.getContent();

        Logger.debug("GetuiIntentService","onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid +
                "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);

    }
}
