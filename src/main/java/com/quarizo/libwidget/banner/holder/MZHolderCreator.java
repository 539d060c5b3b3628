package com.quarizo.libwidget.banner.holder;

/**
 * Hands the banner a view holder for each page it creates.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * Called once for each page the banner creates; that holder then builds and fills the page.
     */
    VH createViewHolder();
}
