/*
 * A vertical list of text rows laid out by a PickerLayoutManager, with two divider lines drawn
 * over it around the middle row. The layout manager reports each settled middle row to select().
 * select() stores selectedPosition and rebinds every row so only that row gets the centre colour.
 * When the move came from the user, it also calls the listener and may hide the view. A scroll
 * listener marks a drag as the user's through userScrolling, which the next report consumes; a tap
 * on a row reaches select() directly with notify on.
 */
package com.quarizo.libwidget.wheel.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.libwidget.recyclerview.layoutmanager.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items (ages, grades ...): five rows visible, the middle one is the choice, drawn
 * in the centre colour between two lines. When the user's scroll settles (or, if items are
 * clickable, a row is tapped) the listener gets the chosen index and text; moves made by code
 * ({@link #setSelectedPosition(int)}, {@link #scrollToPosition(int)}) don't call it.
 */
public class PickerUI extends LinearLayout {

    /**
     * Row count handed to the layout manager when it is built.
     */
    private static final int VISIBLE_ROWS = 5;

    private final RecyclerView recyclerView;
    private final PickerLayoutManager layoutManager;
    private final PickerAdapter adapter = new PickerAdapter();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();

    /**
     * Resolved colour ints, not resource ids: the setters resolve a resource before storing it,
     * and each bind picks one by comparing the row with selectedPosition.
     */
    private int colorTextCenter;
    private int colorTextNoCenter;
    private boolean itemsClickable = true;
    private boolean autoDismiss = true;
    private boolean useBlur = false;
    /**
     * Index whose row is drawn in the centre colour; it starts at 0 and goes back to 0 on
     * setItems.
     */
    private int selectedPosition = 0;
    /**
     * Set when a drag starts and cleared right after the next selection report, so only the settle
     * that ends a drag reaches the listener; a code move after it reports with notify off.
     */
    private boolean userScrolling = false;
    private PickerUIItemClickListener listener;

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        colorTextCenter = 0xFF333333;
        colorTextNoCenter = 0xFF999999;
        linePaint.setColor(0xFFE5E5EA);
        linePaint.setStrokeWidth(dp(1));

        recyclerView = new RecyclerView(context);
        layoutManager = new PickerLayoutManager(context, recyclerView, PickerLayoutManager.VERTICAL, false,
                VISIBLE_ROWS, 0.8f, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        layoutManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                // notify is true only when a drag started since the last report; select drops
                // out-of-range positions.
                select(position, userScrolling);
                userScrolling = false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the dragging state sets the flag; the settling and idle states leave it
                // alone, so a fling still notifies when it stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                }
            }
        });
    }

    /**
     * Copies the rows into the held list, so later changes to the caller's list don't show; null
     * leaves the wheel empty.
     */
    public void setItems(Context context, List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        selectedPosition = 0;
        adapter.notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    /** Puts the item at position in the middle without calling the listener. */
    public void setSelectedPosition(int position) {
        // With 5 items, -1 or 5 is ignored and neither the selection nor the scroll changes.
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Rebinds every row so the centre colour moves from the old index to the new one.
        adapter.notifyDataSetChanged();
    }

    /** Same as {@link #setSelectedPosition(int)}: a move made by code. */
    public void scrollToPosition(int position) {
        setSelectedPosition(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    public void setColorTextCenter(@ColorRes int color) {
        // Takes a resource id and stores the resolved colour; the rebind recolours the rows
        // already on screen.
        colorTextCenter = ContextCompat.getColor(getContext(), color);
        adapter.notifyDataSetChanged();
    }

    public void setColorTextNoCenter(@ColorRes int color) {
        colorTextNoCenter = ContextCompat.getColor(getContext(), color);
        adapter.notifyDataSetChanged();
    }

    public void setBackgroundColorPanel(@ColorRes int color) {
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLinesColor(@ColorRes int color) {
        linePaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setItemsClickables(boolean clickable) {
        this.itemsClickable = clickable;
    }

    /** Whether a choice hides the picker (it stays when false). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** Kept for the screens that set it; the wheel draws no blur behind itself. */
    public void setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
    }

    /**
     * Shared by the layout manager's report (notify when the user dragged) and a row tap (always
     * notify); on an empty list every position is dropped.
     */
    private void select(int position, boolean notify) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (notify) {
            if (listener != null) {
                listener.onItemClickPickerUI(getId(), position, items.get(position));
            }
            // Hiding happens only on a notified choice, so code moves never hide the picker.
            if (autoDismiss) {
                setVisibility(GONE);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no rows laid out, as on an empty list, no lines are drawn.
        View first = recyclerView.getChildAt(0);
        if (first == null) {
            return;
        }
        // The first child's height stands for every row, since all rows are built at 44 dp.
        // Example: rows of 88 px and a list 440 px tall at top 0 give mid 220 and lines at 176 and
        // 264.
        float rowHeight = first.getHeight();
        float mid = recyclerView.getTop() + recyclerView.getHeight() / 2f;
        canvas.drawLine(0, mid - rowHeight / 2f, getWidth(), mid - rowHeight / 2f, linePaint);
        canvas.drawLine(0, mid + rowHeight / 2f, getWidth(), mid + rowHeight / 2f, linePaint);
    }

    private int dp(float value) {
        // Converts with the display density and truncates: 44 dp is 66 px at density 1.5, and 1 dp
        // is 1 px there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(items.get(position));
            // The colour is chosen per bind, so any change of selectedPosition needs a rebind to
            // show.
            tv.setTextColor(position == selectedPosition ? colorTextCenter : colorTextNoCenter);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemsClickable) {
                        return;
                    }
                    // A tap scrolls to its row and reports it with notify on, so it reaches the
                    // listener and may hide the picker even without a drag.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    select(position, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface PickerUIItemClickListener {
        /**
         * @param which the picker's view id
         * @param index chosen item position
         * @param text  chosen item text
         */
        void onItemClickPickerUI(int which, int index, String text);
    }
}
