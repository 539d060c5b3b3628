/*
 * Placeholder drawable whose content can be swapped after it has been placed in text. draw paints
 * the current delegate, if any, which draws at its own bounds. As a Drawable.Callback, it relays a
 * child's invalidation and frame scheduling to its own callback through invalidateSelf,
 * scheduleSelf and unscheduleSelf. Each override first lets PatchProxy take the call.
 */
package com.quarizo.exercises.widgets.richtext.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelegatingDrawable extends BitmapDrawable implements Drawable.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDelegate is called; while it is null nothing is drawn, but this drawable's
     * bounds still reserve space.
     */
    private Drawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4383, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (PatchProxy.proxy(new Object[]{who, what, Long.valueOf(when)}, this, changeQuickRedirect, false, 4384, new Class[]{Drawable.class, Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (PatchProxy.proxy(new Object[]{who, what}, this, changeQuickRedirect, false, 4385, new Class[]{Drawable.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        unscheduleSelf(what);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (PatchProxy.proxy(new Object[]{who}, this, changeQuickRedirect, false, 4386, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        invalidateSelf();
    }

    public void setDelegate(Drawable delegate) {
        this.delegate = delegate;
    }
}
