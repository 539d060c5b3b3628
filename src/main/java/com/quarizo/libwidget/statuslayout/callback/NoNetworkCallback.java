package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

import com.quarizo.libwidget.R;

/**
 * No-network status: the shared net-error page; a tap on it goes to the reload listener, if any.
 */
public class NoNetworkCallback extends Callback {

    public NoNetworkCallback() {
        super();
    }

    public NoNetworkCallback(Callback.OnReloadListener listener) {
        // No view is given. The cast makes the null a View, which selects the (View, listener)
        // constructor.
        super((View) null, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_error_not_net;
    }
}
