/*
 * Binds a ListenSuggestBean into a card that shows its suggestions in a three-column grid and has
 * an exchange button. The adapter and the IHomeListenSuggestBlockBeanViewBinder listener come in
 * through the constructor. Each bind copies the bean's suggestion list into the adapter and
 * attaches it with a new GridLayoutManager. It then wires the button to the listener and notifies
 * the adapter of the change.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.listen.series.bean.ListenSuggestBean;
import com.quarizo.juvenile.databinding.ListenSuggestItemBinding;
import com.example.ddbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeListenSuggestBlockBeanViewBinder extends ItemViewBinder<ListenSuggestBean, HomeListenSuggestBlockBeanViewBinder.ListenSuggestViewHolder> {

    public interface IHomeListenSuggestBlockBeanViewBinder {
        void onExchangeOther();
    }

    /**
     * This may be null, in which case the exchange click is ignored.
     */
    private IHomeListenSuggestBlockBeanViewBinder listener;
    private MultiTypeAdapter adapter;

    public HomeListenSuggestBlockBeanViewBinder(MultiTypeAdapter adapter, IHomeListenSuggestBlockBeanViewBinder listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ListenSuggestViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ListenSuggestItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_listen_suggest_block, parent, false);
        return new ListenSuggestViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ListenSuggestViewHolder holder, @NonNull ListenSuggestBean classroom) {
        // A null or empty suggestion list leaves this list empty, so the grid shows no cells.
        List<Object> list = new ArrayList<>();
        if(classroom.getSuggestList()!=null && classroom.getSuggestList().size()>0){
            int size = classroom.getSuggestList().size();
            for (int i = 0; i < size; i++) {
                list.add(classroom.getSuggestList().get(i));
            }
        }
        // The adapter comes from the constructor, registered for the suggestion items.
        adapter.setItems(list);
        holder.binding.recyclerView.setAdapter(adapter);
        // The grid has three spans per row, so 7 suggestions lay out as rows of 3, 3 and 1.
        holder.binding.recyclerView.setLayoutManager(new GridLayoutManager(JuvenileApplication.getContext(), 3));
        holder.binding.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExchangeOther();
            }
        });
        // This is called last, after the adapter, layout manager and listener are in place, so the
        // grid redraws with the list just set.
        adapter.notifyDataSetChanged();
    }


    static class ListenSuggestViewHolder extends BaseViewHolder {

        ListenSuggestItemBinding binding;

        ListenSuggestViewHolder(View itemView, ListenSuggestItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
