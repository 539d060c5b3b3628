/*
 * Lays out stacked children so that child 3 slides from a strip at the bottom up to just below
 * child 2, moved by vertical drags and by open/close animations, while child 0 follows it and
 * child 1 fades in. Touches pass through onInterceptTouchEvent, which decides whether a drag
 * belongs to this view, and then through onTouchEvent. onTouchEvent turns finger deltas into
 * onInternalScroll steps. Those steps update the shared offsets, and requestLayout lets onLayout
 * place the children from them. onMeasure must run first, because it derives the travel range and
 * the speed ratio. Most methods first ask Robust's PatchProxy whether a patch takes over the call,
 * and skip their own body if it does.
 */
package com.quarizo.juvenile.business.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Children are taken by index in onFinishInflate: indices 0 to 5 are read, and inflation throws
 * when there are fewer than CHILD_COUNT children.
 */
public class DdPlayerView extends FrameLayout {
    private static final int CHILD_COUNT = 4;
    /**
     * Height in dp of the strip of child 3 left visible while comments are shown; at density 3
     * that is 366 px, so on a 2000 px screen child 0 gets 1634 px.
     */
    private static final int DEF_HEIGHT = 122;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * OPEN means child 3 rests at offset 0, CLOSE means an auto animation has carried it to its
     * top stop, and CHANGING is set while a finger drags it.
     */
    public enum STATE {
        CLOSE, OPEN, CHANGING;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Compared in pullDown against the downward release distance in pixels: at or above it the
     * whole view leaves the screen, below it the view springs back.
     */
    private static final float Y_MIN_VELOCITY = 300;
    private int mHeight;
    private int mWidth;
    private int mTouchSlop;
    /**
     * Rounded Y of the last ACTION_DOWN in view coordinates; mTempY holds the latest move or
     * release Y, and mDownY - mTempY is the start value for closeAnim and resetAnim.
     */
    private int mDownY = 0;
    private int mTempY = 0;
    private View layout0;
    private View layout1;
    private View layout2;
    private View layout3;
    private View layout4;
    private View layout5;


    /**
     * Starts OPEN; onTouchEvent sets CHANGING and the auto animation's end sets OPEN or CLOSE.
     */
    STATE currentState = STATE.OPEN;


    private int mLayout0Height;
    private int mLayout1Height;
    private int mLayout2Height;
    private int mLayout3Height;
    /**
     * Pixels of child 3 showing above the bottom edge at rest; onMeasure reads it for the travel
     * range, so a new value takes effect on the next measure pass.
     */
    private float layout3VisiableHeight;

    private float mLayout0ScrollY;//滑动的距离
    /**
     * Kept between -mLayout2Height and 0: at 0 child 2 sits fully above the view, and at
     * -mLayout2Height its top reaches 0.
     */
    private float mLayout2ScrollY;
    /**
     * Kept between -layout3TopToParent and 0; negative values move child 3 up.
     */
    private float mLayout3ScrollY;

    private float layout3TopToParent;//全屏时，距离父窗口顶部的距离
    /**
     * Set to -mLayout2Height in onMeasure and used as the lower clamp for mLayout2ScrollY.
     */
    private int layout2TopToParent;

    private float layout2ScrollRate;//layout2和layout3的滚动速率的比

    /**
     * Last Y seen by onTouchEvent, seeded on ACTION_DOWN; each move's delta is taken against it.
     */
    private float mTempMoveY = 0;
    private float mAlphaRate;//透明度
    /**
     * The latest auto animation from onAutoAnimation; cancelAnimation stops it when child 3
     * reaches a stop.
     */
    private ValueAnimator valueAnimator;

    /**
     * True from the auto animation's start until its end or cancel; onAutoAnimation cancels a
     * running one before starting another.
     */
    private boolean animPlaying = false;
    private int mScreenHeight;

    /**
     * Length in ms of the open/close auto animation, also given to StepEvaluator.
     */
    private static final int ANIM_DURATION = 800;

    private OnStateChangeListener listener;

    public void setLayout3VisibleHeight(float visiableHeight) {
        this.layout3VisiableHeight = visiableHeight;
    }

    /**
     * Last flag reported by the list inside child 3; while it is true, onInterceptTouchEvent
     * leaves moves to the list.
     */
    private boolean mRecyclerViewInScroll = false;


    public DdPlayerView(Context context) {
        this(context, null);
    }

