/*
 * A ScrollView that takes over a vertical drag from its children once the finger has moved farther
 * than the system touch slop from where it went down. Each constructor caches the slop, and
 * onInterceptTouchEvent compares each move against the recorded down position.
 */
package com.quarizo.libanswer.views.choicepic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecyclerScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int slop;
    private int touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); setSlop(context);}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When PatchProxy reports this call as supported, the patch's result is returned and the
        // body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 9259,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Raw screen Y keeps the distance from shifting as this view scrolls. With slop 16 and a
        // down at 400, a move to 417 intercepts and the child gets a cancel, while 410 leaves the
        // gesture with it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int temp = (int) ev.getRawY();
                if (Math.abs(temp - touch) > slop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9260, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // The slop is scaled to screen density and read once per view.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
