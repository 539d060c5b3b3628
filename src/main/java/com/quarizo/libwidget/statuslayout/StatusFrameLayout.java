/*
 * Frame layout that shows one status view at a time, picked by the concrete Callback class.
 * Callbacks registered through putDelayStatus are inflated on the first showCallback for their
 * class, while putSyncStatus inflates and adds the view at once. showCallback moves to the main
 * thread when needed, and showView then makes the chosen view VISIBLE and every other added view
 * GONE.
 */
package com.quarizo.libwidget.statuslayout;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quarizo.libwidget.statuslayout.callback.Callback;
import com.quarizo.libwidget.statuslayout.callback.EmptyCallback;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback;
import com.quarizo.libwidget.statuslayout.callback.MoneyCallback;
import com.quarizo.libwidget.statuslayout.callback.NetErrorReloadCallback;

import java.util.HashMap;
import java.util.Map;

public class StatusFrameLayout extends FrameLayout {
    /**
     * Views already added as children, keyed by callback class; only classes present here take
     * part in the visibility switch.
     */
    private Map<Class<? extends Callback>, View> mLayout = new HashMap<>();
    /**
     * Registered callbacks, possibly not yet inflated; keyed by getClass(), so a second callback
     * of the same class replaces the first.
     */
    private Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();

    public StatusFrameLayout(Context context) {
        super(context);
    }

    public StatusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both error states get the listener; the other three have no reload target.
     */
    public void initDefault(Callback.OnReloadListener listener ) {
        putDelayStatus(new LoadingCallback());
        putDelayStatus(new NetErrorReloadCallback(null, listener));
        putDelayStatus(new ErrorCallback(null, listener));
        putDelayStatus(new EmptyCallback());
        putDelayStatus(new MoneyCallback());
    }

    public void putDelayStatus(Callback callback) {
        mCallbacks.put(callback.getClass(), callback);
    }

    public View putSyncStatus(Callback callback) {
        View view = callback.createView(getContext(), this);
        addView(view);
        mLayout.put(callback.getClass(), view);
        return view;
    }

    public void showCallback(Class<? extends Callback> cls) {
        // Views may only be changed on the main thread; other threads queue the change with post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showView(cls);
        } else {
            postShowView(cls);
        }
    }

    private void postShowView(Class<? extends Callback> cls) {
        post(() -> StatusFrameLayout.this.showView(cls));
    }

    private void showView(Class<? extends Callback> cls) {
        View view = mLayout.get(cls);
        Callback status = mCallbacks.get(cls);
        // Lazy inflation: the first show of a delayed status builds and adds its view here.
        if (view == null && status != null) {
            view = putSyncStatus(status);
        }

        // If cls was never registered, no key matches and every view ends up GONE.
        for (Class<? extends Callback> key : mLayout.keySet()) {
            View it = mLayout.get(key);
            if (it == null) {
                continue;
            }

            if (cls == key) {
                it.setVisibility(View.VISIBLE);
            } else {
                if (it.getVisibility() != View.GONE) {
                    it.setVisibility(View.GONE);
                }
            }
        }


    }
}
