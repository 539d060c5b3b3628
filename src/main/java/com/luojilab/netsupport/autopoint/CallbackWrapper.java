package com.luojilab.netsupport.autopoint;

import android.view.MotionEvent;

/**
 * Watches the touches a DDDecorView passes down (it is shown each event before the children) and
 * keeps where and when the last press started, which click tracking may read. It never consumes
 * an event.
 */
public class CallbackWrapper {

    /**
     * Both stay -1, and downTime 0, until the first press.
     */
    private float downX = -1;
    private float downY = -1;
    private long downTime;

    /** Records a press; always answers false (not consumed). */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is kept; moves and ups leave the last press as it was. Raw coordinates
        // are screen based, not view relative.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            downTime = ev.getEventTime();
        }
        // Not consuming lets the decor view dispatch to its children as usual.
        return false;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public long getDownTime() {
        return downTime;
    }
}
