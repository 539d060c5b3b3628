package com.quarizo.libwidget.statuslayout.callback;

import android.view.View;

/**
 * Base for a page's own status (an empty or error page): the subclass returns its layout from
 * getLayoutId, and an optional reload listener gets the taps on it.
 */
public abstract class StatusCallback extends Callback {

    public StatusCallback() {
        super();
    }

    public StatusCallback(OnReloadListener reloadListener) {
        // Only the reload listener is given. The null is cast to View to select the (View,
        // listener) constructor.
        super((View) null, reloadListener);
    }

    @Override
    public abstract int getLayoutId();
}
