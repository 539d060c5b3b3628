/*
 * Draws a solid bar in the main color from the left edge across a fraction of the view's width, as
 * set by setProgress.
 */
package com.quarizo.juvenile.business.player.v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quarizo.juvenile.R;

public class IGCProgress extends View {
    Paint paint;
    Rect rect;
    private final static float MAX = 0.98f;

    private final static float MIN = 0.02f;

    public IGCProgress(Context context) {
        this(context, null);
    }

    public IGCProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IGCProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setProgress(float progress) {
        float p = progress < MIN ? MIN : progress;
        p =  p > MAX ? MAX : p;
        // The fraction is clamped to 0.02..0.98 and applied to the current width, so 0 on a 300 px
        // view fills 6 px and 0.5 fills 150; the rect is not rebuilt when the view resizes.
        rect = new Rect(0, 0, (int) (getWidth() * p), getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first setProgress.
        if (rect == null) return;
        canvas.drawRect(rect, paint);
    }
}
