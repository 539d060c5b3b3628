/*
 * Edit text that, while its text content can scroll, asks its parent not to intercept touches, so
 * dragging moves the text rather than an enclosing scroller. The request is lifted on finger up,
 * and the event is always passed on to the normal dispatch afterwards.
 */
package com.quarizo.libbase.widget.common;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DDEditextView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DDEditextView(Context context) {
        super(context);
    }

    public DDEditextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDEditextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11349,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While the text can scroll, the parent is told not to intercept, so the edit text keeps
        // the drag.
        if (editScroll(DDEditextView.this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // On lift the request is released so the parent can intercept the next gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean editScroll(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 11350, new Class[]{EditText.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Scroll range is the text layout height minus the visible text area; a layout of 500, a
        // view of 300 and paddings of 20 and 20 give 500 - 260 = 240.
        int scrollY = editText.getScrollY();
        //计算可滚动的范围
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom());
        // Text that exactly fills the visible area cannot scroll.
        if (scrollRange == 0) {
            return false;
        }
        // The inner test needs scrollY both at most 0 and at least range - 1; with range 240 and
        // scrollY 0, 0 >= 239 fails, so it returns true, while a negative range at scrollY 0
        // returns false.
        return !(scrollY <= 0 && scrollY >= scrollRange - 1);
    }
}
