/*
 * Builds and binds the rows of a DDCollectionView. Each row is a data binding inflated from one
 * item layout with the view's own inflater, and filling it is handed to a DataBinder. The adapter
 * keeps its own copy of the items, which setItems replaces with matching insert, remove and change
 * notifications. Every row's item view sends clicks and long clicks to the owning
 * DDCollectionView, and every bind asks that view to reapply the row's checked state.
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.luojilab.netsupport.autopoint.widget.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 负责 item view 的创建，和ViewDataBinding 的创建(通过自定义inflater 的方式)
 */
public class CollectionAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;

    private DataBinder dataBinder;
    private DDCollectionView collectionView;
    /**
     * Owned by the adapter: setItems copies elements in rather than keeping the caller's list, so
     * later edits to that list are not seen until setItems runs again.
     */
    private List items = new ArrayList(0);
    /**
     * -1 means no layout set yet; DDCollectionView.setData rejects any value of 0 or less before
     * rows are created.
     */
    private int itemLayout = -1;

    public CollectionAdapter(@NonNull DDCollectionView collectionView) {
        Preconditions.checkNotNull(collectionView);
        // 自定义的Inflater 取自指定的 view
        inflater = AutoPointInflater.fromView(collectionView);
        this.collectionView = collectionView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every holder is inflated from the same itemLayout, whatever viewType is.
     */
    public CustomViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder holder = new CustomViewHolder(createItemBinding());
        /**
         * 向itemView wrapper 层添加collectionView的点击和长按事件
         */
        holder.itemView.setOnClickListener(collectionView);
        holder.itemView.setOnLongClickListener(collectionView);
        return holder;
    }

    /**
     * Giving the collection view as parent with attachToParent false lets the root get layout
     * params from that parent while RecyclerView attaches the view itself.
     */
    private ViewDataBinding createItemBinding() {
        return DataBindingUtil.inflate(inflater,  // 这里传入的是自定义的执行inflater
                itemLayout,
                collectionView,
                false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CustomViewHolder) holder, position);
    }

    /**
     * Without a DataBinder a recycled row keeps what its binding last showed, but its checked
     * state is still refreshed.
     */
    public void bindViewHolder(CustomViewHolder holder, int position) {
        if (dataBinder != null) {
            dataBinder.dataBind(position, getItem(position), holder.mBinding);
        }
        // 保证可能滚出去的view的state最终是正确的
        collectionView.updateCheckedViews(holder.itemView, position);
    }

    /**
     * List.get throws IndexOutOfBoundsException outside 0 to size-1;
     * DDCollectionView.getItemAtPosition range-checks before calling.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setDataBinder(@NonNull DataBinder dataBinder) {
        Preconditions.checkNotNull(dataBinder);
        this.dataBinder = dataBinder;
    }

    @Nullable
    public DataBinder getDataBinder() {
        return dataBinder;
    }

    public void setItemLayout(@LayoutRes int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public void setItems(@NonNull List newItems) {
        Preconditions.checkNotNull(newItems);
        // Nothing to notify when the list stays empty.
        if (newItems.isEmpty() && items.isEmpty()) {
            return;
        }
        int oldSize = items.size();
        int newSize = newItems.size();
        // Equal sizes report every row changed, e.g. 4 to 4 gives change(0, 4).
        if (oldSize == newSize) {
            items.clear();
            items.addAll(newItems);
            notifyItemRangeChanged(0, items.size());
        } else if (oldSize > newSize) {
            items.clear();
            items.addAll(newItems);
            notifyItemRangeRemoved(newSize, oldSize - newSize);
            notifyItemRangeChanged(0, newSize);
        } else if (oldSize < newSize){
            items.clear();
            items.addAll(newItems);
            notifyItemRangeInserted(oldSize, newSize - oldSize);
            notifyItemRangeChanged(0, newSize);
        }
    }


    /**
     * Arrays.asList only wraps the array; the other setItems then copies its elements, so the
     * array itself is not kept.
     */
    public void setItems(@NonNull Object... newItems) {
        Preconditions.checkNotNull(newItems);
        setItems(Arrays.asList(newItems));
    }
}
