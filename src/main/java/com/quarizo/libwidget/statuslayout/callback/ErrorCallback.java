/*
 * Error state inflating layout_error_not_net; its view argument goes unused because the layout id
 * is nonzero.
 */
package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

import com.quarizo.libwidget.R;

public class ErrorCallback extends  Callback{

    public ErrorCallback(View view, Callback.OnReloadListener listener) {
        super(view, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_error_not_net;
    }
}
