/*
 * Builds the ongoing playback notification for AbsNotifyView from an expanded and a collapsed
 * RemoteViews layout. Each shows the current entry's name, the cover or a bundled icon, and a
 * play/pause button whose image follows isPlaying. Every button sends a broadcast with action
 * "JuvenilePlayNotifyReceiver" and an int extra "want_do" whose value differs per button; a tap on
 * the notification body sends the same action with its own value. Both views read mPlaylist and
 * isPlaying as updateContent set them just before the build.
 */
package com.quarizo.libbase.playengine.engine.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.NotificationTarget;
import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotifyView extends AbsNotifyView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private NotificationTarget notificationTarget;

    public NotifyView(Context context, int notifyId) {
        super(context, notifyId);
        this.context = context;
    }

    @Override
    public Notification createNotification(Bitmap resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 10308, new Class[]{Bitmap.class}, Notification.class)) {
            return (Notification)PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 10308, new Class[]{Bitmap.class}, Notification.class);
        } else {
            // The body tap uses request code 1, unlike any button's code, so its PendingIntent is
            // not merged with theirs.
            Intent intent = new Intent("JuvenilePlayNotifyReceiver");
            intent.putExtra("want_do", 15);
            long mVibratorPattern[] = {0, 0};
            // The channel id must match the one created in AbsNotifyView's constructor. setOngoing
            // keeps the notification from being swiped away, and the big and normal views are both
            // built from the same bitmap.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext, "DrasazoChannel").setCustomBigContentView(this.createBigView(resource)).setCustomContentView(this.createNormalView(resource)).setSmallIcon(R.mipmap.notify_icon).setContentIntent(PendingIntent.getBroadcast(this.mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)).setChannelId("DrasazoChannel").setOngoing(true);

            return builder.build();
        }
    }

    /**
     * Returns the bare expanded layout when there is no playlist or it is empty; otherwise fills
     * in the title, toggle image and cover, and wires four buttons: toggle, trash, next and close.
     */
    private RemoteViews createBigView(Bitmap resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 10309, new Class[]{Bitmap.class}, RemoteViews.class)) {
            return (RemoteViews)PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 10309, new Class[]{Bitmap.class}, RemoteViews.class);
        } else {
            RemoteViews view = new RemoteViews(this.mContext.getPackageName(), R.layout.dd_base_radio_notification_expanded_white);
            if (this.mPlaylist == null) {
                return view;
            } else if (this.mPlaylist.isEmpty()) {
                return view;
            } else {
                String audioName = this.mPlaylist.getCurrentAudio().getAudioName();
                if (!TextUtils.isEmpty(audioName)) {
                    view.setTextViewText(R.id.notifyTitle, audioName);
                } else {
                    // A null or empty name shows this constant title instead.
                    view.setTextViewText(R.id.notifyTitle, "好好学习，天天向上");
                }

                if (this.isPlaying) {
                    view.setImageViewResource(R.id.playNotificationToggle, R.mipmap.note_btn_pause_white);
                } else {
                    view.setImageViewResource(R.id.playNotificationToggle, R.mipmap.note_btn_play_white);
                }

                // A null bitmap (an entry without a cover address) or one already recycled falls
                // back to the bundled icon.
                if (resource != null && !resource.isRecycled()) {
                    view.setImageViewBitmap(R.id.notifyAlbumCover, resource);
                } else {
                    view.setImageViewResource(R.id.notifyAlbumCover, R.mipmap.module_dedao_ddplayer_notiy_icon);
                }

                PendingIntent startPlay;
                PendingIntent startTrash;
                PendingIntent startNext;
                PendingIntent startClose;
                Intent intent;
                // Android treats PendingIntents with the same action and request code as one,
                // whatever their extras. So the toggle uses code 0 in both states, and
                // FLAG_UPDATE_CURRENT swaps its extra between 14 while playing and 13 while
                // paused.
                if (this.isPlaying) {
                    intent = new Intent();
                    intent.setAction("JuvenilePlayNotifyReceiver");
                    intent.putExtra("want_do", 14);
                    startPlay = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.playNotificationToggle, startPlay);
                } else {
                    intent = new Intent();
                    intent.setAction("JuvenilePlayNotifyReceiver");
                    intent.putExtra("want_do", 13);
                    startPlay = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.playNotificationToggle, startPlay);
                }

                // Trash, next and close use request codes 2, 3 and 4, so each keeps its own extra.
                // The collapsed view reuses codes 3 and 4 with the same extras, so both views
                // share those PendingIntents.
                intent = new Intent();
                intent.setAction("JuvenilePlayNotifyReceiver");
                intent.putExtra("want_do", 17);
                startTrash = PendingIntent.getBroadcast(this.mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.playNotificationTrash, startTrash);
                intent = new Intent();
                intent.setAction("JuvenilePlayNotifyReceiver");
                intent.putExtra("want_do", 18);
                startNext = PendingIntent.getBroadcast(this.mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.playNotificationNext, startNext);
                intent = new Intent();
                intent.setAction("JuvenilePlayNotifyReceiver");
                intent.putExtra("want_do", 19);
                startClose = PendingIntent.getBroadcast(this.mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.closeNotification, startClose);
                return view;
            }
        }
    }

    /**
     * Collapsed counterpart of createBigView, with the same early returns and cover fallback. It
     * has no trash button and no fallback title, so an empty name is set as it is.
     */
    private RemoteViews createNormalView(Bitmap resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 10310, new Class[]{Bitmap.class}, RemoteViews.class)) {
            return (RemoteViews)PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 10310, new Class[]{Bitmap.class}, RemoteViews.class);
        } else {
            RemoteViews view = new RemoteViews(this.mContext.getPackageName(), R.layout.dd_base_radio_notification_white);
            if (this.mPlaylist == null) {
                return view;
            } else if (this.mPlaylist.isEmpty()) {
                return view;
            } else {
                String audioName = this.mPlaylist.getCurrentAudio().getAudioName();
                view.setTextViewText(R.id.notifyTitle, audioName);
                if (this.isPlaying) {
                    view.setImageViewResource(R.id.playNotificationToggle, R.mipmap.note_btn_pause_white);
                } else {
                    view.setImageViewResource(R.id.playNotificationToggle, R.mipmap.note_btn_play_white);
                }

                if (resource != null && !resource.isRecycled()) {
                    view.setImageViewBitmap(R.id.notifyAlbumCover, resource);
                } else {
                    view.setImageViewResource(R.id.notifyAlbumCover, R.mipmap.module_dedao_ddplayer_notiy_icon);
                }

                PendingIntent startPlay;
                PendingIntent startNext;
                PendingIntent startClose;
                Intent intent;
                // Uses the same request code 0 as the expanded view's toggle, so both views end up
                // with one PendingIntent carrying the extra for the current state.
                if (this.isPlaying) {
                    intent = new Intent();
                    intent.setAction("JuvenilePlayNotifyReceiver");
                    intent.putExtra("want_do", 14);
                    startPlay = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.playNotificationToggle, startPlay);
                } else {
                    intent = new Intent();
                    intent.setAction("JuvenilePlayNotifyReceiver");
                    intent.putExtra("want_do", 13);
                    startPlay = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    view.setOnClickPendingIntent(R.id.playNotificationToggle, startPlay);
                }

                intent = new Intent();
                intent.setAction("JuvenilePlayNotifyReceiver");
                intent.putExtra("want_do", 18);
                startNext = PendingIntent.getBroadcast(this.mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.playNotificationNext, startNext);
                intent = new Intent();
                intent.setAction("JuvenilePlayNotifyReceiver");
                intent.putExtra("want_do", 19);
                startClose = PendingIntent.getBroadcast(this.mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                view.setOnClickPendingIntent(R.id.closeNotification, startClose);
                return view;
            }
        }
    }
}
