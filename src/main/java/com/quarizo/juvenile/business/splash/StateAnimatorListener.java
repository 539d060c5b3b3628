package com.quarizo.juvenile.business.splash;

import android.animation.Animator;

/**
 * Animator listener for state changes: subclasses act on start and end; cancel and repeat are
 * ignored (a cancelled animation still reports its end).
 */
public abstract class StateAnimatorListener implements Animator.AnimatorListener {

    /**
     * Left empty because a cancelled animation still calls onAnimationEnd, where subclasses do
     * their work.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
