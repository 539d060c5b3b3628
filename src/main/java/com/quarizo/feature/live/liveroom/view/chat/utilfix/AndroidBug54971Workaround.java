/*
 * Keeps a content view's height equal to the height of the window's visible display frame, which
 * shrinks when something like the soft keyboard covers part of the window. The constructor
 * registers a global-layout listener. Each layout pass measures the visible frame and, only when
 * the height changed, writes it to the layout params, requests layout and notifies heightListener.
 */
package com.quarizo.feature.live.liveroom.view.chat.utilfix;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 根据窗口可见区域的高度调整内容视图的高度
 */
public class AndroidBug54971Workaround {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    /**
     * Starts at 0, so the first non-zero height is always applied.
     */
    private int lastHeight;
    /**
     * Captured once in the constructor, so the view must already have layout params at that point.
     */
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Optional callback; it receives the new height right after requestLayout.
     */
    public IUsableContentHeight heightListener;

    /**
     * 接口回调内容的高度
     */
    public interface IUsableContentHeight {
        public void onHeightMeasure(int height);
    }

    public AndroidBug54971Workaround(View content) {
        contentView = content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateHeight());
        layoutParams = contentView.getLayoutParams();
    }

    private void updateHeight() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5643, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        setContentHeight(getVisibleHeight());
    }

    private void setContentHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 5641, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // requestLayout triggers another global-layout pass. That pass comes back with the same
        // height and stops here, which prevents an endless loop.
        if (height != lastHeight) {
            layoutParams.height = height;
            contentView.requestLayout();
            lastHeight = height;

            if (heightListener != null) {
                heightListener.onHeightMeasure(height);
            }

        }
    }

    private int getVisibleHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5642, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Example: a frame from top 72 to bottom 1920 gives 1848. If the keyboard raises the
        // bottom to 1100, the height becomes 1028.
        return (r.bottom - r.top);
    }
}
