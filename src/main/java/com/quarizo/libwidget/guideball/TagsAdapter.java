package com.quarizo.libwidget.guideball;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the tag views of a {@link TagCloudView}: how many tags there are, one view per tag,
 * and which slot of the cloud's colour palette each tag takes.
 */
public abstract class TagsAdapter {

    /**
     * One listener only; the cloud that took the adapter last is the one rebuilt.
     */
    private OnDataSetChangeListener onDataSetChangeListener;

    public abstract int getCount();

    /**
     * Creates the view of the tag at position; the cloud adds it to parent.
     */
    public abstract View createView(Context context, int position, ViewGroup parent);

    /**
     * Palette slot of the tag at position (taken modulo the palette size).
     */
    public int getColorIndex(int position) {
        // By default tags cycle through the palette in order.
        return position;
    }

    /**
     * Paints a tag view with the palette colour chosen for it.
     */
    public void applyColor(View view, int color) {
    }

    /**
     * Asks the attached cloud to rebuild its tags from this adapter.
     */
    public final void notifyDataSetChanged() {
        // Does nothing until a cloud has taken this adapter.
        if (onDataSetChangeListener != null) {
            onDataSetChangeListener.onChange();
        }
    }

    /**
     * Set by TagCloudView.setAdapter; replaces any earlier listener.
     */
    void setOnDataSetChangeListener(OnDataSetChangeListener listener) {
        onDataSetChangeListener = listener;
    }

    interface OnDataSetChangeListener {
        void onChange();
    }
}
