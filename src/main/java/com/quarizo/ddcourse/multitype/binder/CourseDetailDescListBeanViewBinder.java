/*
 * Binds a course description entry to the generated ItemCourseDetailDescListBeanBinding: it sets
 * the title, then shows or hides the image group, description and lesson-count subtitle depending
 * on whether each field is empty. Tapping the image opens PhotoPagerActivity showing the entry's
 * large image. Both branches of each visibility check are written because RecyclerView reuses
 * holders, so a row without an image must hide views that an earlier row made visible.
 */
package com.quarizo.ddcourse.multitype.binder;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.databinding.ItemCourseDetailDescListBeanBinding;
import com.quarizo.ddcourse.multitype.items.CourseDetailDescListBean;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.bigimage.PhotoPagerActivity;
import com.quarizo.libbase.bigimage.bean.BigImageBean;
import com.quarizo.libbase.bigimage.bean.BigImageItemData;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDetailDescListBeanViewBinder extends ItemViewBinder<CourseDetailDescListBean, CourseDetailDescListBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemCourseDetailDescListBeanBinding beinBinding = DataBindingUtil.inflate(inflater,
                AppResources.Layout.item_course_detail_desc_list_bean, parent, false);
        return new ViewHolder(beinBinding.getRoot(), beinBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CourseDetailDescListBean courseDetailDescListBean) {

        holder.binding.tvTitle.setText(courseDetailDescListBean.title);

        // The image, the divider line and the zoom icon share one visibility, so they appear or
        // disappear together.
        if (!TextUtils.isEmpty(courseDetailDescListBean.imgUrl)){
            holder.binding.img.setVisibility(View.VISIBLE);
            holder.binding.line.setVisibility(View.VISIBLE);
            holder.binding.ivZoomIn.setVisibility(View.VISIBLE);
            // Only the small imgUrl is loaded here; the viewer opened on click uses imgBigUrl.
            holder.binding.img.setImageUrl(courseDetailDescListBean.imgUrl);
        }else {
            holder.binding.img.setVisibility(View.GONE);
            holder.binding.line.setVisibility(View.GONE);
            holder.binding.ivZoomIn.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(courseDetailDescListBean.desc)){
            holder.binding.tvDesc.setText(courseDetailDescListBean.desc);
            holder.binding.tvDesc.setVisibility(View.VISIBLE);

        }else {
            holder.binding.tvDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(courseDetailDescListBean.subTitle)){
            // subTitle is inserted into the pattern as is, so "12" yields 共12节课.
            holder.binding.tvSubTitle.setText(MessageFormat.format("共{0}节课",courseDetailDescListBean.subTitle));
            holder.binding.tvSubTitle.setVisibility(View.VISIBLE);
        }else {
            holder.binding.tvSubTitle.setVisibility(View.GONE);
        }

        // Attached even when the image is GONE; a hidden view receives no taps, so the handler
        // only fires for rows that show an image.
        holder.binding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().track(v);
                // The pager opens at index 0 of a one-item list, keyed by the entry's pid, without
                // a QR code.
                BigImageBean bigImageBean = new BigImageBean.Builder()
                    .selectedIndex(0)
                    .data(convertList(courseDetailDescListBean.imgBigUrl))
                    .id(courseDetailDescListBean.pid)
                    .audioType("")
                    .isNeedQRCode(false)
                    .build();
                PhotoPagerActivity.Companion.start(v.getContext(),bigImageBean);
            }
        });
    }

    /**
     * Wraps one URL in a single-element list, the form BigImageBean's data() call receives here.
     */
    private List<BigImageItemData> convertList(String url){

        List<BigImageItemData> imageBeans = new ArrayList<>();
        imageBeans.add(new BigImageItemData(url));

        return imageBeans;
    }

    static class ViewHolder extends BaseViewHolder{

        /**
         * Holds the generated binding so binds reach the views without further lookups.
         */
        ItemCourseDetailDescListBeanBinding binding;

        ViewHolder(View view,ItemCourseDetailDescListBeanBinding binding) {

            super(view);
            this.binding = binding;
        }
    }
}
