/*
 * Builds one playback notification and registers a broadcast receiver as soon as it is
 * constructed, then forwards playlist and play-state changes to the notification view. The
 * Notification object is created once with no content and handed out by getNotification, while
 * later updates go through notifyView. Callers should call unregisterReceiver when done, because
 * registration already happens in the constructor.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;

import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.notify.AbsNotifyView;
import com.quarizo.libbase.playengine.engine.notify.NotifyView;
import com.quarizo.libbase.playengine.receiver.PlayNotifyReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayNotifyManager {

    public static ChangeQuickRedirect patchRedirect;
    private Notification notification;
    private Context context;
    private PlayNotifyReceiver receiver;
    private AbsNotifyView notifyView;

    public PlayNotifyManager(Context context) {
        this.context = context;
        initNotification();
    }

    private void initNotification() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        receiver = new PlayNotifyReceiver();
        int requestCode = 198805526;
        notifyView = new NotifyView(context, requestCode);
        // Created with null content; updateContent fills it in later.
        notification = notifyView.createNotification(null);
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach PlayNotifyReceiver.
        filter.addAction("JuvenilePlayNotifyReceiver");
        context.registerReceiver(receiver, filter);
    }

    public Notification getNotification() {
        return notification;
    }

    public void updateContent(Playlist audio, boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{audio, new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 10378, new Class[]{Playlist.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty playlist leaves the notification showing its previous content.
        if (audio != null && !audio.isEmpty()) {
            notifyView.updateContent(audio, isPlaying);
        }
    }

    public void cancelNotification() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // notifyView stays null only if the patch check skipped initNotification.
        if (notifyView != null) {
            notifyView.cancelNotification();
        }
    }

    public void unregisterReceiver() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same context the receiver was registered on in initNotification.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
