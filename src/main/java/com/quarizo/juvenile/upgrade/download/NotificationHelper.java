/*
 * Shows a single download notification and updates it in place: the constructor fetches the
 * NotificationManager and posts the start notification, which also creates the shared builder that
 * the progress and complete methods reuse. All three post with id 0, so each call replaces the
 * previous notification rather than adding one.
 */
package com.quarizo.juvenile.upgrade.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;

import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.utils.UpgradeAppUtils;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class NotificationHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private NotificationManager notificationManager;
    /**
     * Created in showStartNotification; the other two methods return silently while it is null.
     */
    private NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) ("layout_inflater".equals(context.NOTIFICATION_SERVICE) ? AutoPointInflater.wrap((LayoutInflater) context.getSystemService(context.NOTIFICATION_SERVICE)) : context.getSystemService(context.NOTIFICATION_SERVICE));
        showStartNotification(context);
    }

    public void showStartNotification(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8830, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // From Android 8.0 a notification needs a channel; creating a channel whose id already
        // exists does not reset it, so repeated calls change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("juvenile_upgrade_channel_id", "juvenile_upgrade_channel", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(context, "juvenile_upgrade_channel_id");

        builder.setContentTitle(context.getString(R.string.strNotificationDownloading))
                .setContentText(context.getString(R.string.strNotificationConnecting))
                .setSmallIcon(R.drawable.push)
                .setLargeIcon(UpgradeAppUtils.drawableToBitmap(UpgradeAppUtils.getAppIcon(context)))
                .setTicker(context.getString(R.string.strNotificationDownloading))
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());

        notificationManager.notify(0, builder.build());
    }

    public void showCompleteNotification(Context context, String message, File apkFile) {
        if (PatchProxy.proxy(new Object[]{context, message, apkFile}, this, changeQuickRedirect, false, 8832, new Class[]{Context.class, String.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        if (builder == null) {
            return;
        }
        Intent intent = UpgradeAppUtils.createInstallIntent(context, apkFile);
        // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take this
        // intent's extras, so the tap installs the latest apkFile.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent)
                .setContentTitle(UpgradeAppUtils.getAppName(context))
                .setContentText(message)
                .setProgress(0, 0, false)
                .setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();
        // Assigning flags replaces the ones the builder set, including ongoing, so the finished
        // notification can be dismissed and is cancelled when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(0, notification);
    }

    public void showProgressNotification(Context context, int progress) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(progress)}, this, changeQuickRedirect, false, 8833, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (builder == null) {
            return;
        }
        builder.setContentTitle(context.getString(R.string.strNotificationDownloading) + UpgradeAppUtils.getAppName(context))
                .setContentText(String.format(context.getString(R.string.strNotificationTitle), progress))
                .setProgress(100, progress, false)
                .setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        // FLAG_ONLY_ALERT_ONCE keeps each progress update from sounding or vibrating again.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(0, notification);
    }
}
