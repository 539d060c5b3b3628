/*
 * Builds the list row for CourseBoughtTipsBlockBean items in a multitype RecyclerView adapter by
 * inflating the course tips block layout into a ViewHolder that keeps only the root view.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.ddcourse.AppResources;

import me.drakeet.multitype.ItemViewBinder;

public class CourseBoughtTipsBlockBeanViewBinder extends ItemViewBinder<CourseBoughtTipsBlockBean, CourseBoughtTipsBlockBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent supplies the root's layout params, and attachToRoot stays false because
        // RecyclerView attaches each row it creates.
        View root = inflater.inflate(AppResources.Layout.item_course_detail_course_tips_block, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseBoughtTipsBlockBean item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
