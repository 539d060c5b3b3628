/*
 * Rounds the corners of a frame layout by clipping its whole drawing, background and children
 * alike, to a rounded-rectangle path. The path is rebuilt from the current size and radius on each
 * size change and on setRadius, and draw applies it. A radius of zero or less skips clipping.
 */
package com.quarizo.libwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that clips itself and its children to rounded corners (a card), with one radius
 * for all four corners from the ddCornerRadius attribute or {@link #setRadius(float)}.
 */
public class DdCornerLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Corner radius in pixels; getDimension has already converted the attribute from dp or sp.
     */
    private float radius;

    public DdCornerLayout(Context context) {
        this(context, null);
    }

    public DdCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DdCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DdCornerLayout);
        radius = a.getDimension(R.styleable.DdCornerLayout_ddCornerRadius, 0f);
        a.recycle();
        // dispatchDraw must run even when the layout itself draws nothing.
        setWillNotDraw(false);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Before the first layout the width and height are 0, so the path stays empty until
        // onSizeChanged rebuilds it.
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        bounds.set(0, 0, w, h);
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0f) {
            super.draw(canvas);
            return;
        }
        // Save and restore keep the clip from reaching anything drawn on this canvas after the
        // layout.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
