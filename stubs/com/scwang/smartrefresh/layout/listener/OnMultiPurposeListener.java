// Stand-in for SmartRefreshLayout 1.x's OnMultiPurposeListener, reduced to the calls the app
// makes: the header's and the footer's movement while the content is pulled.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /**
     * The content moved down by offset pixels (percent = offset / headerHeight; header may be
     * null when the layout has none).
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /** The content moved up by offset pixels at the end of the list. */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}
