/*
 * Keeps the playback notification in step with the playlist. updateContent stores the playlist and
 * play state, then loads the current entry's cover. Once a bitmap, or none, is ready, it asks the
 * subclass's createNotification for the Notification and posts it under notificationId. The
 * subclass reads mPlaylist and isPlaying while building, so both are set before the build.
 * cancelNotification reuses the NotificationManager fetched in the constructor and removes
 * whatever is posted under the current id.
 */
package com.quarizo.libbase.playengine.engine.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.os.Build;
import android.view.LayoutInflater;

import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.utils.glide.DdImageUtils;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbsNotifyView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If this is changed with setNotificationId after posting, later notify and cancel calls use
     * the new id, not the one already posted.
     */
    private int notificationId;
    private NotificationManager notificationManager;
    protected boolean isPlaying;
    protected Playlist mPlaylist;
    protected Context mContext;

    public AbsNotifyView(Context context, int notificationId) {
        mContext = context;
        this.notificationId = notificationId;
        // the inflater hook only applies to the layout inflater service
        notificationManager = (NotificationManager) ("layout_inflater".equals(Context.NOTIFICATION_SERVICE)
                ? AutoPointInflater.wrap((LayoutInflater) mContext.getSystemService(Context.NOTIFICATION_SERVICE))
                : mContext.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification channels exist from API 26 (O). This one has low importance with sound and
        // vibration turned off, and its id must match the channel id the subclass passes to its
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("DrasazoChannel", "小小课堂", NotificationManager.IMPORTANCE_LOW);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * 更新通知内容
     */
    public void updateContent(Playlist playlist, boolean isPlaying) {
        if (!PatchProxy.isSupport(new Object[]{playlist, new Byte((byte) (isPlaying ? 1 : 0))}, this, changeQuickRedirect, false, 10305, new Class[]{Playlist.class, Boolean.TYPE}, Void.TYPE)) {
            // A null or empty playlist changes nothing: the stored playlist and flag keep their
            // last values and nothing is posted.
            if (playlist != null && !playlist.isEmpty()) {
                mPlaylist = playlist;
                // 播放信息发生变化
                this.isPlaying = isPlaying;

                // With no current entry (for instance, a position at or past the end), the method
                // stops here after the playlist and flag are stored, so nothing is posted.
                if (mPlaylist.getCurrentAudio()==null) {
                    return;
                }

                String audioIcon = mPlaylist.getCurrentAudio().getAudioIcon();
                DdImageUtils.ImageResultListener<Bitmap> coverListener = new DdImageUtils.ImageResultListener<Bitmap>() {
                    @Override
                    public void onSuccess(final Bitmap resource) {
                        if (!PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 10307, new Class[]{Bitmap.class}, Void.TYPE)) {
                            Notification notification = createNotification(resource);
                            // FLAG_NO_CLEAR keeps the notification from being removed by the
                            // user's clear-all; it is removed through cancelNotification.
                            notification.flags |= Notification.FLAG_NO_CLEAR;
                            try {
                                notificationManager.notify(notificationId, notification);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 10307, new Class[]{Bitmap.class}, Void.TYPE);
                        }
                    }

                    // A failed cover load posts nothing, so the notification keeps its previous
                    // content.
                    @Override
                    public void onFailure() {

                    }

                };
                // An audio without a cover gets the notification with the bundled icon at once
                // (the image loader takes no empty address).
                if (TextUtils.isEmpty(audioIcon)) {
                    coverListener.onSuccess(null);
                } else {
                    DdImageUtils.instance.subscribeBitmap(mContext, audioIcon, coverListener);
                }

            }
        } else {
            PatchProxy.accessDispatch(new Object[]{playlist, new Byte((byte) (isPlaying ? 1 : 0))}, this, changeQuickRedirect, false, 10305, new Class[]{Playlist.class, Boolean.TYPE}, Void.TYPE);
        }
    }

    abstract public Notification createNotification(Bitmap resource);

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void cancelNotification() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Void.TYPE)) {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], Void.TYPE);
        }
    }
}
