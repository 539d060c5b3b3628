/*
 * Supplies the MultiType row for a ListenBookTitleBean by inflating item_listen_book_title with a
 * plain LayoutInflater and no data binding, so the ViewHolder holds only the root view.
 */
package com.quarizo.juvenile.business.home.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;

import me.drakeet.multitype.ItemViewBinder;

public class ListenBookTitleBeanViewBinder extends ItemViewBinder<ListenBookTitleBean, ListenBookTitleBeanViewBinder.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View rootView) {
            super(rootView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, and the RecyclerView attaches
        // the row itself.
        View rootView = inflater.inflate(R.layout.item_listen_book_title, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ListenBookTitleBean item) {

    }
}
