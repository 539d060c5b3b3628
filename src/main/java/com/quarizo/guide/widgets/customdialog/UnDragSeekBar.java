/*
 * Provides a seek bar that ignores touch input, so its progress changes only through code.
 */
package com.quarizo.guide.widgets.customdialog;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 使seekbar不能主动调整自身显示状态值
 */
public class UnDragSeekBar extends AppCompatSeekBar {
    static DDIncementalChange $ddIncementalChange;

    public UnDragSeekBar(Context context) {
        super(context);
    }

    public UnDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1447998406, new Object[]{event})) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -1447998406, event)).booleanValue();
        }
        // Returning false leaves each touch unconsumed and skips the seek bar's own touch
        // handling, so dragging or tapping never moves the thumb.
        return false;
    }
}
