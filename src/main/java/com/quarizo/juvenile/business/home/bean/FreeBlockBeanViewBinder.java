/*
 * Binds a FreeBlockBean into a card with an inner vertical RecyclerView and a "more" view. The
 * inner list shows the block's free course entries followed by its free story entries. The "more"
 * view opens a separate page through NavigationRouter. onCreateViewHolder inflates the card layout
 * and keeps its data binding in the holder. onBindViewHolder then rebuilds the flat item list from
 * the bean, hands it to the binder's one MultiTypeAdapter, and attaches that adapter with a fresh
 * layout manager.
 */
package com.quarizo.juvenile.business.home.bean;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.databinding.FreeBlockItemBinding;
import com.quarizo.libcard.models.ClassRoomHomeListAudioBean;
import com.example.ddbase.BaseViewHolder;
import com.example.ddbase.router.NavigationRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Renders a FreeBlockBean as a nested list: the free course items first, then the free story
 * items, in one inner RecyclerView with a "more" link.
 */
public class FreeBlockBeanViewBinder extends ItemViewBinder<FreeBlockBean, FreeBlockBeanViewBinder.FreeBlockViewHolder> {

    public interface IFreeBlockBeanViewBinder {
        void onFreeBlockItemClick(ClassRoomHomeListAudioBean courseBean);
    }

    /**
     * There is one adapter per binder instance. Each bind replaces its items and attaches it to
     * the holder being bound, so all holders bound by this binder share it.
     */
    MultiTypeAdapter adapter;

    @NonNull
    @Override
    protected FreeBlockBeanViewBinder.FreeBlockViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        FreeBlockItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_free_block, parent, false);
        return new FreeBlockBeanViewBinder.FreeBlockViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull FreeBlockBeanViewBinder.FreeBlockViewHolder holder, @NonNull FreeBlockBean classroom) {
        // The list is built anew on each bind and mixes both item kinds in one untyped list. With
        // 2 courses and 3 stories it ends as 5 entries, with courses at positions 0–1 and stories
        // at 2–4.
        List<Object> list = new ArrayList<>();
        // The click listener is set again on every bind, and it reads the context from the clicked
        // view rather than holding one.
        holder.binding.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationRouter.navigate(v.getContext(), "kids.router.example", "/go/free_block_activity");
            }
        });

        // A group missing from the payload, or one without its item list, adds nothing.
        if (classroom.getFreeCourseList() != null && classroom.getFreeCourseList().getList() != null) {
            if (classroom.getFreeCourseList().getList().size() > 0) {
                int size = classroom.getFreeCourseList().getList().size();
                for (int i = 0; i < size; i++) {
                    list.add(classroom.getFreeCourseList().getList().get(i));
                }
            }
        }


        // Story items are appended after the course ones, so course entries always come first in
        // the list.
        if (classroom.getFreeStoryList() != null && classroom.getFreeStoryList().getList() != null) {
            if (classroom.getFreeStoryList().getList().size() > 0) {
                int size1 = classroom.getFreeStoryList().getList().size();
                for (int i = 0; i < size1; i++) {
                    list.add(classroom.getFreeStoryList().getList().get(i));
                }
            }
        }
        adapter.setItems(list);
        // A new vertical LinearLayoutManager is created on each bind, built from the application
        // context rather than the holder's view context.
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(JuvenileApplication.getContext()));
        holder.binding.recyclerView.setAdapter(adapter);
    }


    static class FreeBlockViewHolder extends BaseViewHolder {

        FreeBlockItemBinding binding;

        /**
         * Keeps the generated binding so onBindViewHolder reaches moreView and recyclerView
         * directly.
         */
        FreeBlockViewHolder(View itemView, FreeBlockItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
