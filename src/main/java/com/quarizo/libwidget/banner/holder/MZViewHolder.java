package com.quarizo.libwidget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of one banner page.
 */
public interface MZViewHolder<T> {

    /**
     * Creates the page view; called once per page instance the banner needs.
     */
    View createView(Context context);

    /**
     * Fills the page view with the item at the given (real, not looped) position.
     */
    void onBind(Context context, int position, T data);
}
