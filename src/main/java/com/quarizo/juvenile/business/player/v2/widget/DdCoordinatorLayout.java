/*
 * Adds a pull-down-to-close gesture on top of CoordinatorLayout. When the touch moves downward and
 * the header's PlayerContentBehavior reports it can be pulled down, the layout intercepts the
 * gesture and shifts its own scroll offset to follow the finger. On release, the drag distance
 * decides the outcome. A long drag slides everything off the bottom with a Scroller, driven frame
 * by frame through computeScroll; a short one animates the offset back to zero. mDownY and mTempY
 * are shared by the touch handlers and both animations, and the top view is hidden while dragging
 * down. onFinishInflate must run first, because every touch path reads the behavior it looks up.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.player.v2.behavior.PlayerContentBehavior;
import com.quarizo.juvenile.business.splash.AnimatorEndListener;

public class DdCoordinatorLayout extends CoordinatorLayout {
    private View header, top;
    private PlayerContentBehavior behavior;
    private Scroller scroller;

    public DdCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public DdCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DdCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled system touch slop in pixels; a release must travel further than this before a
        // pull-down is judged at all.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 实例化Scroller，传入一个插值器
        scroller = new Scroller(context, new LinearInterpolator());
        // Keeps every pointer of a gesture in one stream instead of splitting them among children,
        // so the single mDownY/mTempY pair describes the whole gesture.
        setMotionEventSplittingEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.header);
        top = findViewById(R.id.top);
        // The header's layout params must carry a PlayerContentBehavior, since any other behavior
        // fails this cast and every touch handler reads this field.
        behavior = (PlayerContentBehavior) ((CoordinatorLayout.LayoutParams) header.getLayoutParams()).getBehavior();
        final View content = findViewById(R.id.content_view);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the height is assigned only on the first layout pass; the
                // content gets the screen height less 90dp.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                content.getLayoutParams().height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(45 + 45);
            }
        });
    }

    //下拉关闭所需的最小滑动距离
    private static final float Y_MIN_VELOCITY = 300f;
    //设置Scroller的动画的持续时间
    private static final int ANIM_DURATION = 200;
    private int mDownY = 0;
    private int mTempY = 0;
    private int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the behavior is scrolling, no press position is recorded and nothing is
        // intercepted here.
        if (behavior.isScrolling) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            mTempY = (int) ev.getY();
            boolean downMove = (ev.getY() - mDownY) > 0;
            // Returning true takes the rest of the gesture from the children, so later moves and
            // the release arrive in onTouchEvent.
            if (downMove && behavior.canPullDown()) {
                return true;
            }
            top.setVisibility(VISIBLE);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mTempY = (int) event.getY();
            boolean downMove = (event.getY() - mDownY) > 0;
            // The offset is press Y minus current Y, clamped to at most zero. Pressing at 100 and
            // dragging to 250 gives -150, shifting the content 150px down; dragging above the
            // press point keeps it at 0.
            int mY = (mDownY - mTempY);
            if (mDownY - mTempY > 0) {
                mY = 0;
            }
            setScrollY(mY);
            if (downMove && behavior.canPullDown()) {
                top.setVisibility(GONE);
            } else {
                top.setVisibility(VISIBLE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mTempY = (int) event.getY();
            // Up and cancel share this rule: the drag must exceed the slop, go downward and still
            // be allowed, otherwise the offset is left where the last move put it.
            if (Math.abs(mTempY - mDownY) > mTouchSlop) {
                if (mTempY - mDownY > 0 && behavior.canPullDown()) {
                    pullDown(mTempY - mDownY);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            mTempY = (int) event.getY();
            if (Math.abs(mTempY - mDownY) > mTouchSlop) {
                if (mTempY - mDownY > 0 && behavior.canPullDown()) {
                    pullDown(mTempY - mDownY);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void pullDown(int mYMove) {
        // Y_MIN_VELOCITY is compared with a pixel distance, so a 350px drag closes and a 120px
        // drag springs back.
        if (mYMove > 0 && mYMove >= Y_MIN_VELOCITY) {
            // 关闭
            closeAnim();
        } else {
            // 复位
            resetAnim();
        }
    }

    public void closeAnim() {
        //从手指当前滑动到的位置向下滚出屏幕,滚动时间为 ANIM_DURATION
        scroller.startScroll(0, mDownY - mTempY, 0, -getMeasuredHeight(), ANIM_DURATION);
        invalidate();

        // 回调
        new Handler().postDelayed(() -> {
            if (listener != null) {
                listener.onFinish();
            }
        }, ANIM_DURATION);
    }

    void resetAnim() {
        // Animates the scroll offset from the drag position back to 0 in 100ms, then shows the top
        // view again when it ends.
        ValueAnimator animator = ValueAnimator.ofFloat((float) (mDownY - mTempY), 0F);
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                top.setVisibility(VISIBLE);
            }
        });
        animator.addUpdateListener(animation -> setScrollY((int) (float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public void computeScroll() {
        //判断 mScroller滚动是否执行完毕
        if (scroller.computeScrollOffset()) {
            //获取Scroller的当前 X，Y坐标
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            //通知View重绘一次
            postInvalidate();
        }
        super.computeScroll();
    }

    private DdCoordinatorLayout.OnStateChangeListener listener;

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onFinish();
    }
}
