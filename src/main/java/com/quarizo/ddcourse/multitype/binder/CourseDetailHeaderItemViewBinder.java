/*
 * Binds the course detail header item to its generated binding: it loads the background image when
 * a URL is present, then fills title, subtitle, description, learner count and lesson count. The
 * counts go through MessageFormat rather than being set directly.
 */
package com.quarizo.ddcourse.multitype.binder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.databinding.CourseDetailHeaderItemBinding;
import com.quarizo.ddcourse.multitype.items.CourseDetailHeaderItem;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.utils.glide.DdImageUtils;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDetailHeaderItemViewBinder extends ItemViewBinder<CourseDetailHeaderItem, CourseDetailHeaderItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        CourseDetailHeaderItemBinding binding = DataBindingUtil.inflate(inflater,
                AppResources.Layout.item_course_detail_header_item,
                parent, false);
        return new ViewHolder(binding.getRoot(),binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseDetailHeaderItem courseDetailHeaderItem) {
        Context context = holder.itemView.getContext();
        // An empty URL skips loading and leaves ivBg untouched.
        if (!TextUtils.isEmpty(courseDetailHeaderItem.bgUrl)){
            // The color resource is passed to the loader alongside the URL for the image request.
            DdImageUtils.Companion.loadImage(context, holder.binding.ivBg, courseDetailHeaderItem.bgUrl, AppResources.Color2.dd_base_bg_block);
        }

        holder.binding.tvTitle.setText(courseDetailHeaderItem.title);
        holder.binding.tvSubTitle.setText(courseDetailHeaderItem.subTitle);
        holder.binding.tvDesc.setText(courseDetailHeaderItem.desc);
        // MessageFormat turns a null argument into the text "null", and if the value is numeric it
        // applies locale grouping, so 12345 shows as 12,345 in an English locale.
        holder.binding.tvLearnCount.setText(MessageFormat.format("{0}",(courseDetailHeaderItem.learnCount)));
        holder.binding.tvCourseCount.setText(MessageFormat.format("{0}",courseDetailHeaderItem.courseCount));
    }


    static class ViewHolder extends BaseViewHolder{

        /**
         * Holds the generated binding so onBindViewHolder reaches each header view without
         * findViewById.
         */
        CourseDetailHeaderItemBinding binding;

        public ViewHolder(View view, CourseDetailHeaderItemBinding binding) {
            super(view);
            this.binding = binding;
        }
    }
}
