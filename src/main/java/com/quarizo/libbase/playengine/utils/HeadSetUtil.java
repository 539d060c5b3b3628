/*
 * Keeps a single process-wide holder for a headset-button listener, and registers or unregisters
 * MediaButtonReceiver with the system AudioManager. A listener must be set through setListener or
 * setOnHeadSetListener before registering, or registerMediaButton throws. register and unregister
 * are plain aliases of the media-button methods, and the two getters return the same field.
 */
package com.quarizo.libbase.playengine.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.quarizo.libbase.playengine.receiver.MediaButtonReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HeadSetUtil {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stored for retrieval through either getter; no method in this class invokes it.
     */
    private OnHeadSetListener listener = null;

    /**
     * Created lazily by getInstance on first use and then reused.
     */
    private static HeadSetUtil instance;

    public static HeadSetUtil getInstance() {
        // Static patch check; a supported result replaces the instance returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 10402, new Class[0], HeadSetUtil.class);
        if (proxyResult.isSupported) {
            return (HeadSetUtil) proxyResult.result;
        }
        if (instance == null) {
            instance = new HeadSetUtil();
        }
        return instance;
    }

    public void setListener(OnHeadSetListener headSetListener) {
        listener = headSetListener;
    }

    public void registerMediaButton(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 10403, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registration is refused without a listener, so set it first; unregistering has no such
        // check.
        if (listener == null) {
            throw new IllegalStateException("please set headSetListener");
        }

        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The component is identified by this app's package plus MediaButtonReceiver's class name,
        // so unregisterMediaButton builds the same pair to match it.
        audioManager.registerMediaButtonEventReceiver(new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName()));
    }

    public void unregisterMediaButton(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 10404, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.unregisterMediaButtonEventReceiver(new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName()));
    }

    public void setOnHeadSetListener(OnHeadSetListener headSetListener) {
        setListener(headSetListener);
    }

    /**
     * Registers the media-button receiver (the listener must be set first).
     */
    public void register(Context context) {
        registerMediaButton(context);
    }

    public void unregister(Context context) {
        unregisterMediaButton(context);
    }

    public OnHeadSetListener getOnHeadSetListener() {
        return listener;
    }

    public OnHeadSetListener getListener() {
        return listener;
    }

    /**
     * Callbacks for headset button actions that a listener must implement.
     */
    public interface OnHeadSetListener {
        void playOrPause();

        void next();

        void prev();

        void onClick();

        void onThreeClick();

        void onDoubleClick();
    }

}
