/*
 * An image view that draws only a filled, antialiased circle in the colour passed to
 * setBackgroundColor. Neither super.onDraw nor super.setBackgroundColor is called, so no image
 * drawable is drawn and the colour never becomes the view's real background.
 */
package com.quarizo.libanswer.views.drawline.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleImageView extends android.support.v7.widget.AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9354, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        // Centre and radius both use half the smaller side, so a 40×30 view gets radius 15 at (15,
        // 15), touching the top, bottom and left edges.
        float radius = (float) Math.min(getWidth(), getHeight()) / 2;
        mPaintBitmap.setAntiAlias(true);
        mPaintBitmap.setColor(mColor);
        canvas.drawCircle(radius, radius, radius, mPaintBitmap);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 9355,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Stores the colour for onDraw and requests a redraw so the circle repaints in it.
        this.mColor = color;
        invalidate();
    }
}
