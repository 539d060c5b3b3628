/*
 * Draws a seek bar with small marker dots at the second offsets of a list of PPTBean items, and
 * maps a progress value back to the index of the marker it falls at. setPPTPosition stores the
 * list, copies each item's seconds into positions and turns markers on; onDraw then places each
 * dot by scaling its second against getMax() across the measured width, coloured by whether
 * progress has passed it. The getCurrentPosition overloads search the same positions list. Markers
 * are compared directly with progress, so progress and max must use the same unit as getSec().
 */
package com.quarizo.juvenile.business.player.v2.widget;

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
import com.quarizo.juvenile.business.player.v2.PPTBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DdSeekBar extends AppCompatSeekBar {
    /**
     * When set and its isNeedPatch returns true for a method's id and arguments, each guarded
     * method hands the call to accessDispatch and returns that result instead of running its own
     * body; the constructors have no such guard.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Markers are drawn only while this is true; setPPTPosition sets it and clearPosition clears
     * it.
     */
    private boolean hasPoint = false;
    private Paint pointWhitePaint = new Paint();
    private Paint pointYellowPaint;
    private float radius;
    /**
     * Vertical centre of the dots in pixels, taken from onMeasure with integer division, so a
     * measured height of 41 gives 20.
     */
    private float middle;
    /**
     * Seconds of each PPTBean in list order; the index searches assume they ascend.
     */
    private List<Integer> positions;
    private List<PPTBean> ppt;

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 650865254, new Object[]{widthMeasureSpec, heightMeasureSpec})) {
            $ddIncementalChange
                    .accessDispatch(this, 650865254, new Object[]{widthMeasureSpec, heightMeasureSpec});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        middle = getMeasuredHeight() / 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 2075560917, new Object[]{event})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, 2075560917, new Object[]{event});
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Asks every ancestor not to intercept the rest of this gesture, so a scrolling parent
            // cannot take over a horizontal drag of the thumb.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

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
        // Dot radius of 2dp in pixels, for example 6 at a density of 3.
        radius = SizeUtils.dp2px(2);
    }


    public void setPPTPosition(@NotNull List<PPTBean> ppt) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1545270797, new Object[]{ppt})) {
            $ddIncementalChange
                    .accessDispatch(this, -1545270797, new Object[]{ppt});
            return;
        }
        // Clearing first makes repeated calls replace the markers rather than append; the seconds
        // are read now, so later edits to the list are not reflected in positions.
        positions.clear();
        this.ppt = ppt;
        for (PPTBean bean : ppt) {
            positions.add(bean.getSec());
        }
        hasPoint = true;
        invalidate();
    }

    @Nullable
    public List<PPTBean> getPPT() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -749012254, new Object[]{})) {
            return (List<PPTBean>) $ddIncementalChange
                    .accessDispatch(this, -749012254, new Object[]{});
        }
        // Returns the same list reference last passed to setPPTPosition, or null if it was never
        // called.
        return ppt;
    }

    public void clearPosition() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1511104483, new Object[]{})) {
            $ddIncementalChange
                    .accessDispatch(this, -1511104483, new Object[]{});
            return;
        }
        // Only hides the dots; positions and ppt keep their values, so getCurrentPosition and
        // getPPT still answer from the last list.
        hasPoint = false;
        invalidate();
    }

    public int getCurrentPosition() {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1235820026, new Object[]{})) {
            return ((Number) $ddIncementalChange
                    .accessDispatch(this, -1235820026, new Object[]{})).intValue();
        }
        // Returns the first index whose second is at or above progress, or positions.size() if
        // progress is past every marker: with positions 10, 30, 60, progress 25 gives 1, 70 gives
        // 3, and an empty list gives 0.
        int progress = getProgress();
        int position = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (progress <= positions.get(i)) {
                position = i;
                break;
            }
            position = positions.size();
        }
        return position;
    }

    public int getCurrentPosition(int progress) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 344314691, new Object[]{progress})) {
            return ((Number) $ddIncementalChange
                    .accessDispatch(this, 344314691, new Object[]{progress})).intValue();
        }
        // Same search as the overload above, but for a progress value supplied by the caller
        // instead of getProgress().
        int index = 0;
        for (int i = 0; i < positions.size(); i++) {
            if (progress <= positions.get(i)) {
                index = i;
                break;
            }
            index = positions.size();
        }
        return index;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1117127205, new Object[]{canvas})) {
            $ddIncementalChange
                    .accessDispatch(this, -1117127205, new Object[]{canvas});
            return;
        }
        super.onDraw(canvas);
        if (!hasPoint) return;
        if (positions == null || positions.size() < 1) return;
        // The loop stops before the last entry, so every marker except the final one is drawn.
        for (int i = 0; i < positions.size() - 1; i++) {
            Integer integer = positions.get(i);
            // Scales the second to an x offset: second 30 with max 120 on a 400px wide bar gives
            // 0.25 * 400 = 100.
            int left = (int) ((double) (integer.floatValue() / getMax() * 1.0f) * getMeasuredWidth());
            // Markers already reached or passed by progress are white; those still ahead use the
            // main_color resource.
            if (getProgress() >= integer) {
                canvas.drawCircle(left, middle, radius, pointWhitePaint);
            } else {
                canvas.drawCircle(left, middle, radius, pointYellowPaint);
            }
        }
    }
}
