/*
 * Holds one View behind a static factory: wrap lets a supported Robust patch supply the result and
 * otherwise builds a new wrapper, and getView returns the stored view.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;

    public static ViewWrapper wrap(View view2) {
        // As a static method it passes null as the receiver and true as the static flag to the
        // proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view2}, null, changeQuickRedirect, true, 1740, new Class[]{View.class}, ViewWrapper.class);
        return proxy.isSupported ? (ViewWrapper) proxy.result : new ViewWrapper(view2);
    }

    private ViewWrapper(View view2) {
        this.view = view2;
    }

    public View getView() {
        return this.view;
    }
}