    public DdPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DdPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The slop is 4 dp (12 px at density 3); the screen height is cached for the show/hide comment
     * sizes.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTouchSlop = SizeUtils.dp2px(4);
        Log.e("Tag", "mTouchSlop: " + mTouchSlop);
        mScreenHeight = ScreenUtils.getScreenHeight();
    }


    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        if (getChildCount() < CHILD_COUNT) {
            throw new RuntimeException("child count must be more then 4");
        }

        layout0 = getChildAt(0);
        layout1 = getChildAt(1);
        layout2 = getChildAt(2);
        layout3 = getChildAt(3);
        layout4 = getChildAt(4);
        layout5 = getChildAt(5);

        // Child 1 starts fully transparent; onInternalScroll raises its alpha as child 2 slides
        // in.
        layout1.setAlpha(0);


        // The cast requires child 3 to be a ViewGroup; the first RecyclerView inside it reports
        // its scrolling, so drags the list is handling are not taken over.
        RecyclerView rv = findRecyclerView((ViewGroup) layout3);
        if (rv != null) {
            Log.e("Tag", "find RecyclerView");
            rv.addOnScrollListener(new RecyclerViewScrollListener() {
                @Override
                void onInScroll(boolean inScroll) {
                    if (PatchProxy.proxy(new Object[]{new Byte(inScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8606, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    mRecyclerViewInScroll = inScroll;
                }
            });
        }
    }

    /**
     * Depth-first search that returns vg itself if it is a RecyclerView, otherwise the first match
     * in child order, or null when there is none.
     */
    private RecyclerView findRecyclerView(ViewGroup vg) {
        RecyclerView recyclerView = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vg}, this, changeQuickRedirect, false, 8588, new Class[]{ViewGroup.class}, RecyclerView.class);
        if (result.isSupported) {
            return (RecyclerView) result.result;
        }
        if (vg instanceof RecyclerView) {
            return (RecyclerView) vg;
        }
        for (int i = 0, count = vg.getChildCount(); i < count; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                if ((recyclerView = findRecyclerView((ViewGroup) child)) != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 8589, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // FrameLayout measures the children first, so the heights cached below are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        mLayout0Height = layout0.getMeasuredHeight();
        mLayout1Height = layout1.getMeasuredHeight();
        mLayout2Height = layout2.getMeasuredHeight();
        mLayout3Height = layout3.getMeasuredHeight();

        layout2TopToParent = -mLayout2Height;
        // Child 3 travels from its rest top (mHeight - visible) up to mLayout2Height, and child 2
        // must cover mLayout2Height in the same drag, hence the rate. Example: mHeight 2000, child
        // 2 200, visible 366 gives 1434 and a rate of about 0.139.
        layout3TopToParent = (mHeight - mLayout2Height) - layout3VisiableHeight;
        layout2ScrollRate = 1f * mLayout2Height / layout3TopToParent * 1f;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 8590, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Child 0 moves with a tenth of child 3's offset, as set in onInternalScroll.
        int layout0Top = (int) mLayout0ScrollY;
        layout0.layout(0, layout0Top, mWidth, layout0Top + mLayout0Height);

        layout1.layout(0, 0, mWidth, mLayout1Height);

        // Offset 0 puts the top at -mLayout2Height (hidden); offset -mLayout2Height puts it at 0.
        int layout2Top = (int) (-mLayout2Height - mLayout2ScrollY);
        layout2.layout(0, layout2Top, mWidth, layout2Top + mLayout2Height);


        // At rest this leaves layout3VisiableHeight showing, and at the top stop it equals
        // mLayout2Height, right under child 2. Example: 2000 - 366 - 1434 = 200.
        int layout3Top = (int) (mHeight - layout3VisiableHeight + mLayout3ScrollY);


        layout3.layout(0, layout3Top, mWidth, layout3Top + mLayout3Height);

        // Centres a 40 dp width within one sixth of the screen width: 1080 px at density 3 gives
        // (180 - 120) / 2 = 30 px.
        int screenOffset = (ScreenUtils.getScreenWidth() / 6 - SizeUtils.dp2px(40)) / 2;

        // The top of child 4 is 20 dp below API 21 and 36 dp from API 21 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int screenOffsetTop = SizeUtils.dp2px(20);
            layout4.layout(screenOffset, screenOffsetTop, screenOffset + layout4.getMeasuredWidth(), screenOffsetTop + layout4.getMeasuredHeight());
        } else {
            layout4.layout(screenOffset, SizeUtils.dp2px(36), screenOffset + layout4.getMeasuredWidth(), SizeUtils.dp2px(36) + layout4.getMeasuredHeight());
        }

        // Child 5 covers the whole view.
        layout5.layout(0, 0, mWidth, mHeight);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8591, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8592, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // ACTION_DOWN is never intercepted; it only records the start point, rounded to the
        // nearest pixel, and seeds mTempMoveY for onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = (int) (event.getY() + 0.5f);
            mTempMoveY = mDownY;
            Log.e("Tag", "ACTION_DOWN: " + mDownY);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mTempY = (int) (event.getY() + 0.5f);
            // True when the finger is below where it went down. In OPEN the view's content then
            // scrolls down by the same amount with child 2 hidden, and this happens even with
            // comments switched off.
            boolean upAndDown = event.getY() - mDownY > 0;
            if (upAndDown && currentState == STATE.OPEN) {
                setScrollY(mDownY - mTempY);
                layout2.setVisibility(GONE);
            } else {
                layout2.setVisibility(VISIBLE);
            }

            //评论开关
            if (!commentSwitch) {
                return false;
            }
            // Moves that start inside child 0 while OPEN are left to the children.
            if (isIntercept(mDownY, layout0) && STATE.OPEN == currentState) {
                return false;
            }
            // Intercept once past the slop, unless the list is scrolling, or child 3 is at its top
            // stop and the finger is not moving down. Example: slop 12, down 500, move 515 gives
            // 15 > 12, so the drag is taken.
            if (!mRecyclerViewInScroll && (-mLayout3ScrollY != layout3TopToParent || upAndDown)) {
                Log.e("Tag", "ACTION_MOVE：" + mLayout3ScrollY + " " + mTempY + " " + mDownY + " " + mTouchSlop);
                return Math.abs(mTempY - mDownY) > mTouchSlop;
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.e("Tag", " ACTION_UP:" + event.getY() + " " + layout3TopToParent + " " + mLayout3ScrollY);
            mTempY = (int) event.getY();
            // Any release beyond the slop is consumed, so children do not see it as a click. Only
            // downward releases while OPEN go on to pullDown.
            if (Math.abs(mTempY - mDownY) > mTouchSlop) {//touch move
                Log.e("Tag", "intercept ACTION_UP event");
                if (mTempY - mDownY > 0 && currentState == STATE.OPEN)
                    pullDown(mTempY - mDownY);
                return true;
            } else {//touch
                Log.e("Tag", "onClick event");
                return false;
            }
        }
        return false;
    }

    /**
     * A release of at least Y_MIN_VELOCITY pixels sends the view off screen through closeAnim, and
     * a shorter one springs back through resetAnim; for example 350 px closes and 200 px resets.
     */
    private void pullDown(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 8593, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {

        } else {
            if (height > 0 && height >= Y_MIN_VELOCITY) {
                closeAnim();
            } else {
                resetAnim();
            }
        }
    }

    /**
     * True when y lies strictly inside the view's current vertical span; getY includes both its
     * layout top and its translation.
     */
    private boolean isIntercept(int y, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(y), view}, this, changeQuickRedirect, false, 8594, new Class[]{Integer.TYPE, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (y > view.getY() && y < view.getY() + view.getMeasuredHeight());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8595, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!commentSwitch) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float moveY = event.getY();
            // Positive when the finger moved up since the last event; mTempMoveY then advances, so
            // each move applies only its own delta.
            float tempMoveY = mTempMoveY - moveY;
            mTempMoveY = moveY;
            boolean swipeToTop = false;
            boolean swipeToBottom = false;
            // Upward steps count only while child 3 is between rest and its top stop, and downward
            // steps only while it is above rest.
            if (tempMoveY > 0) {
                swipeToTop = mLayout3ScrollY > 0 || -mLayout3ScrollY >= layout3TopToParent ? false : true;
            } else {
                swipeToBottom = mLayout3ScrollY < 0 && -mLayout3ScrollY <= layout3TopToParent;
            }

            if ((swipeToTop || swipeToBottom)) {
                onInternalScroll(tempMoveY);
                // Only the first effective move reports CHANGING.
                if (currentState != STATE.CHANGING) {
                    currentState = STATE.CHANGING;
                    listener.onStateChange(currentState);
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Direction of the whole gesture, from the down point to the last move, not of the
            // last step.
            boolean swipeToTop = mTempMoveY - mDownY < 0;
            boolean needClose = false;
            boolean needOpen = false;
            if (swipeToTop) {
                Log.e("Tag", "swipeToTop:" + layout3TopToParent + " " + mLayout3ScrollY);
                // Upward: passing a quarter of the range snaps to the top stop. Example: range
                // 1434, quarter 358.5; offset -400 closes and -300 opens.
                needClose = (-mLayout3ScrollY > layout3TopToParent / 4);
                needOpen = (-mLayout3ScrollY <= layout3TopToParent / 4);
            } else {
                Log.e("Tag", "swipeToBottom:" + mLayout3ScrollY + " " + mLayout2Height);
                // Downward: if less than twice child 2's height remains to the top stop, it snaps
                // back up, otherwise down to rest. Example: child 2 200, range 1434, offset -1300
                // leaves 134 < 400 and closes.
                needClose = (layout3TopToParent + mLayout3ScrollY < mLayout2Height * 2);
                needOpen = (layout3TopToParent + mLayout3ScrollY >= mLayout2Height * 2);
            }

            // The range is the distance left to travel: to the top stop when closing, back to 0
            // when opening.
            if (needClose) {
                onAutoAnimation(true, layout3TopToParent + mLayout3ScrollY);
            } else if (needOpen) {
                onAutoAnimation(false, -mLayout3ScrollY);
            }

        }
        return true;
    }

    /**
     * Applies one step dy, where a positive value moves child 3 up, to the shared offsets and
     * clamps each to its stops; finger moves and every frame of the auto animation both go through
     * here.
     */
    private void onInternalScroll(float dy) {
        if (PatchProxy.proxy(new Object[]{new Float(dy)}, this, changeQuickRedirect, false, 8596, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean layout2TopCanMove = mLayout2ScrollY < 0;
        boolean layout2BottomCanMove = mLayout2ScrollY >= 0;

        boolean moveLayout2 = layout2TopCanMove || layout2BottomCanMove;
        if (moveLayout2) {
            // Child 2 moves by layout2ScrollRate times dy, so it finishes sliding in just as child
            // 3 reaches its top stop.
            mLayout2ScrollY -= dy * layout2ScrollRate;
            mLayout2ScrollY = mLayout2ScrollY > 0 ? 0 : mLayout2ScrollY;
            mLayout2ScrollY = mLayout2ScrollY < layout2TopToParent ? layout2TopToParent : mLayout2ScrollY;
        }

        boolean layout3TopCanMove = mLayout3ScrollY > 0 || -mLayout3ScrollY > layout3TopToParent ? false : true;
        boolean layout3BottomCanMove = mLayout3ScrollY < 0 || mLayout3ScrollY < layout3VisiableHeight ? false : true;

        boolean moveLayout3 = layout3TopCanMove || layout3BottomCanMove;

        if (moveLayout3) {
            mLayout3ScrollY -= dy;


            // Reaching either stop clamps the offset and cancels the auto animation;
            // ValueAnimator.cancel runs onAnimationEnd, which sets the final state.
            if (mLayout3ScrollY < -layout3TopToParent) {
                mLayout3ScrollY = -layout3TopToParent; //限定最大移动距离到全屏
                cancelAnimation();
            }
            if (mLayout3ScrollY > 0) {
                mLayout3ScrollY = 0; //限定回到顶部
                cancelAnimation();
            }
            mLayout0ScrollY = 0.1f * mLayout3ScrollY;

        }

        if ((moveLayout2 || moveLayout3)) {

            // Alpha goes from 0 to 1 as child 2 slides in; for example offset -100 of 200 gives
            // 0.5.
            mAlphaRate = 1f * -mLayout2ScrollY / mLayout2Height * 1f;

            layout1.setAlpha(mAlphaRate);


            // Requests a new layout so onLayout places the children from the new offsets.
            requestLayout();
        }
    }

    /**
     * Acts only from OPEN and animates the distance left to the top stop.
     */
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentState == STATE.OPEN)
            onAutoAnimation(true, layout3TopToParent + mLayout3ScrollY);
    }

    /**
     * Acts only from CLOSE and animates back to rest by the current offset.
     */
    public void open() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentState == STATE.CLOSE)
            onAutoAnimation(false, -mLayout3ScrollY);
    }

