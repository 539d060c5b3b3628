/*
 * Renders the course detail tab row in a multitype RecyclerView list. onCreateViewHolder inflates
 * the tab layout, and the ViewHolder looks up three tab containers and their three text views once
 * per row. onBindViewHolder then attaches click handlers to all six views on every bind. Each
 * handler first reports the clicked view to AutoPointTracker. Container handlers then show a toast
 * naming their tab, and text view handlers pass a label string to c.b.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarizo.ddcourse.AppResources;
import com.quarizo.libbase.utils.ToastUtils;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.orhanobut.logger.c;

import me.drakeet.multitype.ItemViewBinder;

public class CourseDetailTabBeanViewBinder extends ItemViewBinder<CourseDetailTabBean, CourseDetailTabBeanViewBinder.ViewHolder> {

    /**
     * Callback given by the host at construction and held for the binder's lifetime.
     */
    private ICourseDetailTabBeanViewBinder listerner;

    public CourseDetailTabBeanViewBinder(ICourseDetailTabBeanViewBinder listerner) {
        this.listerner = listerner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(AppResources.Layout.item_course_detail_tab_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull CourseDetailTabBean item) {
        // setOnClickListener replaces any earlier listener, so a recycled holder rebound to
        // another item keeps exactly one handler per view. The handlers read nothing from item.
        holder.lnTabCourseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view itself goes to the tracker, so a tap on the container and a tap
                // on its text view are reported as different views.
                AutoPointTracker.getInstance().trackClick(v);

                ToastUtils.show("detail");
            }
        });

        // Each text view gets its own handler, separate from its container's. It tracks the click
        // and passes a label to c.b, and it shows no toast.
        holder.tvCourseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);

                c.b("tvCourseDetail  ---->");
            }
        });

        // Same pattern for the comment tab: track, then show a toast with the label comment.
        holder.lnTabComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);

                ToastUtils.show("comment");
            }
        });

        holder.tvCourseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);

                c.b("tvCourseComment  ---->");
            }
        });

        // Same pattern for the listen tab: track the click, then show a toast with the label
        // listen.
        holder.lnTabTryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);

                ToastUtils.show("listen");
            }
        });

        holder.tvCourseTryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoPointTracker.getInstance().trackClick(v);

                c.b("tvCourseTryListen  ---->");
            }
        });

    }

    /**
     * Caches the six tab views once per inflated row, so later binds reuse them instead of
     * searching the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnTabCourseDetail;
        private IGCTextView tvCourseDetail;

        private LinearLayout lnTabComment;
        private IGCTextView tvCourseComment;

        private LinearLayout lnTabTryListen;
        private IGCTextView tvCourseTryListen;

        public ViewHolder(View view) {
            super(view);

            // Each id must exist in item_course_detail_tab_item. Otherwise findViewById returns
            // null and the matching setOnClickListener in onBindViewHolder throws
            // NullPointerException.
            lnTabCourseDetail = view.findViewById(AppResources.Id.lnTabCourseDetail);
            tvCourseDetail = view.findViewById(AppResources.Id.tvCourseDetail);

            lnTabTryListen = view.findViewById(AppResources.Id.lnTabTryListen);
            tvCourseTryListen = view.findViewById(AppResources.Id.tvCourseTryListen);

            lnTabComment = view.findViewById(AppResources.Id.lnTabComment);
            tvCourseComment = view.findViewById(AppResources.Id.tvCourseComment);

        }
    }

    /**
     * Callback type the constructor accepts; it declares onTabClick with an int position.
     */
    public interface ICourseDetailTabBeanViewBinder {

        void onTabClick(int position);
    }
}
