// Stand-in for the support library's SpringAnimation (android.support.animation, not served): moves
// a view property to the spring's final position along the spring's damped path, frame by frame.
package android.support.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Runs the spring as a linear ValueAnimator over settleTime seconds, sampling
 * SpringForce.positionAt each frame, then snaps to the final position unless cancelled and tells
 * the end listeners.
 */
public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {

    private SpringForce spring;
    private ValueAnimator animator;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        super(view, property);
        spring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        if (spring == null) {
            spring = new SpringForce();
        }
        return spring;
    }

    public SpringAnimation setSpring(SpringForce force) {
        this.spring = force;
        return this;
    }

    public void animateToFinalPosition(float finalPosition) {
        getSpring().setFinalPosition(finalPosition);
        start();
    }

    @Override
    public void start() {
        final SpringForce force = getSpring();
        if (Float.isNaN(force.getFinalPosition())) {
            throw new UnsupportedOperationException("Final position of the spring must be set before the animation starts");
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        final float from = getStartValue();
        startValueSet = false;
        final double duration = force.settleTime(from);
        property.setValue(view, from);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        // The run lasts a fixed time of at most 3 s, unlike the library's spring, which runs until
        // its value and speed settle.
        animator.setDuration(Math.max(1L, (long) (duration * 1000)));
        animator.addUpdateListener(a -> property.setValue(view, force.positionAt(from, a.getAnimatedFraction() * duration)));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    property.setValue(view, force.getFinalPosition());
                }
                dispatchEnd(canceled, property.getValue(view));
            }
        });
        animator.start();
    }

    @Override
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Jumps to the final position at once. */
    public void skipToEnd() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
