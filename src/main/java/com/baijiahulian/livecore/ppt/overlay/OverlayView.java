/*
 * Base layer for overlays: it holds the context and gives no-op draw and setSize hooks that
 * subclasses override.
 */
package com.baijiahulian.livecore.ppt.overlay;

import android.content.Context;
import android.graphics.Canvas;

public class OverlayView {
    protected Context mContext;

    public OverlayView(Context context) {
        mContext = context;
    }

    public void draw(Canvas canvas, float vw, float vh) {
    }

    public void setSize(int w, int h) {
    }
}
