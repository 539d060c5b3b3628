package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

import com.quarizo.libwidget.R;

/**
 * The plain error page (no network hint and no retry text): the page shown when loading failed
 * for any reason; a tap on it goes to the reload listener, if any.
 */
public class DefaultErrorCallback extends Callback {

    public DefaultErrorCallback() {
        super();
    }

    /**
     * The view and listener are handed to Callback unchanged.
     */
    public DefaultErrorCallback(View view, Callback.OnReloadListener listener) {
        super(view, listener);
    }

    @Override
    public int getLayoutId() {
        // Every error cause shows this one layout. The network-error callbacks use
        // layout_error_not_net instead.
        return R.layout.layout_error_default;
    }
}
