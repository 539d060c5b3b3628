package com.quarizo.comppet.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Enter animations of the pet zone's rows: a row rises from below into its place, the rows one
 * after the other.
 */
public class PetGuideHelper {

    /** Time one row takes to rise. */
    static final long DURATION = 400L;
    /** Pause between two rows. */
    static final long STEP = 120L;

    private final View container;
    private final long startDelay;

    /**
     * @param container the view that holds the animated rows
     * @param startDelay time in ms before the first row starts
     */
    public PetGuideHelper(View container, long startDelay) {
        this.container = container;
        this.startDelay = startDelay;
    }

    /**
     * Moves view from y fromY to y toY; the row at index starts index steps after the first. The
     * view is shown when its rise starts.
     */
    public void playEnterAnimation(int fromY, int toY, final View view, int index) {
        // The view is placed at fromY first, so it already sits at its start during the delay.
        view.setY(fromY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        animator.setDuration(DURATION);
        // With startDelay 200 and index 3 the row starts after 200 + 120 * 3 = 560 ms. A negative
        // index counts as 0.
        animator.setStartDelay(startDelay + STEP * Math.max(0, index));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility changes only when the rise starts. A row the caller hid stays hidden
                // through its delay.
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }
}
