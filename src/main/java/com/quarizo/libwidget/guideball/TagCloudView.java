/*
 * Lays tag views on a turning sphere. onChange builds one unit-sphere point per adapter item, in
 * the same order as the child views. rotate turns every point in place and asks for a layout, and
 * onLayout projects each point: x and y give the position, z gives scale, alpha and drawing order.
 * While auto-turning is on, a posted runnable calls rotate every 16 ms. A drag of more than 10 px
 * is taken from the tags and turns the ball. Rotations add up on the stored points until reset or
 * a data change rebuilds them.
 */
package com.quarizo.libwidget.guideball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag ball: the adapter's tag views lie evenly on a sphere that turns, slowly by itself in auto
 * mode and with the finger on a drag. Tags in front are larger and opaque, tags behind smaller and
 * faded; each tag gets a colour of the palette through the adapter.
 */
public class TagCloudView extends ViewGroup implements TagsAdapter.OnDataSetChangeListener {

    /** No turning by itself; only drags turn the ball. */
    public static final int MODE_DISABLE = 0;
    /** Keeps turning in the direction of the last drag. */
    public static final int MODE_DECELERATE = 1;
    /** Keeps turning at a steady speed. */
    public static final int MODE_UNIFORM = 2;

    private static final long FRAME_MS = 16L;
    private static final int[] PALETTE = {
            Color.parseColor("#FFE9E2"), Color.parseColor("#E3F4FF"), Color.parseColor("#FFF6D9"),
            Color.parseColor("#E6F8EC"), Color.parseColor("#F1E9FF"), Color.parseColor("#FFE6EF"),
            Color.parseColor("#E9EEF5")
    };

    /**
     * Unit-sphere position {x, y, z} of each child, index for index with getChildAt.
     */
    private final List<float[]> points = new ArrayList<>();
    private TagsAdapter adapter;
    private int autoScrollMode = MODE_UNIFORM;
    /**
     * Auto turn per frame, in degrees about the x and y axes; at 0.5 per 16 ms frame the ball
     * turns roughly 31 degrees a second.
     */
    private float angleX = 0.5f;
    private float angleY = 0.5f;
    /**
     * Projection radius in pixels, set in onLayout; it is 0 before the first layout.
     */
    private float radius;
    private float lastX;
    private float lastY;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (autoScrollMode != MODE_DISABLE) {
                rotate(angleX, angleY);
                if (autoScrollMode == MODE_DECELERATE) {
                    // Each frame keeps 98% of the speed, so after 60 frames, about a second,
                    // roughly 30% is left.
                    angleX *= 0.98f;
                    angleY *= 0.98f;
                }
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataSetChangeListener(this);
        // The adapter must not be null here; the cloud registers itself and builds the tags at
        // once.
        onChange();
    }

    public TagsAdapter getAdapter() {
        return adapter;
    }

    /** One of MODE_DISABLE, MODE_DECELERATE, MODE_UNIFORM. */
    public void setAutoScrollMode(int mode) {
        this.autoScrollMode = mode;
        // Any pending frame is removed first, so changing the mode never leaves two loops posting
        // and doubling the speed.
        removeCallbacks(frame);
        if (mode != MODE_DISABLE && isAttachedToWindow()) {
            postDelayed(frame, FRAME_MS);
        }
    }

    public int getAutoScrollMode() {
        return autoScrollMode;
    }

    /** Puts the tags back on their starting places on the sphere. */
    public void reset() {
        onChange();
    }

    @Override
    public void onChange() {
        removeAllViews();
        points.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Even spread over the sphere (golden spiral), unit radius.
            double y = count == 1 ? 0 : 1 - (i / (double) (count - 1)) * 2;
            // y runs evenly from 1 at i = 0 to -1 at the last index; with 5 tags, i = 2 gives y =
            // 0 and r = 1. A single tag sits at (1, 0, 0).
            double r = Math.sqrt(1 - y * y);
            // Each step turns by about 137.5 degrees, the golden angle, so neighbouring tags do
            // not line up in columns.
            double theta = Math.PI * (3 - Math.sqrt(5)) * i;
            points.add(new float[]{(float) (Math.cos(theta) * r), (float) y, (float) (Math.sin(theta) * r)});
            View view = adapter.createView(getContext(), i, this);
            // Math.abs keeps a negative slot in range: -3 takes palette entry 3.
            adapter.applyColor(view, PALETTE[Math.abs(adapter.getColorIndex(i)) % PALETTE.length]);
            addView(view);
        }
        requestLayout();
    }

    private void rotate(float degX, float degY) {
        double ax = Math.toRadians(degX);
        double ay = Math.toRadians(degY);
        double sinX = Math.sin(ax), cosX = Math.cos(ax);
        double sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (float[] p : points) {
            // Around the x axis, then around the y axis.
            double y1 = p[1] * cosX - p[2] * sinX;
            double z1 = p[1] * sinX + p[2] * cosX;
            double x2 = p[0] * cosY + z1 * sinY;
            double z2 = -p[0] * sinY + z1 * cosY;
            p[0] = (float) x2;
            p[1] = (float) y1;
            p[2] = (float) z2;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without limits, so each takes its own wrap size; the ball itself
        // takes the size that View's default measuring gives.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // A 400 by 300 view gives radius 112.5 around the centre (200, 150), keeping tags inside
        // the shorter side.
        radius = Math.min(width, height) / 2f * 0.75f;
        float cx = width / 2f;
        float cy = height / 2f;
        for (int i = 0; i < getChildCount() && i < points.size(); i++) {
            View child = getChildAt(i);
            float[] p = points.get(i);
            // z from -1 (behind) to 1 (front) gives scale 0.6..1 and alpha 0.3..1.
            float depth = (p[2] + 1f) / 2f;
            float scale = 0.6f + 0.4f * depth;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * depth);
            // A higher z draws in front, so front tags cover those behind.
            child.setZ(depth);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = (int) (cx + p[0] * radius - w / 2f);
            int top = (int) (cy + p[1] * radius - h / 2f);
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded here too, because onTouchEvent receives no down when a tag
        // takes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A real drag goes to the ball; a tap stays with the tag under the finger.
            return Math.abs(ev.getX() - lastX) > 10 || Math.abs(ev.getY() - lastY) > 10;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // A drag as long as the radius turns the ball 45 degrees; the max with 1 keeps the
                // division valid before layout sets radius.
                float degY = dx / Math.max(radius, 1f) * 45f;
                float degX = -dy / Math.max(radius, 1f) * 45f;
                rotate(degX, degY);
                if (autoScrollMode == MODE_DECELERATE) {
                    // In decelerate mode the last drag step becomes the auto speed, which then
                    // decays each frame.
                    angleX = degX;
                    angleY = degY;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the frame loop, which setAutoScrollMode posts only while the view is attached.
        setAutoScrollMode(autoScrollMode);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
