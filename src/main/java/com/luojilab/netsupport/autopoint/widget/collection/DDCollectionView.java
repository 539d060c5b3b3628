/*
 * A RecyclerView that owns its CollectionAdapter and adds single-choice checked state, item click
 * and long-click callbacks, layout and divider setup, and helpers to click or scroll to a
 * position. Callers configure it with the chained configure methods, and setData refuses data
 * until a layout manager, a DataBinder and an item layout are set. The adapter makes this view the
 * click and long-click listener of every item view, so taps return to onClick or onLongClick,
 * which call the listeners and then update mCheckStates. Checked state is kept by adapter position
 * and pushed to on-screen children directly and to other rows when the adapter binds them.
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;

import com.google.common.base.Preconditions;
import com.luojilab.baselibrary.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DDCollectionView extends RecyclerView implements View.OnClickListener, View.OnLongClickListener {

    private CollectionAdapter mCustomAdapter;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Keyed by adapter position; each selection clears the array before putting true, so it holds
     * at most one entry and never a false one.
     */
    SparseBooleanArray mCheckStates = new SparseBooleanArray(0);

    /**
     * Set only to 0 or 1 by the selection code and clearChoices.
     */
    private int mCheckedItemCount = 0;

    /**
     * In CHECK_MODE_NONE clicks still reach the listeners, but the selection methods return early
     * and isItemChecked reports false.
     */
    private
    @CheckMode
    int mCheckMode = CHECK_MODE_NONE;

    public static final int SIZE_UNIT_DIP = 0;

    public static final int SIZE_UNIT_PX = 1;

    @IntDef({SIZE_UNIT_DIP, SIZE_UNIT_PX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeUnit {
    }

    public static final int CHECK_MODE_NONE = 0;
    public static final int CHECK_MODE_SINGLE = 1;

    @IntDef({CHECK_MODE_NONE, CHECK_MODE_SINGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckMode {
    }

    /**
     * Values for configureLayoutMode; any other value makes it throw.
     */
    public static final int LAYOUT_HORIZONTAL_LIST = 0;
    public static final int LAYOUT_VERTICAL_LIST = 1;
    public static final int LAYOUT_GRID = 2;

    private int mScrollingTargetToClick = -1;

    @IntDef({LAYOUT_HORIZONTAL_LIST, LAYOUT_VERTICAL_LIST, LAYOUT_GRID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutMode {
    }

    public DDCollectionView(Context context) {
        super(context);
        init();
    }

    public DDCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DDCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The adapter takes its inflater and its click target from this view.
     */
    private void init() {
        mCustomAdapter = new CollectionAdapter(this);
        setAdapter(mCustomAdapter);
    }

    /**
     * Throws IllegalStateException, or NullPointerException for null data, before the adapter is
     * touched; the item layout test fails on the adapter's -1 default.
     */
    public DDCollectionView setData(@NonNull List data) {
        // assert
        Preconditions.checkState(getLayoutManager() != null, "没有指定LayoutManager,请指定后设置数据");
        Preconditions.checkState(mCustomAdapter.getDataBinder() != null, "没有指定DataBinder,请指定后设置数据");
        Preconditions.checkState(mCustomAdapter.getItemLayout() > 0, "没有指定item layout,请指定后设置数据");
        Preconditions.checkNotNull(data);
        mCustomAdapter.setItems(data);
        return this;
    }

    /**
     * Same preconditions; the array goes to the adapter's varargs setItems.
     */
    public DDCollectionView setData(@NonNull Object... data) {
        // assert 1
        Preconditions.checkState(getLayoutManager() != null, "没有指定LayoutManager,请指定后设置数据");
        // assert 2
        Preconditions.checkState(mCustomAdapter.getDataBinder() != null, "没有指定DataBinder,请指定后设置数据");
        // assert 3
        Preconditions.checkState(mCustomAdapter.getItemLayout() > 0, "没有指定item layout,请指定后设置数据");
        Preconditions.checkNotNull(data);
        mCustomAdapter.setItems(data);
        return this;
    }

    /**
     * Returns null rather than throwing for positions outside 0 to itemCount-1, such as -1
     * (NO_POSITION).
     */
    public Object getItemAtPosition(int position) {
        if (mCustomAdapter == null) {
            return null;
        }
        if (position < 0 || position >= mCustomAdapter.getItemCount()) {
            return null;
        }
        return mCustomAdapter.getItem(position);
    }

    /**
     * The row is looked up 300 ms after the call, so it sees the layout at that time, not at call
     * time.
     */
    public void performItemClick(final int position) {
        Preconditions.checkArgument(position >= 0, "position >=0 ?");
        Preconditions.checkNotNull(getLayoutManager(), "请首先设置LayoutMode");
        // 延时后查找 item view 并执行点击
        postDelayed(new Runnable() {
            @Override
            public void run() {
                android.view.View findView = getLayoutManager().findViewByPosition(position);
                // An on-screen row goes through onClick, so the listener runs and visible rows
                // refresh; an off-screen row only has its state marked, with no listener call, and
                // shows it when next bound.
                if (findView != null) {
                    findView.performClick();
                } else {
                    // 滚动的view 不在屏幕上，就做mark 操作
                    markCheckedStates(position);
                }
            }
        }, 300);
    }

    /**
     * @param position 滚动到屏幕中间
     */
    public void scrollPositionToScreenCenter(int position) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass; any other manager, or
        // none, throws.
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("非法的滚动操作");
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        // 如果在屏幕上可以取到
        View findView = llm.findViewByPosition(position);
        // A row already laid out is centred from its screen position; others fall through to the
        // size estimate.
        if (findView != null) {
            scrollViewToScreenCenter(findView);
            return;
        }
        // 现在的方式是依照item的高度计算
        int lastVisposition = llm.findLastVisibleItemPosition();
        View lastView = llm.findViewByPosition(lastVisposition);
        // findLastVisibleItemPosition returns NO_POSITION (-1) when nothing is visible, and then
        // no view is found.
        if (lastView == null) {
            //这里意味着visible的列表有些不对,直接使用scrollToPosition进行滚动
            scrollToPosition(position);
            return;
        }
        // The estimate assumes every row (or column, in a horizontal list) has the size of the last
        // visible one. For example, target 20, last visible 15 and a height of 100 px give 500 px,
        // plus half the screen height.
        int span = llm instanceof GridLayoutManager ? ((GridLayoutManager) llm).getSpanCount() : 1;
        boolean horizontal = llm.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // Dividing by the span turns positions into rows first: in a 3-column grid, target 10 and
        // last visible 4 are rows 3 and 1, giving two row sizes.
        int scrollYHeight = (position / span - lastVisposition / span)
                * (horizontal ? lastView.getMeasuredWidth() : lastView.getMeasuredHeight());
        // Zero or less (target row not past the last visible one, or a zero-sized row) falls back
        // to scrollToPosition.
        if (scrollYHeight <= 0) {
            scrollToPosition(position);
            return;
        }
        if (horizontal) {
            scrollBy(scrollYHeight + (int) (getResources().getDisplayMetrics().widthPixels * 0.5f), 0);
            return;
        }
        scrollBy(0, scrollYHeight + (int) (getResources().getDisplayMetrics().heightPixels * 0.5f));
    }

    /**
     * Only moves content up: a view whose top is at or above the display's middle stays, otherwise
     * it scrolls by the difference, e.g. top 1500 px on a 1920 px display gives 1500 - 960 = 540
     * px.
     */
    private void scrollViewToScreenCenter(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        //position[1]是view的上边缘在屏幕中的y值
        int scrollY = position[1];
        int middleYPos = (int) (getResources().getDisplayMetrics().heightPixels * 0.5f);
        if (scrollY <= middleYPos) {
            return;
        }
        scrollBy(0, scrollY - middleYPos);
    }

    public DDCollectionView configureItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * Replaces the selection without calling any listener and refreshes visible rows; positions
     * are not range-checked, and nothing happens until configureCheckMode has set a mode other
     * than CHECK_MODE_NONE.
     */
    public void configureDefaultSelection(int position) {
        if (mCheckMode == CHECK_MODE_NONE) {
            return;
        }
        mCheckStates.clear();
        mCheckStates.put(position, true);
        mCheckedItemCount = 1;
        updateOnScreenCheckedViews();
    }

    public DDCollectionView configureItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    /**
     * Changing the mode neither clears mCheckStates nor refreshes views.
     */
    public DDCollectionView configureCheckMode(@CheckMode int checkMode) {
        mCheckMode = checkMode;
        return this;
    }

    public DDCollectionView configureDataBinder(@NonNull DataBinder dataBinder) {
        Preconditions.checkNotNull(dataBinder);
        mCustomAdapter.setDataBinder(dataBinder);
        return this;
    }

    /**
     * Read each time the adapter inflates a row, so it must be set before setData.
     */
    public DDCollectionView configureItemLayout(@LayoutRes int itemLayoutId) {
        mCustomAdapter.setItemLayout(itemLayoutId);
        return this;
    }

    /**
     * Replaces any current manager; a grid starts with one column, which configureItemDivider
     * refuses until configureGridColumnCount raises it.
     */
    @SuppressWarnings("WrongConstant")
    public DDCollectionView configureLayoutMode(@LayoutMode int layoutMode, boolean reverseLayout) {
        LayoutManager layoutManager = createLayoutManager(layoutMode, reverseLayout);
        if (layoutManager != null) {
            setLayoutManager(layoutManager);
        } else {
            throw new IllegalArgumentException("错误的布局模式");
        }
        return this;
    }

    /**
     * Returns null for values outside the three layout constants, which configureLayoutMode turns
     * into an exception.
     */
    @SuppressWarnings("WrongConstant")
    private LayoutManager createLayoutManager(@LayoutMode int layoutMode, boolean reverseLayout) {
        LayoutManager layoutManager = null;
        switch (layoutMode) {
            case LAYOUT_HORIZONTAL_LIST:
                layoutManager = createLinearLayoutManager(LinearLayoutManager.HORIZONTAL, reverseLayout);
                break;
            case LAYOUT_VERTICAL_LIST:
                layoutManager = createLinearLayoutManager(LinearLayoutManager.VERTICAL, reverseLayout);
                break;
            case LAYOUT_GRID:
                layoutManager = createGridLayoutManager(1, GridLayoutManager.VERTICAL, reverseLayout);
                break;
        }
        return layoutManager;
    }

    private LinearLayoutManager createLinearLayoutManager(int orientation, boolean reverseLayout) {
        return new LinearLayoutManager(getContext(), orientation, reverseLayout);
    }

    private GridLayoutManager createGridLayoutManager(int spanCount, int orientation, boolean reverseLayout) {
        return new GridLayoutManager(getContext(), spanCount, orientation, reverseLayout);
    }

    /**
     * Needs a grid manager and a count above 1, else throws IllegalArgumentException.
     */
    public DDCollectionView configureGridColumnCount(int gridColumnCount) {
        LayoutManager layoutManager = getLayoutManager();
        Preconditions.checkArgument(layoutManager instanceof GridLayoutManager, "当前布局方式不是grid布局");
        Preconditions.checkArgument(gridColumnCount > 1);
        ((GridLayoutManager) layoutManager).setSpanCount(gridColumnCount);
        return this;
    }

    /**
     * 作用于LinearLayoutManager
     */
    public DDCollectionView configureStackFromEnd(boolean stackFromEnd) {
        LayoutManager layoutManager = getLayoutManager();
        // Grids pass this test too; a null manager fails it and throws.
        Preconditions.checkArgument(layoutManager instanceof LinearLayoutManager, "当前使用的布局方式不是list，grid，无法配置属性");
        ((LinearLayoutManager) layoutManager).setStackFromEnd(stackFromEnd);
        return this;
    }

    public DDCollectionView enableSmoothScrollbar(boolean enable) {
        LayoutManager layoutManager = getLayoutManager();
        Preconditions.checkArgument(layoutManager instanceof LinearLayoutManager, "当前使用的布局方式不是list，grid，无法配置属性");
        ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(enable);
        return this;
    }

    /**
     * Thickness is set only along the list's orientation and the other intrinsic size stays -1
     * (none); a vertical list with a 2 px divider gets height 2, width -1.
     */
    private Drawable getDividerDrawable(int orientation, int divider, @ColorInt int color) {
        int width = -1;
        int height = -1;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            width = divider;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            height = divider;
        }
        ShapeDrawable dividerDrawable = new ShapeDrawable(new RectShape());
        dividerDrawable.setIntrinsicHeight(height);
        dividerDrawable.setIntrinsicWidth(width);
        dividerDrawable.getPaint().setColor(color);
        return dividerDrawable;
    }

    /**
     * Each call adds another decoration on top of earlier ones; color is only used for lists, as
     * grids get plain spacing.
     */
    public DDCollectionView configureItemDivider(int dividerSize, @SizeUnit int sizeUnit, @ColorInt int color) {
        Preconditions.checkArgument(dividerSize > 0, "size > 0 ?");
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            throw new IllegalArgumentException("指定item decoration 之前需要调用configureLayoutMode,指定LayoutManager");
        }
        // Any unit other than SIZE_UNIT_PX, not only SIZE_UNIT_DIP, is converted with
        // DensityUtils.dipToPx.
        int divider = dividerSize;
        if (sizeUnit != SIZE_UNIT_PX) {
            divider = DensityUtils.dipToPx(getContext(), dividerSize);
        }
        // The grid test must come first: a GridLayoutManager also passes instanceof
        // LinearLayoutManager and would otherwise get a list divider.
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (spanCount < 2) {
                throw new IllegalStateException("需要首先指定Grid 的列数量,或者使用list 布局模式");
            }
            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getContext(), spanCount, divider, false);
            addItemDecoration(itemDecoration);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            ListDividerDecoration itemDecoration = new ListDividerDecoration(getContext(), orientation);
            itemDecoration.setDivider(getDividerDrawable(orientation, divider, color));
            addItemDecoration(itemDecoration);
        } else {
            throw new IllegalArgumentException("未知的布局方式,请使用LinearLayoutManager,GridLayoutManager");
        }

        return this;
    }

    public int getCheckedItemCount() {
        return mCheckedItemCount;
    }

    /**
     * SparseBooleanArray.get returns false for absent keys, so unchecked positions and -1 read
     * false.
     */
    public boolean isItemChecked(int position) {
        if (mCheckMode != CHECK_MODE_NONE) {
            return mCheckStates.get(position);
        }
        return false;
    }

    /**
     * -1 unless the mode is single and exactly one position is stored.
     */
    public int getCheckedItemPosition() {
        if (mCheckMode == CHECK_MODE_SINGLE && mCheckStates.size() == 1) {
            return mCheckStates.keyAt(0);
        }
        return -1;
    }

    /**
     * Returns the live array, not a copy: later selections show through it, and a caller changing
     * it changes this view's state.
     */
    public SparseBooleanArray getCheckedItemPositions() {
        if (mCheckMode != CHECK_MODE_NONE) {
            return mCheckStates;
        }

        return null;
    }

    public void clearChoices() {
        // Do not create new SparseBooleanArray object,
        // keep getCheckedItemPositions() result valid.

        if (mCheckStates != null) {
            mCheckStates.clear();
        }

        mCheckedItemCount = 0;

        // Rebinding every row makes bindViewHolder call updateCheckedViews, so visible rows drop
        // their checked look.
        mCustomAdapter.notifyDataSetChanged();
    }

    /**
     * The listener runs before handleCheckedStates, so inside onItemClick isItemChecked still
     * shows the old selection. The id comes from getItemId, which CollectionAdapter does not
     * override, so it is NO_ID (-1); a view being removed can give position -1 too.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int position = getChildAdapterPosition(view);
        long id = mCustomAdapter.getItemId(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position, id);
        }
        handleCheckedStates(position, id);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Without a listener the press changes no checked state; returning true keeps a click from
     * following the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        if (mOnItemLongClickListener != null) {
            int position = getChildAdapterPosition(view);
            long id = mCustomAdapter.getItemId(position);
            mOnItemLongClickListener.onItemLongClick(this, view, position, id);
            handleCheckedStates(position, id);
        }
        // 长按事件始终被消费
        return true;
    }

    /**
     * Same rule as handleCheckedStates but refreshes no view, for rows not on screen; an already
     * checked position stays checked, so it never toggles off.
     */
    private void markCheckedStates(int position) {
        if (mCheckMode == CHECK_MODE_NONE) {
            return;
        }
        boolean checkedState = mCheckStates.get(position, false);
        if (!checkedState) {
            mCheckStates.clear();
            mCheckStates.put(position, true);
            mCheckedItemCount = 1;
        } else if (mCheckStates.size() == 0 || !mCheckStates.valueAt(0)) {
            mCheckedItemCount = 0;
        }
    }

    /**
     * A position not yet checked replaces the selection and sets the count to 1; the checked one
     * stays checked. All visible rows are then refreshed, since the old selection may be on
     * screen.
     */
    private void handleCheckedStates(int position, long id) {
        if (mCheckMode == CHECK_MODE_NONE) {
            return;
        }
        boolean checkedState = mCheckStates.get(position, false);
        if (!checkedState) {
            mCheckStates.clear();
            mCheckStates.put(position, true);
            mCheckedItemCount = 1;
        } else if (mCheckStates.size() == 0 || !mCheckStates.valueAt(0)) {
            mCheckedItemCount = 0;
        }

        // 刷新view的状态，查找当前屏幕的view
        updateOnScreenCheckedViews();
    }

    /**
     * Only attached children are updated; rows off screen get their state when the adapter rebinds
     * them.
     */
    private void updateOnScreenCheckedViews() {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Tell the item view whether it should be checked or activated.
            updateCheckedViews(child, getChildAdapterPosition(child));

        }
    }

    /**
     * Checkable roots get setChecked; other roots get setActivated only when targetSdkVersion is
     * at least 11. CollectionAdapter calls this on every bind.
     */
    public void updateCheckedViews(View child, int position) {
        final boolean isActivatedPre11 = getContext().getApplicationInfo().targetSdkVersion >= 11;
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(mCheckStates.get(position));
        } else if (isActivatedPre11) {
            child.setActivated(mCheckStates.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    /**
     * onLongClick ignores this result.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

}
