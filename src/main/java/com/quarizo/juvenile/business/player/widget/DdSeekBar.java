/*
 * A SeekBar that passes its progress, as a fraction of max, to an optional IGCProgress view, and
 * draws dot markers at given progress values. setPPTPosition loads marker values from PPTBean
 * seconds and turns the markers on. clearPosition turns them off but keeps the list.
 * getCurrentPosition maps a progress to the index of the first marker at or beyond it. Markers sit
 * at the vertical middle computed in onMeasure. Dots the progress has reached are white; the rest
 * use the main color.
 */
package com.quarizo.juvenile.business.player.widget;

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
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 自定义SeekBar
 */
public class DdSeekBar extends AppCompatSeekBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only controls drawing; getCurrentPosition still uses the list after clearPosition.
     */
    private boolean hasPoint = false;
    private Paint pointWhitePaint = new Paint();
    private Paint pointYellowPaint;
    /**
     * Values in progress units, kept in the given order. The first-match search returns a segment
     * index only when the list is ascending.
     */
    private List<Integer> positions;
    private float radius;
    /**
     * Integer division happens before the float store, so an odd height such as 45 gives 22.
     */
    private float middle;

    /**
     * Null means setProgress updates only the bar itself.
     */
    IGCProgress renderProgress;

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
        radius = SizeUtils.dp2px(2f);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 8148, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Depends on the measured height, so markers drawn before the first measure use 0.
        middle = getMeasuredHeight() / 2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8149, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // 按下时禁止父容器拦截触摸事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking the drag away once a touch starts on the bar.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 8150, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setProgress(progress);
        // This check also covers calls made before setIGCProgress has been called.
        if (renderProgress == null) {
            return;
        }

        // Float division: progress 30 with max 120 gives 0.25.
        renderProgress.setProgress(progress * 1f / getMax() * 1f);
    }

    public void setIGCProgress(@Nullable IGCProgress renderProgress) {
        this.renderProgress = renderProgress;
    }

    public void setPPTPosition(@NotNull List<PPTBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8151, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the previous markers and does not sort them.
        positions.clear();
        for (PPTBean pptBean : list) {
            positions.add(pptBean.getSec());
        }
        // Set even for an empty list; onDraw's size check then draws nothing.
        hasPoint = true;
        invalidate();
    }

    public void clearPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hasPoint = false;
        invalidate();
    }

    public int getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8153, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // With markers [10, 40, 90], progress 40 returns 1 and progress 95 returns 3, which is the
        // list size.
        int progress = getProgress();
        for (int i = 0; i < positions.size(); i++) {
            if (progress <= positions.get(i)) {
                return i;
            }
        }
        return positions.size();
    }

    /**
     * 根据时间判断当前位置
     */
    public int getCurrentPosition(int pro) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pro)}, this, changeQuickRedirect, false, 8154, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        for (int i = 0; i < positions.size(); i++) {
            if (pro <= positions.get(i)) {
                return i;
            }
        }
        return positions.size();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8155, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (!hasPoint) {
            return;
        }
        if (positions == null || positions.size() < 1) {
            return;
        }
        // The loop stops before the last entry, so with three markers only the first two dots are
        // drawn.
        for (int i = 0; i < positions.size() - 1; i++) {
            Integer position = positions.get(i);

            // x = position / max * width, cut down to whole pixels: position 30, max 120 and width
            // 400 give 100.
            float X = position.floatValue() / getMax() * 1f;
            X = (int) ((double) X * getMeasuredWidth());
            // Markers at or below the current progress are white; later ones use the main color.
            if (getProgress() >= position) {
                //画实心圆，圆心X坐标,圆心Y坐标,半径,画笔
                canvas.drawCircle(X, middle, radius, pointWhitePaint);
            } else {
                canvas.drawCircle(X, middle, radius, pointYellowPaint);
            }
        }
    }
}
