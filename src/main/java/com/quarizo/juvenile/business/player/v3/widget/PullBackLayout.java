/*
 * Lets the user drag the content down to dismiss it. onInterceptTouchEvent takes over the gesture
 * once the finger has moved down past a 6 dp slop, and hides the title view. onTouchEvent then
 * shifts the content with the finger through a negative scrollY. On release or cancel, a pull of
 * at least 300 px runs closeAnim, which scrolls the content off the bottom with the Scroller
 * driven by computeScroll and then calls the listener. A shorter pull runs resetAnim, which
 * scrolls back to 0 and shows the title again. While isClose is true, pulls are ignored.
 */
package com.quarizo.juvenile.business.player.v3.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.splash.AnimatorEndListener;

public class PullBackLayout extends FrameLayout {

    private static final float Y_MIN_VELOCITY = 300.0f;
    private static final int ANIM_DURATION = 200;
    private Scroller scroller;
    private int mDownY = 0;
    private int mTempY = 0;
    private View top;
    private OnStateChangeListener listener;
    private boolean isClose = false;
    private int mTouchSlop = SizeUtils.dp2px(6);

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects a child with id title; the touch and animation code uses it without a null
        // check, so the layout has to contain it.
        this.top = findViewById(R.id.title);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mTempY = (int) ev.getY();
            // Only a downward move beyond the slop counts; upward or small moves leave the gesture
            // to the children and keep the title visible.
            boolean flag = ev.getY() - mDownY > mTouchSlop;
            if (flag && !isClose) {
                top.setVisibility(View.GONE);
                return true;
            }
            top.setVisibility(View.VISIBLE);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                mTempY = (int) event.getY();
                // The offset is clamped to 0 or below, so the content only follows a downward
                // drag; dragging 80 px down gives scrollY -80.
                int y = (mDownY - mTempY > 0) ? 0 : mDownY - mTempY;
                setScrollY(y);
                break;
            case MotionEvent.ACTION_UP:
                //当手抬起时，如果下拉或上拉的距离过小，则会弹回去呵呵
                mTempY = (int) event.getY();

                // Only a net downward movement is resolved; an upward release leaves scrollY at 0,
                // as set by the clamp during the move.
                if (mTempY - mDownY > 0) {
                    if (!isClose) {
                        pullDown(mTempY - mDownY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTempY = (int) event.getY();

                if (mTempY - mDownY > 0) {
                    if (!isClose) {
                        pullDown(mTempY - mDownY);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    //手指结束触屏时view回归的操作
    private void pullDown(int yMoveDistance) {
        //下拉距离达到限制高度时关闭
        if (yMoveDistance > 0 && yMoveDistance >= 300) {
            // Example: down at 100 and up at 450 is 350 px, so the content closes; up at 250 is
            // 150 px, so it springs back.
            closeAnim();
        }//下拉距离达不到我们的最小限制高度
        else {
            resetAnim();
        }
    }

    /**
     * 关闭动画
     */
    public void closeAnim() {
        // Starts from the current drag offset and scrolls by minus the measured height plus the
        // title height over 200 ms, moving the content fully below the view.
        scroller.startScroll(0, mDownY - mTempY, 0, -getMeasuredHeight() - top.getHeight(), ANIM_DURATION);
        invalidate();

        // The listener fires on a timer of the same length as the scroll rather than at its end,
        // on the looper of the calling thread.
        new Handler().postDelayed(() -> {
            if (listener != null) {
                listener.onFinish();
            }
        },ANIM_DURATION);
    }


    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's position and requests another frame until the
            // scroll finishes.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * 执行重置动画
     */
    void resetAnim() {

        // Animates scrollY from the release offset back to 0 in 100 ms, for example from -150, and
        // then shows the title again.
        ValueAnimator animator = ValueAnimator.ofFloat(mDownY - mTempY, 0);
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                top.setVisibility(View.VISIBLE);
            }
        });
        animator.addUpdateListener(animation -> setScrollY((int) ((float) animation.getAnimatedValue())));
        animator.start();
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onFinish();
    }

}
