/*
 * Empty state, inflated from layout_empty, with no reload listener.
 */
package com.quarizo.libwidget.statuslayout.callback;

import com.quarizo.libwidget.R;

public class EmptyCallback extends Callback {
    @Override
    public int getLayoutId() {
        return R.layout.layout_empty;
    }
}
