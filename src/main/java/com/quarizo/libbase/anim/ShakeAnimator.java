/*
 * Rotates the target back and forth around its centre with one ObjectAnimator kept in a field, so
 * start() can cancel a running shake and cancel() can reset the rotation to zero.
 */
package com.quarizo.libbase.anim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Shakes a view to draw the eye to it: a short left-right wobble around its centre. Use:
 * prepare(view), setRepeatTimes(n) (n more wobbles after the first), start().
 */
public class ShakeAnimator {

    private static final long DURATION = 600L;

    private View target;
    private int repeatTimes;
    private ObjectAnimator animator;

    public ShakeAnimator prepare(View target) {
        this.target = target;
        return this;
    }

    public ShakeAnimator setRepeatTimes(int repeatTimes) {
        // Negative counts become 0, which still plays the wobble once; for example, 2 plays it
        // three times, 1800 ms in all.
        this.repeatTimes = Math.max(repeatTimes, 0);
        return this;
    }

    public void start() {
        if (target == null) {
            return;
        }
        cancel();
        target.setPivotX(target.getWidth() / 2f);
        target.setPivotY(target.getHeight() / 2f);
        // Seven equal steps between these angles make the swing shrink from 12 to 5 degrees, each
        // step about 86 ms of the 600 ms.
        animator = ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 12f, -12f, 9f, -9f, 5f, -5f, 0f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatTimes);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setRotation(0f);
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
