/*
 * Turns a list of interest tags into centered TextViews for the tag cloud widget, working from its
 * own copy of the list. Each view reports taps by position to the OnClickListener given at
 * construction and then highlights itself. getColorIndex and applyColor map each position to one
 * of seven color slots, which is applied as the view's background.
 */
package com.quarizo.guide.ui.register.step3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.guide.GuideResources;
import com.quarizo.guide.ui.register.step3.model.InterestTag;
import com.quarizo.libwidget.guideball.TagsAdapter;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

public class TextTagsAdapter extends TagsAdapter {
    // Hot patch dispatcher, checked before each method body
    static DDIncementalChange $ddIncementalChange;

    private Context context;
    private OnClickListener listener;
    /**
     * The constructor copies the caller's entries into this list, so adding or removing entries in
     * the caller's list later does not change getCount; passing a null list makes addAll throw
     * NullPointerException.
     */
    private List<InterestTag> items = new ArrayList<>();

    public TextTagsAdapter(Context context, List<InterestTag> items, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1340942163, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 1340942163)).intValue();
        }
        return items.size();
    }

    @Override
    public View createView(Context context, int position, ViewGroup parent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -467834274, new Object[]{context, new Integer(position), parent})) {
            return (View) $ddIncementalChange.accessDispatch(this, -467834274, context, new Integer(position), parent);
        }
        InterestTag item = items.get(position);
        TextView tv = new TextView(context);
        tv.setTextColor(ContextCompat.getColor(context, GuideResources.GuideColorResources.dd_base_text_333));
        tv.setText(item.getName());
        tv.setGravity(Gravity.CENTER);
        // The position is also stored on the view under tag_extra_id, so code that holds only the
        // view can find which entry it shows.
        tv.setTag(GuideResources.GuideIdResources.tag_extra_id, position);
        tv.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                // With no listener a tap does nothing, not even the highlight; otherwise the item
                // at the captured position is reported first, and only then does the tapped view
                // turn orange and bold.
                if (listener != null) {
                    InterestTag item = items.get(position);
                    listener.onItemClick(item);
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, GuideResources.GuideColorResources.dd_base_dedao_orange));
                        ((TextView) v).getPaint().setFakeBoldText(true);
                    }
                }
            }
        });
        return tv;
    }

    @Override
    public int getColorIndex(int position) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -862257404, new Object[]{new Integer(position)})) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -862257404, new Integer(position))).intValue();
        }
        // Positions cycle through seven indices, 0 to 6 for non-negative positions: position 9
        // gives 9 % 7 = 2, the same index as position 2.
        return position % 7;
    }

    @Override
    public void applyColor(View v, int color) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -493001581, new Object[]{v, new Integer(color)})) {
            $ddIncementalChange.accessDispatch(this, -493001581, v, new Integer(color));
            return;
        }
        // The color value is used exactly as given, as a solid background color on the view.
        v.setBackgroundColor(color);
    }

    public interface OnClickListener {
        void onItemClick(InterestTag item);
    }
}
