package com.quarizo.libwidget.itemdecoration;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a group header pinned above a list: on every draw it finds the header row (a row of view
 * type headerViewType) of the group at the top, tells the {@link IGCGroupHeadContainer} which one
 * it is, and slides the container up while the next group's header row pushes in under it.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final IGCGroupHeadContainer container;
    private final int headerViewType;

    public StickyHeaderDecoration(IGCGroupHeadContainer container, int headerViewType) {
        this.container = container;
        this.headerViewType = headerViewType;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Nothing to pin without an adapter, rows or a container.
        if (adapter == null || parent.getChildCount() == 0 || container == null) {
            return;
        }
        // Child 0 is taken as the top row.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // A row without an adapter position cannot name a group; the header stays as it is this
        // frame.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Runs every frame; the container skips repeats of the same position.
        container.notifyDataChange(findHeaderPosition(adapter, firstPosition));

        // The next header row on screen pushes the pinned header up once it touches it.
        float offset = 0f;
        int headerHeight = container.getHeight();
        // Starts at 1, since the first row belongs to the pinned group.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == headerViewType) {
                int top = child.getTop();
                if (top < headerHeight) {
                    // Example: a 48 px header and the next header row at top 30 give offset -18.
                    offset = top - headerHeight;
                }
                // Only the first header row below the top matters.
                break;
            }
        }
        // An offset of 0 puts the header back once no header row is close.
        container.setTranslationY(offset);
    }

    /**
     * Nearest header row at or above position; position itself when there is none.
     */
    int findHeaderPosition(RecyclerView.Adapter adapter, int position) {
        // Walks back row by row on every draw, so the cost grows with the length of the group.
        for (int p = position; p >= 0; p--) {
            if (adapter.getItemViewType(p) == headerViewType) {
                return p;
            }
        }
        return position;
    }
}
