/*
 * Draws two opposite arcs and turns them by an angle that an endless linear ValueAnimator feeds
 * in. start() builds the animator once and runs it; each update stores the angle and invalidates,
 * and onDraw paints only while the started flag is set. stop() and detaching from the window
 * cancel the animator, and stop() redraws so the arcs vanish.
 */
package com.quarizo.juvenile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring of two arcs that turns while something loads (the player's buffering around its play
 * button). It draws nothing until start() and stops drawing at stop().
 */
public class RotateLoading extends View {

    private static final long TURN_DURATION = 1000L;
    private static final float ARC_SWEEP = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float angle;
    private boolean started;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // Stroke width of 3 dp; at a density of 2 that is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Shows the ring and starts turning it (again from where it stood). */
    public void start() {
        started = true;
        setVisibility(VISIBLE);
        if (animator == null) {
            // One linear turn from 0 to 360 degrees each TURN_DURATION, repeated without end.
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(TURN_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // A start() while the animator already runs leaves it alone instead of restarting the
        // turn.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Stops turning and hides the ring. */
    public void stop() {
        started = false;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke inside the view: 100 px wide with a 6 px
        // stroke gives bounds from 6 to 94.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, ARC_SWEEP, false, paint);
        // Half a turn later, so the two 100-degree arcs stay opposite with an 80-degree gap on
        // each side.
        canvas.drawArc(bounds, angle + 180f, ARC_SWEEP, false, paint);
    }
}
