/*
 * Content state from a layout id or a view; a view is used as-is because the id stays 0.
 */
package com.quarizo.libwidget.statuslayout.callback;

import android.support.annotation.LayoutRes;
import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public SuccessCallback(View view) {
        super(view);
    }
}
