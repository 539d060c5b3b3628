package com.quarizo.libwidget.statuslayout.callback;

import com.quarizo.libwidget.R;

/**
 * Empty-state status whose layout is supplied by getEmptyLayoutId; subclasses name their own empty
 * page and the status layout inflates it on first show. It takes no reload listener.
 */
public abstract class StatusLayoutCallback extends Callback {

    /**
     * Layout shown for the empty state; the shared empty page unless a subclass names its own.
     */
    public int getEmptyLayoutId() {
        return R.layout.layout_empty;
    }

    @Override
    public int getLayoutId() {
        // The layout id comes through getEmptyLayoutId, so subclasses override that method rather
        // than this one.
        return getEmptyLayoutId();
    }
}
