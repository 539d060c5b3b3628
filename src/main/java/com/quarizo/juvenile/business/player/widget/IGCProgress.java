/*
 * A plain View that fills a main-colored rectangle from its left edge across a fraction of its
 * width. DdSeekBar.setProgress feeds that fraction into setProgress, which builds the rectangle
 * and invalidates. onDraw then paints it. Nothing is drawn before the first setProgress.
 */
package com.quarizo.juvenile.business.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quarizo.juvenile.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * DdSeekBar ProgressDrawable
 */
public class IGCProgress extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    Paint paint = new Paint();

    /**
     * Sized from the width at the last setProgress call, so a later resize shows only after the
     * next call.
     */
    Rect rect;
    private static final float MIN = 0.02F;
    private static final float MAX = 0.98F;

    public IGCProgress(Context context) {
        this(context, null);
    }

    public IGCProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IGCProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setProgress(float percent) {
        // When PatchProxy reports isSupported, a patch has handled the call and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 8156, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clamps to 0.02–0.98. Zero still shows a 2% sliver, and 1 leaves 2% empty. On a 500px
        // view, 0.5 puts the right edge at 250px.
        if (percent < 0.02F) percent = MIN;
        if (percent > 0.98F) percent = MAX;
        rect = new Rect(0, 0, (int) (getWidth() * percent), getHeight());
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8157, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (rect == null) return;
        canvas.drawRect(rect, paint);
    }
}
