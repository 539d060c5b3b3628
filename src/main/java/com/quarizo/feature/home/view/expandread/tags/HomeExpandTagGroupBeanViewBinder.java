/*
 * Renders the category list as a flow of tappable text chips inside one grid row and reports taps
 * to a callback. bind turns the group's items into labels, records the checked item as
 * currentIndex on the group, and builds a new DDTagAdapter. getView styles each chip as selected
 * or normal by comparing its position with currentIndex. A tap on a different chip updates
 * currentIndex, calls the callback and redraws the chips. currentIndex is kept on the group item
 * rather than the holder, so it stays with the data when the view is rebound.
 */
package com.quarizo.feature.home.view.expandread.tags;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.feature.home.R;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 标签组
 */
public class HomeExpandTagGroupBeanViewBinder extends ItemViewBinder<HomeExpandTagGroupItem, HomeExpandTagGroupBeanViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives tag taps and may be null, in which case a tap on a new chip changes nothing.
     */
    private IHomeExpandTagGroupBeanViewBinderCallBack listener;

    public HomeExpandTagGroupBeanViewBinder(IHomeExpandTagGroupBeanViewBinderCallBack listener) {
        this.listener = listener;
    }

    /**
     * Inflates the block layout that contains the TagFlowLayout, with attachToRoot false so that
     * the RecyclerView attaches the row itself.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 4746, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else {
            View root = inflater.inflate(R.layout.dd_find_expand_read_tags_block, parent, false);
            return new ViewHolder(root);
        }
    }

    /**
     * Delegates to the holder, which rebuilds the chips on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeExpandTagGroupItem item) {
        if (!PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 4747, new Class[]{ViewHolder.class, HomeExpandTagGroupItem.class}, Void.TYPE).isSupported) {
            holder.bind(item);
        }
    }

    /**
     * onSelected receives the tapped position and the tag at that position in the group's list.
     */
    public interface IHomeExpandTagGroupBeanViewBinderCallBack {
        void onSelected(int position, HomeExpandTagItem bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Chip labels, one per tag, replaced on each bind that has a non-empty list.
         */
        String[] tags = new String[0];

        TagFlowLayout tagFlowLayout;

        DDTagAdapter adapter;
        Context context;

        /**
         * Chip views by position, filled in by getView and resized to the tag count on each such
         * bind.
         */
        IGCTextView[] views = new IGCTextView[0];

        /**
         * Group being shown; the click listener reads currentIndex and the list from it.
         */
        HomeExpandTagGroupItem data;

        ViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.tagFlowlayout);
        }

        /**
         * An empty or null list leaves the previous labels, adapter and click listener in place.
         */
        void bind(final HomeExpandTagGroupItem data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4748, new Class[]{HomeExpandTagGroupItem.class}, Void.TYPE).isSupported) {
                return;
            }
            this.data = data;
            if (data.getList() != null && data.getList().size() > 0) {
                this.tags = new String[data.getList().size()];
                this.views = new IGCTextView[data.getList().size()];
                for (int i = 0; i < this.tags.length; i++) {
                    final HomeExpandTagItem item = (HomeExpandTagItem) data.getList().get(i);
                    this.tags[i] = MessageFormat.format("{0}", item.getCategoryName());
                    // currentIndex ends at the last checked tag; if no tag is checked it keeps its
                    // old value, which is 0 for a new group.
                    if (item.isChecked()) {
                        this.data.currentIndex = i;
                    }
                }
                // A new adapter per bind, so the chips reflect the current labels and
                // currentIndex.
                this.adapter = getAdapter(this.tags);
                this.tagFlowLayout.setAdapter(adapter);
                this.adapter.notifyDataChanged();
                this.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, 4750, new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        } else if (ViewHolder.this.data.currentIndex == position) {
                            return true;
                        } else {
                            // currentIndex changes only when a listener is set, and it is updated
                            // before the callback so the redraw highlights the new chip. Returning
                            // true marks the tap as handled.
                            if (HomeExpandTagGroupBeanViewBinder.this.listener != null) {
                                ViewHolder.this.data.currentIndex = position;
                                HomeExpandTagGroupBeanViewBinder.this.listener.onSelected(position, (HomeExpandTagItem) data.getList().get(position));
                                ViewHolder.this.adapter.notifyDataChanged();
                            }
                            return true;
                        }
                    }
                });
            }
        }

        /**
         * Returns a new DDTagAdapter over the given labels.
         */
        private DDTagAdapter getAdapter(String[] tags) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 4749, new Class[]{String[].class}, DDTagAdapter.class);
            if (result.isSupported) {
                return (DDTagAdapter) result.result;
            } else {
                List<String> dbStrings = new ArrayList();
                dbStrings.addAll(Arrays.asList(tags).subList(0, dbStrings.size()));

                return new DDTagAdapter(tags);
            }
        }

        /**
         * Supplies chip views to TagFlowLayout from an array of labels.
         */
        public class DDTagAdapter extends TagAdapter<String> implements IDDPagerAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String[] datas;

            DDTagAdapter(String[] datas) {
                super(datas);
                this.datas = datas;
            }

            /**
             * Swaps the labels that getView and getItem read, then asks the layout to rebuild.
             */
            void updateTag(String[] tmpDatas) {
                if (!PatchProxy.proxy(new Object[]{tmpDatas}, this, changeQuickRedirect, false, 4751, new Class[]{String[].class}, Void.TYPE).isSupported) {
                    this.datas = tmpDatas;
                    this.notifyDataChanged();
                }
            }

            @Override
            public View getView(FlowLayout parent, int position, String item) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position), item}, this, changeQuickRedirect, false, 4752, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                } else {
                    // The chip is inflated with attach set to false, and the view is returned for
                    // the flow layout to place.
                    IGCTextView tv = (IGCTextView) AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(ViewHolder.this.context)).inflate(R.layout.dd_find_expand_read_tag_item, ViewHolder.this.tagFlowLayout, false);
                    tv.setText(this.datas[position]);
                    // Records the chip so that views matches the screen; position must be below
                    // the tag count set in bind.
                    ViewHolder.this.views[position] = tv;
                    // The chip at currentIndex gets the selected background with white text, and
                    // every other chip gets the normal background with the app's base color.
                    if (ViewHolder.this.data.currentIndex == position) {
                        tv.setBackgroundResource(R.drawable.expand_tag_selected);

                        tv.setTextColor(ViewHolder.this.context.getResources().getColor(com.quarizo.libbase.R.color.white));
                    } else {
                        tv.setBackgroundResource(R.drawable.expand_tag_normal);
                        tv.setTextColor(ViewHolder.this.context.getResources().getColor(com.quarizo.libbase.R.color.dd_base_app));
                    }
                    return tv;
                }
            }

            @Override
            public String getItem(int position) {
                return this.datas[position];
            }
        }
    }
}
