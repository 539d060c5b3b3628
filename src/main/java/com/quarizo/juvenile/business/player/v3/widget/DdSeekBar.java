/*
 * Adds slide markers and a linked bar to the standard seek bar. setPPTPosition copies each item's
 * second value into positions and turns on drawing of dots. onDraw places the dots along the width
 * in proportion to max, white once progress has reached them and in the main color otherwise. Each
 * setProgress also forwards progress / max as a fraction to an attached IGCProgress.
 * getCurrentPosition maps a progress value to an index in positions.
 */
package com.quarizo.juvenile.business.player.v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.player.bean.PPTBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DdSeekBar extends AppCompatSeekBar {
    private boolean hasPoint = false;
    private Paint pointWhitePaint = new Paint();
    private Paint pointYellowPaint;

    /**
     * Marker values in the same units as progress, in list order; clearPosition hides the dots but
     * keeps this list, so getCurrentPosition still uses it.
     */
    private List<Integer> positions;
    private float middle;
    private float radius;

    public DdSeekBar(Context context) {
        this(context, null);
    }

    public DdSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DdSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointWhitePaint.setColor(Color.WHITE);
        pointYellowPaint = new Paint();
        pointYellowPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        positions = new ArrayList<>();
        radius = SizeUtils.dp2px(2);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Vertical center where the dots are drawn, refreshed on every measure.
        this.middle = getMeasuredHeight() / 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops enclosing containers from intercepting the rest of the gesture, so a scrolling
            // parent does not take over a drag of the thumb.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    IGCProgress renderProgress;

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // This stays null until setIGCProgress is called with a view.
        if (renderProgress == null) return;
        // Example: progress 30 of max 120 sends 0.25.
        renderProgress.setProgress(progress * 1f / getMax() * 1f);
    }

    public void setIGCProgress(@Nullable IGCProgress renderProgress) {
        this.renderProgress = renderProgress;
    }

    public void setPPTPosition(@NotNull List<PPTBean> list) {
        positions.clear();
        for (PPTBean item: list) {
            positions.add(item.getSec());
        }
        hasPoint = true;
        this.invalidate();
    }

    public void clearPosition() {
        hasPoint = false;
        this.invalidate();
    }

    /**
     * Returns the index of the first position not below progress, positions.size() when progress
     * is past all of them, and 0 for an empty list; with positions 0, 30, 90, progress 45 gives 2,
     * 30 gives 1 and 100 gives 3.
     */
    public int getCurrentPosition() {
        int progress = getProgress();
        int position = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (progress <= positions.get(i)) {
                position = i;
                break;
            } else {
                position = positions.size();
            }
        }
        return position;
    }

    /**
     * Same search as the no-argument version, but for the given progress instead of the bar's
     * current one.
     */
    public int getCurrentPosition(int progress) {

        int position = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (progress <= positions.get(i)) {
                position = i;
                break;
            } else {
                position = positions.size();
            }
        }
        return position;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!(hasPoint)) {
            return;
        }

        if (positions == null || positions.size() < 1) return;

        int count = positions.size() - 1;
        for (int i = 0; i < count; i++) {
            Integer pos = positions.get(i);
            // Dot x is pos / max of the full measured width, ignoring padding; with max 600, width
            // 400 and pos 150 it is 100.
            int curPos = (int) ((double) (pos.floatValue() / getMax() * 1.0f) * getMeasuredWidth());
            if (getProgress() >= pos) {
                canvas.drawCircle(curPos, middle, radius, pointWhitePaint);
            } else {
                canvas.drawCircle(curPos, middle, radius, pointYellowPaint);
            }
        }
    }

}
