/*
 * Watches wired-headset plug broadcasts and tells one optional listener when a headset is
 * unplugged. A caller creates the receiver, sets the listener, then passes it to register, which
 * subscribes it to ACTION_HEADSET_PLUG on the given context, and later to unregister. Each method
 * first asks PatchProxy whether the call is handled elsewhere and returns at once if it is.
 */
package com.quarizo.libbase.playengine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//监听耳机状态
public class HeadsetReceiver extends BroadcastReceiver {
    /**
     * Single listener, null until setListener is called; while it is null, unplug events are
     * dropped. It can be set before or after register.
     */
    private HeadsetStateListener listener;

    public void setListener(HeadsetStateListener listener) {
        this.listener = listener;
    }

    /**
     * 监听耳机状态
     */
    public interface HeadsetStateListener {
        void onHeadsetLeave();
    }

    public static ChangeQuickRedirect quickRedirect;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, quickRedirect, false, 10312, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only broadcasts carrying a "state" extra are handled; 0 means unplugged, 1 means plugged
        // in, and the plugged-in branch does nothing. The sticky state handed over at registration
        // is no plug change and is skipped.
        if (intent.hasExtra("state") && !isInitialStickyBroadcast()) {
            // Only a value of 0 reaches the listener; any value other than 0 or 1 is ignored like
            // a plug-in.
            if (intent.getIntExtra("state", 0) == 0) {
                // 离开耳机模式
                if(listener!=null)
                    listener.onHeadsetLeave();
            } else if (intent.getIntExtra("state", 0) == 1) {
                // 进入耳机模式
            }
        }
    }

    /**
     * 注册广播
     */

    public static void register(Context context, HeadsetReceiver headsetReceiver) {
        if (PatchProxy.proxy(new Object[]{context, headsetReceiver}, null, quickRedirect, true, 10313, new Class[]{Context.class, HeadsetReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any failure from registerReceiver is swallowed, so the caller gets no sign that the
        // receiver was not registered.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(headsetReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * 取消注册广播
     */
    public static void unregister(Context context, HeadsetReceiver headsetReceiver) {
        if (PatchProxy.proxy(new Object[]{context, headsetReceiver}, null, quickRedirect, true, 10314, new Class[]{Context.class, HeadsetReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it turns a second unregister, or one without register, into a
        // no-op.
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
        }
    }
}
