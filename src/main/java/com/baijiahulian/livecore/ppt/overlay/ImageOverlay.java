/*
 * Draws a single bitmap, decoded from an Android resource, centred in a view whose size comes from
 * setSize and shifted by the draw offsets; until a bitmap is loaded, draw does nothing.
 */
package com.baijiahulian.livecore.ppt.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageOverlay extends OverlayView {
    protected int maxSize = 150;
    private long timestamp = 0;
    private int counter = 0;
    private Paint paint = new Paint();
    private Bitmap bitmap;
    protected int viewWidth;
    protected int viewHeight;

    public ImageOverlay(Context context) {
        super(context);
    }

    public void setImageResource(int id) {
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), id);
    }

    @Override
    public void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void draw(Canvas canvas, float vw, float vh) {
        int left, top;
        if (bitmap == null) {
            return;
        }
        // Integer division centres the bitmap first, then the float offset is added: a 300x200
        // view with a 100x50 bitmap and zero offsets gives left 100, top 75.
        left = (int) ((viewWidth - bitmap.getWidth()) / 2 + vw);
        top = (int) ((viewHeight - bitmap.getHeight()) / 2 + vh);
        canvas.drawBitmap(bitmap, left, top, paint);
    }
}
