/*
 * Slides a view along Y by its own height over 300 ms with its property animator, keeping a
 * resting position and the current state. show() returns the view to the resting Y, and hide()
 * moves it away in the direction the mode picks. Each call cancels the running animation first, so
 * the newest target wins.
 */
package com.quarizo.libbase.widget.behavior;

import android.view.View;

/**
 * Slides a view out of sight and back: in MODE_BOTTOM it leaves downwards (a footer), in
 * MODE_TITLE upwards (a title bar). State 1 is shown, 0 hidden.
 */
public class ScrollAnimateHelper implements AnimateHelper {

    public static final int MODE_TITLE = 233;
    public static final int MODE_BOTTOM = 2333;

    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;

    private static final long DURATION = 300;

    private final View target;
    private float startY;
    private int mode = MODE_TITLE;
    private int state = STATE_SHOW;

    private ScrollAnimateHelper(View target) {
        this.target = target;
        // The resting position is the view's Y at creation; setStartY replaces it.
        this.startY = target.getY();
    }

    public static ScrollAnimateHelper create(View target) {
        return new ScrollAnimateHelper(target);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void show() {
        state = STATE_SHOW;
        // The state changes before the animation runs, so getState reports the target state even
        // while the view is still sliding.
        target.animate().cancel();
        target.animate().y(startY).setDuration(DURATION).start();
    }

    @Override
    public void hide() {
        state = STATE_HIDE;
        // Any mode other than MODE_BOTTOM moves up. With startY 0 and height 120, the view ends at
        // -120 in MODE_TITLE and at 120 in MODE_BOTTOM.
        float endY = mode == MODE_BOTTOM ? startY + target.getHeight() : startY - target.getHeight();
        target.animate().cancel();
        target.animate().y(endY).setDuration(DURATION).start();
    }

    @Override
    public void setStartY(float startY) {
        this.startY = startY;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }
}
