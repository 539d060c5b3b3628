/*
 * Asks the shared AudioPlayerManager to rebuild its timer when the system clock or date changes;
 * any other action, or an intent without one, is ignored.
 */
package com.quarizo.libbase.playengine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarizo.libbase.playengine.AudioPlayerManager;

/**
 * Registered by DDPlayerService for TIME_SET and DATE_CHANGED. The engine's progress timer runs
 * on wall-clock time, so after the clock moves it is restarted, and listeners get a fresh
 * progress at once.
 */
public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This guards against a null intent; a null action would fail both equals checks anyway.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
            AudioPlayerManager.getInstance().updateTimer();
        }
    }
}
