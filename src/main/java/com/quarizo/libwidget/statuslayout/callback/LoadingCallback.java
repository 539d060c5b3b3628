/*
 * Loading state inflated from layout_loading, with no reload listener.
 */
package com.quarizo.libwidget.statuslayout.callback;

import com.quarizo.libwidget.R;

public class LoadingCallback extends Callback {
    @Override
    public int getLayoutId() {
        return R.layout.layout_loading;
    }
}
