/*
 * Keeps the pinned header's current adapter position and turns repeated position reports into one
 * callback per change. notifyDataChange, getCurrentPosition and reset all share currentPosition,
 * with -1 meaning nothing is shown. Calling reset and then notifyDataChange makes the callback
 * fire again for the same group.
 */
package com.quarizo.libwidget.itemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the pinned group header shown above a list (its child views come from the layout). The
 * page fills the header from the adapter position it is told through {@link DataCallback}; a
 * {@link StickyHeaderDecoration} tells it which group is on top and pushes it up when the next
 * group's header arrives.
 */
public class IGCGroupHeadContainer extends FrameLayout {

    private DataCallback dataCallback;
    /**
     * Example: calling notifyDataChange(-1) right after creation or after reset does nothing,
     * because -1 already matches.
     */
    private int currentPosition = -1;

    public IGCGroupHeadContainer(Context context) {
        super(context);
    }

    public IGCGroupHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IGCGroupHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Shows the group whose header row is at adapter position; repeated calls for the same
     * position don't call back again.
     */
    public void notifyDataChange(int position) {
        if (position == currentPosition) {
            return;
        }
        // The position is stored before the null check. So a report made while no callback is set
        // is swallowed: if a callback is set later and the same position is reported, it is not
        // called until reset.
        currentPosition = position;
        if (dataCallback != null) {
            dataCallback.onDataChange(position);
        }
    }

    /** Adapter position of the header row shown now, -1 before the first one. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Forgets the shown group, so the next notify calls back even for the same position. */
    public void reset() {
        currentPosition = -1;
    }

    public interface DataCallback {
        /**
         * The pinned header now stands for the group whose header row is at adapter position
         * headerPosition (the first visible row itself when no header row comes before it).
         */
        void onDataChange(int headerPosition);
    }
}
