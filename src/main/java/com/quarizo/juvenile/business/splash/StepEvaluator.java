/*
 * Animation evaluator that returns a fixed signed step instead of interpolating between start and
 * end. The constructor splits the distance into duration / 60 + 2 equal steps, and evaluateStep
 * returns one such step, positive when forward is true and negative otherwise.
 */
package com.quarizo.juvenile.business.splash;

import android.animation.TypeEvaluator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StepEvaluator implements TypeEvaluator {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean forward;
    private float stepSize;
    private int steps;

    public StepEvaluator(boolean forward, int duration, float distance) {
        this.forward = forward;
        // Integer division: a duration of 300 gives 300 / 60 + 2 = 7 steps, and any duration from
        // 0 to 59 gives 2 steps.
        steps = duration / 60 + 2;
        // With a distance of 140 over 7 steps, each step is 20.
        stepSize = distance / steps;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // The start and end values must be Float, or these casts throw ClassCastException.
        return this.evaluateStep(fraction, (Float) startValue, (Float) endValue);
    }

    public Float evaluateStep(float fraction, Float startValue, Float endValue) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 8617, new Class[]{Float.TYPE, Float.class, Float.class}, Float.class);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }
        // fraction, startValue and endValue are not read, so every call returns the same step,
        // negated when forward is false.
        return forward ? stepSize : -stepSize;
    }

}
