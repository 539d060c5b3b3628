/*
 * Binds a SecondBlockBean into a card whose inner vertical list flattens the block into rows. The
 * rows are the header, the items and the footer, plus a listen-suggestion title and grid when
 * suggestions are present. The adapter and the IHomeSecondBlockViewBinderListener come from the
 * constructor. The binder also acts as ClassRoomHomeListBeanViewBinder.OnBtnClickListener and
 * passes try-listen clicks up to that listener.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.componentservice.course.ClassRoomHomeListBeanViewBinder;
import com.quarizo.componentservice.course.ListenTryBean;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.databinding.SecondBlockItemBinding;
import com.example.ddbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeSecondBlockViewBinder extends ItemViewBinder<SecondBlockBean, HomeSecondBlockViewBinder.SecondBlockViewHolder> implements
        ClassRoomHomeListBeanViewBinder.OnBtnClickListener {

    public interface IHomeSecondBlockViewBinderListener {
        void onExchangeListenSuggest();

        void onTryListen(ListenTryBean bean);
    }

    /**
     * This may be null, in which case tryListenClick does nothing.
     */
    private IHomeSecondBlockViewBinderListener listener;
    private MultiTypeAdapter adapter;

    public HomeSecondBlockViewBinder(MultiTypeAdapter adapter, IHomeSecondBlockViewBinderListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected SecondBlockViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SecondBlockItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_second_block, parent, false);
        return new SecondBlockViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull SecondBlockViewHolder holder, @NonNull SecondBlockBean classroom) {

        // Row order is fixed. With 4 items and a non-empty suggestion block, the list holds the
        // header, 4 items, the footer, the title and the suggestion block, 8 entries in all; with
        // no suggestions it stops at 6.
        List<Object> list = new ArrayList<>();

        list.add(classroom.block.header);
        list.addAll(classroom.block.items);
        list.add(classroom.block.footer);

        // the listen suggestion part is only shown when it has entries
        if(classroom.block.listenSuggest!=null && classroom.block.listenSuggest.list.size()>0){
            // The title and the block are added as a pair, so the title never appears without the
            // suggestions below it.
            list.add(classroom.block.listenSuggestTitle);
            list.add(classroom.block.listenSuggest);
        }

        // The adapter comes from the constructor, registered for the block's rows.
        adapter.setItems(list);
        holder.binding.recyclerView.setAdapter(adapter);
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(JuvenileApplication.getContext()));
        // The adapter is notified after setItems and setAdapter so the rebuilt row list is drawn.
        adapter.notifyDataSetChanged();
    }


    static class SecondBlockViewHolder extends BaseViewHolder {

        SecondBlockItemBinding binding;

        SecondBlockViewHolder(View itemView, SecondBlockItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    @Override
    public void tryListenClick(ListenTryBean tryBean) {
        // Forwards the ListenTryBean unchanged to the outer listener.
        if(listener!=null) listener.onTryListen(tryBean);
    }
}