    /**
     * Does nothing before the first auto animation; otherwise it cancels it and clears animPlaying
     * at once.
     */
    private void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (valueAnimator != null) {
            Log.e("Tag", "cancel anima");
            valueAnimator.cancel();
            animPlaying = false;
        }
    }

    /**
     * Runs a linear ANIM_DURATION animation whose values, produced by StepEvaluator from the
     * direction, duration and range, each go to onInternalScroll as one step. At the end the state
     * becomes CLOSE for toTop and OPEN otherwise, and the listener is told.
     */
    private void onAutoAnimation(final boolean toTop, float range) {
        if (PatchProxy.proxy(new Object[]{new Byte(toTop ? (byte) 1 : (byte) 0), new Float(range)}, this, changeQuickRedirect, false, 8600, new Class[]{Boolean.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps two animations from feeding steps at the same time.
        if (animPlaying) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofObject(new StepEvaluator(toTop, ANIM_DURATION, range), 0f, range);
        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8607, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float anima = (Float) animation.getAnimatedValue();
                onInternalScroll(anima);
            }
        });

        valueAnimator.addListener(new StateAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8608, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                animPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8609, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                animPlaying = false;
                currentState = (!toTop) ? STATE.OPEN : STATE.CLOSE;
                if (listener != null) {
                    listener.onStateChange(currentState);
                }
            }
        });


        valueAnimator.start();
    }

    /**
     * Starts false, so drags on child 3 are ignored until setCommentSwitch(true).
     */
    private boolean commentSwitch = false;

    /**
     * Switching off returns to OPEN (open acts only from CLOSE) and hides child 3; switching on
     * shows it.
     */
    public void setCommentSwitch(boolean commentSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(commentSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8601, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.commentSwitch = commentSwitch;
        if (!commentSwitch) {
            open();
            hideComment();
        } else {
            showComment();
        }
    }

    /**
     * Shared by showComment and hideComment: whichever runs first sets the sizes at once, without
     * animating.
     */
    private boolean init = false;

    /**
     * Shows child 3 and shrinks child 0 to leave a DEF_HEIGHT strip; after the first call it
     * returns early when child 0 already has that height.
     */
    private void showComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout3.setVisibility(VISIBLE);
        if (layout0.getMeasuredHeight() == mScreenHeight - SizeUtils.dp2px(DEF_HEIGHT) && init) {
            return;
        }
        if (!init) {
            LayoutParams lp = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    mScreenHeight - SizeUtils.dp2px(DEF_HEIGHT));
            layout0.setLayoutParams(lp);
            // Set after the layout params, which works because onMeasure reads it only on the next
            // pass.
            setLayout3VisibleHeight(SizeUtils.dp2px(DEF_HEIGHT));
            init = true;
            return;
        }
        //播放器压缩
        ValueAnimator animator = ValueAnimator.ofFloat(mScreenHeight, mScreenHeight - SizeUtils.dp2px(122));
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        // Over 100 ms, child 0 shrinks from the full screen height by 122 dp while the visible
        // strip grows from 0 by the same amount; each setLayoutParams triggers a new measure that
        // recomputes the travel range.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8610, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float animatedValue = (float) animation.getAnimatedValue();
                setLayout3VisibleHeight(mScreenHeight - animatedValue);

                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) animatedValue);
                layout0.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * Mirrors showComment: hides child 3 and grows child 0 back to full screen height, animating
     * the strip from DEF_HEIGHT down to 0 after the first call.
     */
    private void hideComment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layout3.setVisibility(GONE);
        if (layout0.getMeasuredHeight() == mScreenHeight && init) {
            return;
        }
        if (!init) {
            LayoutParams lp = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    mScreenHeight);
            layout0.setLayoutParams(lp);
            setLayout3VisibleHeight(SizeUtils.dp2px(mScreenHeight));
            init = true;
            return;
        }
        ValueAnimator animator1 = ValueAnimator.ofFloat(mScreenHeight - SizeUtils.dp2px(DEF_HEIGHT), mScreenHeight);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(100);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8611, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float animatedValue = (float) animation.getAnimatedValue();
                setLayout3VisibleHeight(mScreenHeight - animatedValue);

                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) animatedValue);
                layout0.setLayoutParams(lp);
            }
        });
        animator1.start();
    }


    /**
     * Continues the pull-down from the current drag offset to minus the view height, scrolling the
     * content fully off the bottom, then calls listener.onFinish; no duration is set, so
     * ValueAnimator's default applies.
     */
    public void closeAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mDownY - mTempY, -getMeasuredHeight());
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8612, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                listener.onFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8613, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float animatedValue = (float) animation.getAnimatedValue();
                setScrollY((int) animatedValue);
            }
        });
        animator.start();
    }

    /**
     * Animates the view's scroll from the drag offset back to 0.
     */
    void resetAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mDownY - mTempY, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8614, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float animatedValue = (float) animation.getAnimatedValue();
                setScrollY((int) animatedValue);
            }
        });
        animator.start();
    }

    public STATE getCurrentState() {
        return currentState;
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onStateChange receives CHANGING during a drag and OPEN or CLOSE when an auto animation ends;
     * onFinish follows a completed closeAnim.
     */
    public interface OnStateChangeListener {
        void onStateChange(STATE state);

        void onFinish();
    }
}
