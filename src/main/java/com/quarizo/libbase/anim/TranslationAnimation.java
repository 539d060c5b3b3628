/*
 * Moves the target along the X axis from 0 to its width with an accelerating animator. Listeners
 * are kept in a list, so each new animator made by start() gets all of them, and a listener added
 * while an animator exists is also attached to that animator directly.
 */
package com.quarizo.libbase.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides a view out to the right by its own width, e.g. to put away a panel once it is done. Use:
 * prepare(view), setDuration(ms), start(); listeners added before or after start() hear the end.
 */
public class TranslationAnimation {

    private static final long DEFAULT_DURATION = 500L;

    private View target;
    private long duration = DEFAULT_DURATION;
    private ObjectAnimator animator;
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();

    public TranslationAnimation prepare(View target) {
        this.target = target;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = Math.max(duration, 0L);
    }

    public void start() {
        if (target == null) {
            return;
        }
        // A running slide is cancelled first so that two animators never drive TRANSLATION_X at
        // once; each start begins again from 0.
        if (animator != null) {
            animator.cancel();
        }
        // A view not yet measured has width 0, so the screen width is used instead, for example
        // 1080 px on a screen 1080 px wide.
        float distance = target.getWidth() > 0 ? target.getWidth() : target.getResources().getDisplayMetrics().widthPixels;
        animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, distance);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        for (Animator.AnimatorListener listener : listeners) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (animator != null) {
            animator.addListener(listener);
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
