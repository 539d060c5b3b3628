/*
 * Shows a group of category tags as a wrapping row inside a RecyclerView list and reports which
 * tag the user picks. onCreateViewHolder inflates the block layout, and onBindViewHolder hands
 * each HomeExpandTagGroupItem to ViewHolder.bind. bind turns the item's list into a string array,
 * sets a DDTagAdapter on the TagFlowLayout and installs a tap handler. The selected position lives
 * in the item's currentIndex, which bind, the tap handler and DDTagAdapter.getView all share: bind
 * seeds it from the checked flags, a tap overwrites it and notifies the callback, and getView
 * reads it to style each tag. Each method other than the constructors first offers its call to the
 * static DDIncementalChange hook and runs its own body only when the hook declines.
 */
package com.quarizo.comfind.ui.expandread.tags;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comfind.AppResources;
import com.quarizo.libbase.BaseResources;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.inflate.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeExpandTagGroupBeanViewBinder extends ItemViewBinder<HomeExpandTagGroupItem, HomeExpandTagGroupBeanViewBinder.ViewHolder> {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Receives tag selections; when it is null, taps change neither the selection nor the styling.
     */
    private IHomeExpandTagGroupBeanViewBinderCallBack listener;

    public HomeExpandTagGroupBeanViewBinder(IHomeExpandTagGroupBeanViewBinderCallBack listener) {
        this.listener = listener;
    }

    /**
     * Called with the tapped position and the item at that position in the group's list, after
     * currentIndex has already been set to that position.
     */
    public interface IHomeExpandTagGroupBeanViewBinderCallBack {
        void onSelected(int position, HomeExpandTagItem homeExpandTagItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeExpandTagGroupItem
            item) {
        // If the hook accepts this method's id and arguments, it handles the bind and holder.bind
        // is skipped.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1627978595, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 1627978595, holder, item);
            return;
        }
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1161327504, new Object[]{inflater, parent})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, -1161327504, inflater, parent);
        }
        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        View view = inflater.inflate(AppResources.layout.dd_find_expand_read_tags_block,
                parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        static DDIncementalChange $ddIncementalChange;

        /**
         * Context of the item view, used to inflate each tag and to resolve text colors.
         */
        Context context;
        TagFlowLayout tagFlowLayout;
        /**
         * Holds the view built for each tag position; bind resizes it to the list size so the
         * index in getView stays in range.
         */
        DDTextView[] views;
        DDTagAdapter adapter;
        /**
         * Starts empty so the array is non-null before the first bind.
         */
        String[] tags = new String[]{};
        /**
         * Item most recently bound; the tap handler and getView read its currentIndex.
         */
        HomeExpandTagGroupItem data;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            views = new DDTextView[]{};
            tagFlowLayout = (TagFlowLayout) itemView.findViewById(AppResources.id.tagFlowlayout);
        }

        void bind(HomeExpandTagGroupItem data) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 462951675, new Object[]{data})) {
                $ddIncementalChange.accessDispatch(this, 462951675, data);
                return;
            }
            this.data = data;
            // A null or empty list clears the adapter, tags and click listener, so a recycled
            // holder shows nothing left over from the previous group.
            if (data.getList() != null && data.getList().size() > 0) {
                tags = new String[data.getList().size()];
                views = new DDTextView[data.getList().size()];
                // Example: three tags with only index 2 checked give a tags array of length 3 and
                // currentIndex 2. If several are checked, the last one wins. If none is checked,
                // currentIndex keeps whatever value the item already had, which is 0 for a fresh
                // item.
                for (int i = 0; i < tags.length; i++) {
                    HomeExpandTagItem item = data.getList().get(i);
                    // The single-argument pattern {0} turns the category name into the tag's
                    // display text.
                    tags[i] = MessageFormat.format("{0}", item.getCategoryName());
                    if (item.isChecked()) {
                        data.currentIndex = i;
                    }
                }
                // A new adapter is built on every bind from the new tags array, then set on the
                // layout and told to redraw.
                adapter = getAdapter(tags);
                tagFlowLayout.setAdapter(adapter);
                adapter.notifyDataChanged();
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 781475905,
                                new Object[]{view, new Integer(position), parent})) {
                            return (Boolean) $ddIncementalChange.accessDispatch(this, 781475905, view,
                                    new Integer(position), parent);
                        }
                        // Tapping the tag that is already selected consumes the event without
                        // calling the listener or redrawing.
                        if (ViewHolder.this.data.currentIndex == position) {
                            return true;
                        }
                        if (listener != null) {
                            // currentIndex is updated before the callback and the redraw, so
                            // getView styles the tapped tag as selected.
                            ViewHolder.this.data.currentIndex = position;
                            listener.onSelected(position, data.getList().get(position));
                            adapter.notifyDataChanged();
                        }
                        // Returning true marks the tap as handled.
                        return true;
                    }
                });
            } else {
                tags = new String[]{};
                views = new DDTextView[]{};
                adapter = getAdapter(tags);
                tagFlowLayout.setAdapter(adapter);
                // Removing the listener keeps an empty block from holding a handler left over from
                // an earlier group.
                tagFlowLayout.setOnTagClickListener(null);
            }


        }

        private DDTagAdapter getAdapter(String[] datas) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1347130750, new Object[]{datas})) {
                return (DDTagAdapter) $ddIncementalChange.accessDispatch(this, 1347130750, new Object[]{datas});
            }
            List<String> newArrays = new ArrayList<>();
            newArrays.addAll(Arrays.asList(datas).subList(0, newArrays.size()));
            // Returns a DDTagAdapter over datas, the same array that bind keeps in tags.
            return new DDTagAdapter(datas);
        }


        /**
         * Adapter whose tag views are styled by the bound item's currentIndex; it reads the
         * enclosing holder's context, tagFlowLayout, views and data.
         */
        public class DDTagAdapter extends TagAdapter<String> implements IDDPagerAdapter {
            static DDIncementalChange $ddIncementalChange;

            private String[] datas;

            DDTagAdapter(String[] datas) {
                super(datas);
                this.datas = datas;
            }

            /**
             * Replaces the array that getView and getItem read, then asks the layout to redraw.
             */
            void updateTag(String[] datas) {
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1482122233, new Object[]{datas})) {
                    $ddIncementalChange.accessDispatch(this, -1482122233, new Object[]{datas});
                    return;
                }
                this.datas = datas;
                notifyDataChanged();
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -2012001547, new Object[]{parent, new Integer(position), s})) {
                    return (View) $ddIncementalChange.accessDispatch(this, -2012001547, parent, new Integer(position), s);
                }
                // A new DDTextView is inflated on every call through the AutoPointInflater
                // wrapper. tagFlowLayout is passed as the parent for layout params, but the view
                // is not attached to it.
                DDTextView view = (DDTextView) AutoPointInflater.wrap(LayoutInflater.from(context))
                        .inflate(AppResources.layout.dd_find_expand_read_tag_item,
                                tagFlowLayout, false);
                view.setText(datas[position]);
                // Records the view at its position; bind sized views to the tag count.
                views[position] = view;
                // The selected tag gets the selected background and white text; every other tag
                // gets the normal background and the dd_base_app color.
                if (data.currentIndex == position) {
                    view.setBackgroundResource(AppResources.drawable.expand_tag_selected);
                    view.setTextColor(context.getResources().getColor(BaseResources.color.white));
                } else {
                    view.setBackgroundResource(AppResources.drawable.expand_tag_normal);
                    view.setTextColor(context.getResources().getColor(BaseResources.color.dd_base_app));
                }

                return view;
            }

            @Override
            public String getItem(int position) {
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, 2122923917, new Object[]{new Integer(position)})) {
                    return (String) $ddIncementalChange.accessDispatch(this, 2122923917, new Integer(position));
                }
                // Reads the adapter's own array, so the result reflects any later updateTag call.
                return datas[position];
            }

        }
    }

}
