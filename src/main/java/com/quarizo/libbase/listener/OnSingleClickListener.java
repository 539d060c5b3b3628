package com.quarizo.libbase.listener;

import android.view.View;

import com.quarizo.libwidget.banner.listener.RepeatClickListener;

/**
 * A click listener that lets one tap through and drops the taps that follow within
 * {@link RepeatClickListener#MIN_CLICK_INTERVAL} ms (the same guard as RepeatClickListener);
 * the accepted tap reaches {@link #onSingleClick(View)}.
 */
public abstract class OnSingleClickListener extends RepeatClickListener {

    /**
     * Final, so subclasses put their work in onSingleClick, and this stays the only route from an
     * accepted tap.
     */
    @Override
    public final void onRepeatClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
