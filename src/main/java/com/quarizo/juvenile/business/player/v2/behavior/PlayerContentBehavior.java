/*
 * Moves a CoordinatorLayout child, the header, between an open position at translationY 0 and a
 * closed position at the header_offset dimension. Nested scrolls move it by a quarter of their
 * distance, and 200 ms animations settle it at either end. Pre-scrolls from a NestedLinearLayout
 * always move the header, while pre-scrolls from a RecyclerView move it only while the list's
 * first item is fully visible and shouldSettle agrees. On lift or cancel, settleHeader picks an
 * end from the offset and headerState, and each finished animation updates headerState.
 * layoutChild must run first, because most methods read headerViewRef.
 */
package com.quarizo.juvenile.business.player.v2.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.player.v2.widget.NestedLinearLayout;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class PlayerContentBehavior extends ViewOffsetBehavior<View> {
  /**
   * onHeaderChange receives the current headerState and a progress that is 1 when open and 0 when
   * closed; onHeaderOpened and onHeaderClosed fire only when headerState actually changes.
   */
  static public interface OnHeaderStateListener{
    public void onHeaderChange(int type, float progress);

    public void onAniming(boolean isAniming);

    public void onHeaderOpened();

    public void onHeaderClosed();
  }

  private Context context;
  private WeakReference<View> headerViewRef;
  public boolean animating;
  /**
   * True while the header is dragged or animated; openHeader does nothing while it is set.
   */
  public boolean translating;
  /**
   * Animates toward the closed position, while settleAnimator animates toward the open position;
   * each is guarded against restart on its own.
   */
  private ValueAnimator headerAnimator;

  private ValueAnimator settleAnimator;

  private boolean scrollReversed;// 是否反向滑动了?
  private boolean snapPending; // 是否有待定的捕捉
  private boolean allowScrollWhenOpen = false;
  /**
   * First fully visible list position from the previous pre-scroll. A fling resets it to -1, so
   * the next 0 is not taken as a return to the top.
   */
  private int lastFirstVisiblePosition = -1;
  /**
   * Changes only through setHeaderState.
   */
  private int headerState = 0;//0 打开状态，1 关闭状态
  private OnHeaderStateListener stateListener;

  int touchSlop;

  public PlayerContentBehavior(){
    // Without a context here, the context and touch slop are taken from the parent at the first
    // layout.
  }

  public PlayerContentBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
  }


  @Override protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

    super.layoutChild(parent,child,layoutDirection);
    // A behavior built with the no-argument constructor gets its context here. The child reference
    // is refreshed on every layout, so later calls act on the current view.
    if (context == null) {
      context = parent.getContext();
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    headerViewRef = new WeakReference<>(child);
  }



  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {

    // When allowScrollWhenOpen is set, which it is not by default, nested scrolls are refused once
    // the header rests exactly at the closed offset.
    if(allowScrollWhenOpen) {
      // 只接受竖直方向的滑动，且头部未关闭
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !isHeaderClosed();
    } else {
      // 只接受竖直方向的滑动
      return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

  }


  @Override
  public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {

    lastFirstVisiblePosition = -1;

    // Returning true consumes the fling while the header is not closed, so the list flings only
    // after the header has closed.
    return !isHeaderClosed();
  }

  // 手指抬起或取消时让头部停靠到打开或关闭位置
  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Settling runs on every lift or cancel, even if the header never moved.
        settleHeader(child);
        break;
      case MotionEvent.ACTION_DOWN:
        // Each new gesture forgets whether the list came back to its top and whether a clamp at
        // the closed limit is pending.
        scrollReversed = false;
        snapPending = false;
        break;
    }
    return super.onInterceptTouchEvent(parent, child, ev);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {

    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // 头部位移为滑动距离的四分之一
    float dy1 = dy / 4f;
    // This target always hands the whole dy to the header, clamped between the offset and 0. For
    // example, dy 40 moves the header 10 px, and consuming all of dy keeps the target itself
    // still.
    if (target instanceof NestedLinearLayout) {

      float translationY = child.getTranslationY() - dy1;
      if (translationY < getHeaderOffset()) translationY = getHeaderOffset();
      if (translationY > 0) translationY = 0;
      child.setTranslationY(translationY);
      consumed[1] = dy;
      return;
    }
    if (target instanceof RecyclerView) {
      RecyclerView mRecyclerView = (RecyclerView) target;
      LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
      int firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
      if (firstVisiblePosition == 0 && firstVisiblePosition < lastFirstVisiblePosition) {// 列表滚回到顶部
        scrollReversed = true;
      }
      if (firstVisiblePosition == 0 && shouldSettle(child, dy1)) {// 列表在顶部时由头部消费滑动

        float translationY = child.getTranslationY() - dy1;
        if (translationY < getHeaderOffset()) {
          translationY = getHeaderOffset();
          // Reaching the closed limit sets snapPending, so shouldSettle keeps giving the header
          // the scroll at that limit until the next ACTION_DOWN.
          snapPending = true;
        }
        if (translationY > 0) translationY = 0;
        child.setTranslationY(translationY);
        consumed[1] = dy;
        // Reports progress during the drag and sets translating, which blocks openHeader until a
        // later dispatch clears it.
        dispatchHeaderChange(child, true);
      }
      lastFirstVisiblePosition = firstVisiblePosition;
    }


  }

  private boolean shouldSettle(View child, float dy) {

    // && binds before ||, so there are three cases: an upward scroll while the translation is
    // still above the offset, any scroll while the header sits at the offset with snapPending set,
    // or a downward scroll after the list returned to its top.
    return dy > 0 && child.getTranslationY() > getHeaderOffset() ||
        child.getTranslationY() == getHeaderOffset() && snapPending ||
        dy < 0 && scrollReversed;
  }


  private int getHeaderOffset() {

    // Read from resources in pixels on every call.
    return context.getResources().getDimensionPixelOffset(R.dimen.header_offset);
  }

  // 根据当前位置动画到打开或关闭状态
  private void settleHeader(View child) {


    // The thresholds differ by state. With an offset of -200, an open header closes once it is
    // dragged below -10 (offset/20). A closed header stays closed only while it is below about
    // -181.8 (offset/1.1); otherwise it opens.
    if (headerState == 0) { // 打开的情况
      if (child.getTranslationY() < getHeaderOffset() / 20f) {
        animateToClosed();
      } else {
        animateToOpen();
      }
    } else if (headerState == 1) {// 关闭的情况
      if (child.getTranslationY() < getHeaderOffset() / 1.1f) {
        animateToClosed();
      } else {
        animateToOpen();
      }
    } else {
      Logger.e(" PlayerContentBehavior 不会出现");
    }
  }

  private void updateHeaderState(){
    setHeaderState(isHeaderClosed() ? 1 : 0);
  }

  public void openHeader() {
    if (translating) {
      return;
    }
    if (isHeaderClosed() && headerViewRef.get() != null) {
      resetPendingState();
      animateToOpen();
    }
  }

  public void reopenHeader() {
    if (isHeaderClosed() && headerViewRef.get() != null) {
      resetPendingState();
      animateToOpen();
    }
  }

  public void closeHeader() {
    if (animating) {
      return;
    }
    // Closing starts only when the header is within 1 px of fully open; a header that has partly
    // moved is left where it is.
    if (Math.abs(headerViewRef.get().getTranslationY()) > 1f) {
      return;
    }
    if (!isHeaderClosed() && headerViewRef.get() != null) {
      resetPendingState();
      animateToClosed();
    }
  }

  public boolean isHeaderClosed() {
    // Compares the float translation with the integer offset exactly, so a header a fraction of a
    // pixel away counts as not closed.
    return headerViewRef.get().getTranslationY() == getHeaderOffset();
  }

  public boolean isHeaderOpened() {
    // headerState changes only after an animation ends, so this can still be true while the header
    // is being dragged shut.
    return headerState == 0;
  }

  // 0 表示打开状态，1 表示关闭状态

  private void setHeaderState(int newState) {

    // Listeners are told only about a real change of state, not about repeated settles to the same
    // end.
    if (headerState != newState) {
      headerState = newState;
      if (stateListener == null) {
        return;
      }
      if (headerState == 0) {
        stateListener.onHeaderOpened();
      } else if (headerState == 1) {
        stateListener.onHeaderClosed();
      }
    }
  }

  private void resetPendingState() {

  }

  private void animateToClosed() {
    animateHeaderTo(headerViewRef.get().getTranslationY(), getHeaderOffset());
  }

  private void animateHeaderTo(float from, float to) {
    // A call while a closing animation runs is dropped, not queued or retargeted.
    if (headerAnimator != null && headerAnimator.isRunning()) {
      return;
    }
    // With equal endpoints no animator starts, so the end-of-animation updates are applied here
    // directly.
    if (from == to) {
      dispatchHeaderChange(headerViewRef.get(), false);
      dispatchAnimating(false);
      updateHeaderState();
      return;
    }

    headerAnimator = ValueAnimator.ofFloat(from, to);
    headerAnimator.setDuration(200);
    headerAnimator.addUpdateListener((animation) -> onHeaderAnimUpdate(animation));
    headerAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      @Override public void onAnimationEnd(Animator animation) {
        dispatchHeaderChange(headerViewRef.get(), false);
        dispatchAnimating(false);
        updateHeaderState();
      }

      // A cancel reports the position and clears the animating flag but keeps headerState, because
      // the header may have stopped between the two ends.
      @Override public void onAnimationCancel(Animator animation) {
        dispatchHeaderChange(headerViewRef.get(), false);
        dispatchAnimating(false);
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    headerAnimator.start();
  }

  private void onHeaderAnimUpdate(ValueAnimator animation) {
    headerViewRef.get().setTranslationY((Float) animation.getAnimatedValue());

    dispatchHeaderChange(headerViewRef.get(), true);
    dispatchAnimating(true);
  }

  private void animateToOpen() {
    animateHeaderSettle(headerViewRef.get().getTranslationY(), 0);
  }

  private void animateHeaderSettle(float from, float to) {
    if (settleAnimator != null && settleAnimator.isRunning()) {
      return;
    }
    // Unlike animateHeaderTo, equal endpoints here return without dispatching or updating
    // headerState.
    if (from == to) {
      return;
    }

    settleAnimator = ValueAnimator.ofFloat(from, to);
    settleAnimator.setDuration(200);
    settleAnimator.addUpdateListener((animation) -> onSettleAnimUpdate(animation));
    settleAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      @Override public void onAnimationEnd(Animator animation) {
        dispatchHeaderChange(headerViewRef.get(), false);
        dispatchAnimating(false);
        updateHeaderState();
      }

      @Override public void onAnimationCancel(Animator animation) {
        dispatchHeaderChange(headerViewRef.get(), false);
        dispatchAnimating(false);
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    settleAnimator.start();
  }

  private void onSettleAnimUpdate(ValueAnimator animation) {
    headerViewRef.get().setTranslationY((Float) animation.getAnimatedValue());

    dispatchHeaderChange(headerViewRef.get(), true);
    dispatchAnimating(true);
  }

  private void dispatchHeaderChange(View child, boolean trans) {

    // Holds the value from the latest call: true from drags and animation frames, false from
    // animation end or cancel.
    translating = trans;

    float headerTranY = child.getTranslationY();
    float headerOffset = context.getResources().getDimensionPixelOffset(R.dimen.header_offset);
    if (stateListener != null) {
      // Progress is 1 minus translation over offset. Translation 0 gives 1, the offset itself
      // gives 0, and -50 with an offset of -200 gives 0.75.
      stateListener.onHeaderChange(headerState, 1f - headerTranY / headerOffset);
    }
  }

  private void dispatchAnimating(boolean anim) {
    // The listener is told before the field changes, so a callback that reads animating still sees
    // the previous value.
    if (stateListener != null) {
      stateListener.onAniming(anim);
    }
    animating = anim;
  }

  /**
   * True while a nested scroll of the content (the comment list) is in progress.
   */
  public boolean isScrolling;

  @Override
  public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
    super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    isScrolling = true;
  }

  @Override
  public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
    super.onStopNestedScroll(coordinatorLayout, child, target, type);
    isScrolling = false;
  }

  /**
   * The whole player may be pulled down (to close it) only while the header rests fully open.
   */
  public boolean canPullDown() {
    // Returns false before the first layout or after the view has been collected.
    View header = headerViewRef == null ? null : headerViewRef.get();
    return header != null && headerState == 0 && !animating && header.getTranslationY() == 0;
  }

  public void setOnHeaderStateListener(OnHeaderStateListener listener) {
    // Replaces any earlier listener; null stops all callbacks.
    this.stateListener = listener;
  }
}
