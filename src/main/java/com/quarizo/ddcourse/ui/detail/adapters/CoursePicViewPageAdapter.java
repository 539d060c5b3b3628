/*
 * Feeds a ViewPager with one page per course detail bean. The constructor seeds the list with a
 * single bean, and setImages appends further beans and refreshes the pager. instantiateItem
 * inflates a page for the bean at that position, filling in its title, teller line, purchase count
 * and cover image. The page view itself is the key object, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.quarizo.ddcourse.ui.detail.adapters;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.ddcourse.R;
import com.quarizo.libbase.bean.course.CourseDetailBean;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.netsupport.autopoint.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class CoursePicViewPageAdapter extends PagerAdapter {

    private List<CourseDetailBean> beans = new ArrayList<>();

    public CoursePicViewPageAdapter(CourseDetailBean url) {
        this.beans.clear();
        this.beans.add(url);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Appends rather than replaces, so each call adds one more page. notifyDataSetChanged makes
     * the pager ask getCount again and pick up the new page.
     */
    public void setImages(CourseDetailBean url) {
        beans.add(url);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = b_2.a(LayoutInflater.from(container.getContext()));
        // The layout is inflated with a null parent, which drops the root's XML layout params, so
        // the params built below are supplied when the view is added.
        View inflate = layoutInflater.inflate(R.layout.item_course_detail_pic, null);
        AutoFitImageView ivCover = inflate.findViewById(R.id.iv_cover);
        // The page fills the container's width and wraps its content in height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        DDTextView tvTitle = inflate.findViewById(R.id.tvTitle);
        DDTextView tvSubTitle = inflate.findViewById(R.id.tvSubTitle);
        DDTextView tvBoughtCount = inflate.findViewById(R.id.tvBoughtCount);

        tvTitle.setText(beans.get(position).getCourseTitle() + "");
        // Joins teller name and subhead with a middle dot, e.g. name "A" and subhead "B" give "A ·
        // B".
        tvSubTitle.setText(beans.get(position).getTellerName() + " · " + beans.get(position).getTellerSubhead());
        // A study count of 120 shows as "120 人已购买".
        tvBoughtCount.setText(beans.get(position).getCourseStudyCount() + " 人已购买");
        String url= beans.get(position).getCourseCoverUrl();
        // Passes a grey drawable together with the cover URL.
        ivCover.setImgUrlWithHolder(R.drawable.dd_base_bg_tag_grey, url);


        // The view must be in the container before it is returned, because the pager later matches
        // that returned object against its child views.
        container.addView(inflate, layoutParams);
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
