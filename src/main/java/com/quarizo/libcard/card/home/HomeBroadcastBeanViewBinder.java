/*
 * Turns a HomeBroadcastBean into a RecyclerView row for the multitype adapter. onCreateViewHolder
 * inflates the row through data binding and keeps the binding in the holder, so onBindViewHolder
 * can fill the title, update time and icon on each bind without view lookups. A tap anywhere on
 * the row is passed to the listener given at construction.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libcard.R;
import com.quarizo.libcard.databinding.HomeBroadcastItemBinding;
import com.quarizo.libcard.models.HomeBroadcastBean;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * home节目单
 */

public class HomeBroadcastBeanViewBinder extends ItemViewBinder<HomeBroadcastBean, HomeBroadcastBeanViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        HomeBroadcastItemBinding binding;
        ViewHolder(View itemView, HomeBroadcastItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    public interface IHomeBroadcastItemViewBinder{
        void onBroadcastClick();
    }

    /**
     * May be null; the click handler checks it before each call, so a binder built without a
     * listener simply ignores taps.
     */
    private IHomeBroadcastItemViewBinder listener;
    public HomeBroadcastBeanViewBinder(IHomeBroadcastItemViewBinder listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        HomeBroadcastItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_broadcast_item, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeBroadcastBean item) {
        holder.binding.tvTitle.setText(item.getAudioTitle());
        // 标题

        holder.binding.tvTime.setText(MessageFormat.format("更新至 {0}", item.getAudioTime()));
        // 时间

        holder.binding.ivIcon.loadImage(R.drawable.dd_find_home_captain, item.getAudioIndexCoverUrl());
        // icon

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转节目单页面
                if (listener != null){
                    listener.onBroadcastClick();
                }
            }
        });
    }

}
