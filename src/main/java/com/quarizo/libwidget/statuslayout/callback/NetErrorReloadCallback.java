/*
 * Network-error state inflating layout_error_not_net; clicks reach the listener, and its view
 * argument goes unused.
 */
package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

import com.quarizo.libwidget.R;

public class NetErrorReloadCallback extends Callback {

    public NetErrorReloadCallback(View view, Callback.OnReloadListener listener) {
        super(view, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_error_not_net;
    }

}
