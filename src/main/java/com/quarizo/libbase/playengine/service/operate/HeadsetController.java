/*
 * Ties wired-headset unplugging and headset button presses to the shared AudioPlayerManager. The
 * constructor attaches headsetListener to a new HeadsetReceiver, then installs the HeadSetUtil
 * button callbacks and registers both. Button and unplug handling are therefore live once
 * construction returns. The button actions share one rule: play/pause toggles, while next and
 * previous act only when something is playing. Teardown takes two calls, removeHeadsetControls and
 * unregisterHeadsetReceiver, and each undoes one registration.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.content.Context;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.receiver.HeadsetReceiver;
import com.quarizo.libbase.playengine.utils.HeadSetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 耳机控制器
 */
public class HeadsetController {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * 有线耳机插拔广播接收器
     */
    private HeadsetReceiver headsetReceiver;

    public HeadsetController(Context service) {
        this.context = service;
        // headsetListener is a field initializer, and Java runs those before the constructor body,
        // so it is already set when passed here.
        headsetReceiver = new HeadsetReceiver();
        headsetReceiver.setListener(headsetListener);

        // The button callbacks are installed before the unplug receiver is registered.
        initHeadsetControls();
        registerHeadsetReceiver();
    }

    public void registerHeadsetReceiver() {
        // Skips the body when PatchProxy handles the call through patchRedirect. All methods here
        // use this guard.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registers through HeadsetReceiver's static helper with the stored context.
        // unregisterHeadsetReceiver must pass the same context and receiver.
        HeadsetReceiver.register(context, headsetReceiver);
    }

    public void unregisterHeadsetReceiver() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HeadsetReceiver.unregister(context, headsetReceiver);
    }

    public void initHeadsetControls() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callbacks go to the HeadSetUtil singleton, not to state kept by this instance.
        HeadSetUtil.getInstance().setOnHeadSetListener(new HeadSetUtil.OnHeadSetListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10369, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A single press toggles: it pauses when playing and resumes otherwise.
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().pause2();
                } else {
                    AudioPlayerManager.getInstance().resume();
                }
            }

            public void onDoubleClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10370, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A double press skips forward only during playback. When paused it does nothing.
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().next();
                }
            }

            public void onThreeClick() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10371, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A triple press goes back only during playback.
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().prev();
                }
            }

            public void playOrPause() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10372, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same toggle as onClick, for the dedicated play/pause event.
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().pause2();
                } else {
                    AudioPlayerManager.getInstance().resume();
                }
            }

            public void next() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10373, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // next and prev follow the same playing-only rule as the multi-press handlers.
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().next();
                }
            }

            public void prev() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10374, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().prev();
                }
            }
        });
        // Registered with the controller's context. removeHeadsetControls undoes this with the
        // same context.
        HeadSetUtil.getInstance().register(context);
    }

    public void removeHeadsetControls() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Undoes only the HeadSetUtil registration. The unplug receiver stays active until
        // unregisterHeadsetReceiver runs.
        HeadSetUtil.getInstance().unregister(context);
    }

    /**
     * Receives unplug events from headsetReceiver and pauses playback if it is running.
     */
    HeadsetReceiver.HeadsetStateListener headsetListener = new HeadsetReceiver.HeadsetStateListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void onHeadsetLeave() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10368, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().pause2();
            }
        }
    };
}
