package com.example.ddbase.utils.eventutils;

import android.view.MotionEvent;

/**
 * A screen that takes the touches an overlay in front of it passes on (the pet bubble over the
 * register guide).
 */
public interface IDDEventTouchListener {

    /**
     * The return value is the screen's own answer for the event.
     */
    boolean _onTouchEvent(MotionEvent event);
}
