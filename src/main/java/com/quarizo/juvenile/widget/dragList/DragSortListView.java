package com.quarizo.juvenile.widget.dragList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered: a long press picks a row up, moving the finger reports
 * the row it is over (drag), lifting it drops the row there (drop). The listener does the
 * reordering itself (the play list moves the item in its adapter and in the player's queue).
 */
public class DragSortListView extends ListView {

    /** What a drag sort tells its owner. */
    public interface DragSortListener {
        /** The row at [which] was thrown out of the list. */
        void remove(int which);

        /** The picked-up row at [from] was dropped at [to]. */
        void drop(int from, int to);

        /** The picked-up row at [from] is now over the row at [to]. */
        void drag(int from, int to);
    }

    private DragSortListener dragSortListener;
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a listener the long press is not taken. When taken, returning true keeps it from
        // ending in a click.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (dragSortListener == null) {
                return false;
            }
            // dragTo starts at the picked row, so lifting without moving reports no drop.
            dragFrom = position;
            dragTo = position;
            return true;
        });
    }

    public void setDragSortListener(DragSortListener listener) {
        this.dragSortListener = listener;
    }

    public DragSortListener getDragSortListener() {
        return dragSortListener;
    }

    public boolean isDragging() {
        return dragFrom != INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag in progress the list scrolls and clicks as usual.
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Off the rows the position is invalid, and the last row reached is kept.
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Reported only when the finger reaches another row, not on every move.
                if (over != INVALID_POSITION && over != dragTo) {
                    dragTo = over;
                    if (dragSortListener != null) {
                        dragSortListener.drag(dragFrom, dragTo);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int from = dragFrom;
                int to = dragTo;
                // Reset before drop is called, so the listener already sees isDragging false. A
                // throw in drop cannot leave the drag running.
                dragFrom = INVALID_POSITION;
                dragTo = INVALID_POSITION;
                if (dragSortListener != null && from != to) {
                    dragSortListener.drop(from, to);
                }
                return true;
            }
            // A cancelled gesture ends the drag without a drop.
            case MotionEvent.ACTION_CANCEL:
                dragFrom = INVALID_POSITION;
                dragTo = INVALID_POSITION;
                return true;
            default:
                // Every other event is taken while dragging, so the list does not scroll under the
                // row.
                return true;
        }
    }
}
