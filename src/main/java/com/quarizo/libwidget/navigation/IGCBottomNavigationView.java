package com.quarizo.libwidget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: a row of equal-width tab views, one of them selected. A tap on a tab (or
 * {@link #setCurrentIndex(int)}) selects it, redraws every tab in its selected or unselected look,
 * and then tells the listener.
 */
public class IGCBottomNavigationView extends LinearLayout {

    private final List<NavigationItem> items = new ArrayList<>();
    private OnItemSelectedListener itemSelectListener;
    /**
     * Starts at 0, so the first tab added shows selected.
     */
    private int currentIndex = 0;

    public IGCBottomNavigationView(Context context) {
        this(context, null);
    }

    public IGCBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IGCBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Appends a tab; the item must be a View. A null item is skipped.
     */
    public void addNavigationItem(NavigationItem item) {
        if (item == null) {
            return;
        }
        if (!(item instanceof View)) {
            // The bar adds the item as a child view, so anything else is refused here.
            throw new IllegalArgumentException("NavigationItem must be a View");
        }
        // Fixed when the tab is added; the click always selects this slot, since tabs are only
        // appended.
        final int index = items.size();
        items.add(item);
        View view = (View) item;
        // Zero width with weight 1 gives every tab an equal share of the row.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentIndex(index);
            }
        });
        // A new tab is drawn in its look right away; the listener is not told.
        if (index == currentIndex) {
            item.showSelectUI(index);
        } else {
            item.showUnSelectUI(index);
        }
    }

    public void setItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Selects the tab at index and notifies the listener, also when it was selected already. An
     * index outside the tabs is ignored.
     */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        currentIndex = index;
        // Tabs are redrawn before the listener runs, so it already sees the new look.
        refreshUI();
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(index, items.get(index));
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getItemCount() {
        return items.size();
    }

    public NavigationItem getNavigationItem(int index) {
        // Unlike setCurrentIndex, an index outside the tabs throws here.
        return items.get(index);
    }

    /**
     * Redraws every tab in its selected or unselected look (after a theme change).
     */
    public void refreshUI() {
        for (int i = 0; i < items.size(); i++) {
            if (i == currentIndex) {
                items.get(i).showSelectUI(i);
            } else {
                items.get(i).showUnSelectUI(i);
            }
        }
    }

    /**
     * A tab view of the bar.
     */
    public interface NavigationItem {
        void showSelectUI(int index);

        void showUnSelectUI(int index);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, NavigationItem navigationItem);
    }
}
