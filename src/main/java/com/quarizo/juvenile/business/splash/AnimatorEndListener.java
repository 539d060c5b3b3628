package com.quarizo.juvenile.business.splash;

import android.animation.Animator;

/**
 * Animator listener for work at the end of an animation only: subclasses override onAnimationEnd;
 * start, cancel and repeat are ignored (a cancelled animation still reports its end).
 */
public abstract class AnimatorEndListener extends StateAnimatorListener {

    /**
     * Start is ignored here too, so onAnimationEnd is the only callback left for subclasses to
     * implement.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }
}
