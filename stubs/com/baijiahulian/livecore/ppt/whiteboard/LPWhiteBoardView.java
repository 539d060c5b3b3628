// Stand-in for the BaiJia live SDK's whiteboard surface (com.baijiahulian.livecore.ppt.whiteboard.LPWhiteBoardView):
// the surface the SDK renders a PPT page and its drawing on. The renderer is not reproduced (the surface
// stays blank); a single tap on it is reported to its listener.
package com.baijiahulian.livecore.ppt.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class LPWhiteBoardView extends SurfaceView {

    private OnSingleTapListener onSingleTapListener;
    private final GestureDetector gestureDetector;

    public LPWhiteBoardView(Context context) {
        this(context, null);
    }

    public LPWhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap(LPWhiteBoardView.this);
                }
                return true;
            }
        });
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnSingleTapListener {
        void onSingleTap(LPWhiteBoardView lpWhiteBoardView);
    }
}
