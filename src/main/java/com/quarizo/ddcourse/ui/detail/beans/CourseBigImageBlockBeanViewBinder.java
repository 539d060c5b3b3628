/*
 * Builds the list row for CourseBigImageBlockBean items in a multitype RecyclerView adapter by
 * inflating the big image block layout into a ViewHolder that keeps only the root view.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.ddcourse.AppResources;

import me.drakeet.multitype.ItemViewBinder;

public class CourseBigImageBlockBeanViewBinder extends ItemViewBinder<CourseBigImageBlockBean, CourseBigImageBlockBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent gives the root its layout params, and attachToRoot is false because
        // RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(AppResources.Layout.item_course_detail_course_big_img_block, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseBigImageBlockBean item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
