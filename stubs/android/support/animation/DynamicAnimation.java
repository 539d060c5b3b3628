// Stand-in for the support library's dynamic animation (android.support.animation,
// support-dynamic-animation, not served): an animation of one view property, the properties it can
// move, start / cancel and an end listener.
package android.support.animation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view, the property, an optional one-shot start value and the end listeners shared by
 * the stub's animations; subclasses run the motion and call dispatchEnd when it stops.
 */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    /** A float property of a view. */
    public abstract static class ViewProperty {
        private final String name;

        ViewProperty(String name) {
            this.name = name;
        }

        public abstract float getValue(View view);

        public abstract void setValue(View view, float value);

        @Override
        public String toString() {
            return name;
        }
    }

    public static final ViewProperty TRANSLATION_X = new ViewProperty("translationX") {
        public float getValue(View v) { return v.getTranslationX(); }
        public void setValue(View v, float value) { v.setTranslationX(value); }
    };
    public static final ViewProperty TRANSLATION_Y = new ViewProperty("translationY") {
        public float getValue(View v) { return v.getTranslationY(); }
        public void setValue(View v, float value) { v.setTranslationY(value); }
    };
    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        public float getValue(View v) { return v.getScaleX(); }
        public void setValue(View v, float value) { v.setScaleX(value); }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        public float getValue(View v) { return v.getScaleY(); }
        public void setValue(View v, float value) { v.setScaleY(value); }
    };
    public static final ViewProperty ROTATION = new ViewProperty("rotation") {
        public float getValue(View v) { return v.getRotation(); }
        public void setValue(View v, float value) { v.setRotation(value); }
    };
    public static final ViewProperty ALPHA = new ViewProperty("alpha") {
        public float getValue(View v) { return v.getAlpha(); }
        public void setValue(View v, float value) { v.setAlpha(value); }
    };

    /** Told when the animation ends or is cancelled. */
    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final View view;
    final ViewProperty property;
    float startValue;
    boolean startValueSet;
    private final List<OnAnimationEndListener> endListeners = new ArrayList<>();

    DynamicAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    public T setStartValue(float startValue) {
        this.startValue = startValue;
        this.startValueSet = true;
        return (T) this;
    }

    /** The value the next start begins from (the property's own value when none was set). */
    public float getStartValue() {
        return startValueSet ? startValue : property.getValue(view);
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!endListeners.contains(listener)) {
            endListeners.add(listener);
        }
        return (T) this;
    }

    public void removeEndListener(OnAnimationEndListener listener) {
        endListeners.remove(listener);
    }

    void dispatchEnd(boolean canceled, float value) {
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) {
            // Always reports a velocity of 0, unlike the support library, which passes the
            // animation's velocity at the moment it ended.
            listener.onAnimationEnd(this, canceled, value, 0f);
        }
    }

    public abstract void start();

    public abstract void cancel();

    public abstract boolean isRunning();
}
