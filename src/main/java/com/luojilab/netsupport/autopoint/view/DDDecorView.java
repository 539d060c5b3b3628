/*
 * A FrameLayout root that shows one child at a time and passes each touch event to an optional
 * CallbackWrapper before normal dispatch.
 */
package com.luojilab.netsupport.autopoint.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.luojilab.netsupport.autopoint.CallbackWrapper;

/**
 * 只保留一个子View的根布局，触摸事件分发前先转发给callbackWrapper
 */
public class DDDecorView extends FrameLayout {
    /**
     * Package-private and null until setCallbackWrapper is called; while it is null, touches
     * dispatch exactly as in a plain FrameLayout.
     */
    CallbackWrapper callbackWrapper;

    public DDDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDDecorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbackWrapper(@NonNull CallbackWrapper callbackWrapper) {
        this.callbackWrapper = callbackWrapper;
    }

    @Override
    public void addView(View child) {
        // Clearing first makes the one-argument addView replace the current children rather than
        // stack on them; other addView overloads are not overridden.
        removeAllViews();
        super.addView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callbackWrapper == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            // The wrapper's return value is ignored, so it only observes the event; the result
            // always comes from the normal FrameLayout dispatch.
            callbackWrapper.dispatchTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }
    }
}
