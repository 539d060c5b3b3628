package com.quarizo.libwidget.banner.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: a click listener that lets one tap through and drops the taps that follow it within
 * {@link #MIN_CLICK_INTERVAL} ms, so a quick double tap opens a page or sends a request once.
 * Each listener instance keeps its own clock, so one listener shared by several views guards them
 * together.
 */
public abstract class RepeatClickListener implements View.OnClickListener {

    /** Taps closer than this (ms) to the last accepted tap are ignored. */
    public static final long MIN_CLICK_INTERVAL = 800L;

    /**
     * -1 means no tap yet, so the very first tap always passes.
     */
    private long lastClickTime = -1L;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Example: taps at 1000 and 1500 ms make the second one dropped; a tap at 1900 passes,
        // since 1900 - 1000 >= 800.
        if (lastClickTime >= 0 && now - lastClickTime < getClickInterval()) {
            return;
        }
        // Only accepted taps restart the window, so steady tapping still gets through once per
        // interval.
        lastClickTime = now;
        onRepeatClick(v);
    }

    /**
     * Minimum gap between two accepted taps, in ms.
     */
    protected long getClickInterval() {
        return MIN_CLICK_INTERVAL;
    }

    /**
     * Called for each accepted tap.
     */
    public abstract void onRepeatClick(View v);
}
