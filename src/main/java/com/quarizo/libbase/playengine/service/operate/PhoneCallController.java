/*
 * Pauses the shared AudioPlayerManager when the phone starts ringing and resumes it once the call
 * state returns to idle, but only if the ringing event did the pausing. startListening attaches
 * the call-state listener and stopListening detaches it. The pausedByCall flag carries the
 * decision from the ringing event to the idle event.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoneCallController {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Set at RINGING to whether audio was playing, and cleared after resuming or when listening
     * stops, so audio the user had paused is not restarted after a call.
     */
    private boolean pausedByCall = false;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // If PatchProxy reports the call as supported, the body is skipped; the same early
            // return guards each method below.
            if (PatchProxy.proxy(new Object[]{new Integer(state), incomingNumber}, this, patchRedirect, false, 10394, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            switch(state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // resume only if playback was paused by an incoming call
                    if (pausedByCall) {
                        AudioPlayerManager.getInstance().resume();
                        pausedByCall = false;
                    }
                    break;

                // Off-hook leaves pausedByCall as RINGING set it, so the resume waits for IDLE
                // after the call ends.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    pausedByCall = AudioPlayerManager.getInstance().isPlaying();
                    if (pausedByCall) {
                        AudioPlayerManager.getInstance().pause2();
                    }
                    break;
            }
        }
    };

    public PhoneCallController(Context context) {
        this.context = context;
    }

    public void startListening() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The service handle is fetched once and kept until stopListening clears it.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListening() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            // Cleared so a pause recorded before stopping cannot trigger a resume after listening
            // restarts.
            pausedByCall = false;
        }
    }
}
