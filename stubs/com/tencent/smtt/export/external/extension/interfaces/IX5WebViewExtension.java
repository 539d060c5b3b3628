// Stand-in for the Tencent X5 web kernel
// (com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension, not served): the X5
// kernel's own extras of a web view. The system WebView has no X5 kernel, so the stand-in
// WebView offers none (getX5WebViewExtension() is null).
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;

public interface IX5WebViewExtension {

    /** Draws the whole page, not only its visible part, onto the canvas. */
    void snapshotWholePage(Canvas canvas, boolean invalidateContent, boolean keepScrollPosition);
}
