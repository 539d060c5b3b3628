package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

import com.quarizo.libwidget.R;

/**
 * Network-error status: the shared net-error page; a tap on it goes to the reload listener, if any.
 */
public class NetErrorCallback extends Callback {

    public NetErrorCallback() {
        super();
    }

    public NetErrorCallback(View view, Callback.OnReloadListener listener) {
        super(view, listener);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with NoNetworkCallback, so only the callback class tells the two
        // states apart.
        return R.layout.layout_error_not_net;
    }
}
