/*
 * Draws one ClassRoomHomeListBean as a list row for a multitype adapter. onCreateViewHolder
 * inflates the row layout into a holder with a data-binding object, and onBindViewHolder fills its
 * image and text views and attaches two click handlers. The ifBuy value picks one of two looks for
 * the action button and the price text. The action button hands the bean to the OnBtnClickListener
 * given to the constructor, while a tap on the row puts the course pid, title and purchase flag
 * into a Bundle for a detail route.
 */
package com.quarizo.componentservice.course;

import android.databinding.f;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.componentservice.a_2;
import com.quarizo.componentservice.databinding.c;
import com.quarizo.libbase.BaseViewHolder;
import com.quarizo.libbase.CoreApplication;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class ClassRoomHomeListBeanViewBinder extends ItemViewBinder<ClassRoomHomeListBean, ClassRoomHomeListBeanViewBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;
    /**
     * May be null; the button handler checks it first, so with no listener the button does nothing
     * beyond its first call in onClick.
     */
    OnBtnClickListener listener;
    
    public ClassRoomHomeListBeanViewBinder(final OnBtnClickListener listener) {
        this.listener = listener;
    }
    
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        if (ClassRoomHomeListBeanViewBinder.$ddIncementalChange != null && ClassRoomHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, -840736280, new Object[] { inflater, parent })) {
            return (ViewHolder)ClassRoomHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, -840736280, inflater, parent);
        }
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's own params apply.
        final View root = inflater.inflate(a_2.d.dd_course_item_home_list, parent, false);
        return new ViewHolder(root);
    }
    
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final ClassRoomHomeListBean bean) {
        if (ClassRoomHomeListBeanViewBinder.$ddIncementalChange != null && ClassRoomHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, 929307574, new Object[] { holder, bean })) {
            ClassRoomHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, 929307574, holder, bean);
            return;
        }
        holder.binding.a.setImgUrlWithHolder(a_2.e.holder_teacher, bean.getCourseCoverUrl());
        holder.binding.d.setText(bean.getCourseTitle());
        holder.binding.g.setText(MessageFormat.format("{0} \u00b7 {1}", bean.getTellerName(), bean.getTellerSubhead()));
        // Plain concatenation prints the Integer without grouping, so 1200 stays 1200, unlike the
        // MessageFormat count on the next line.
        holder.binding.c.setText("\u5171" + bean.getCourseNumber() + "\u8282\u8bfe");
        holder.binding.b.setText(MessageFormat.format("{0}\u4eba\u5df2\u5b66\u4e60", bean.getCourseStudyCount()));
        // Only 0 takes this branch. Both branches set the same text, color and background on the
        // same views, which matters because a recycled holder still shows the last bean's values.
        if (bean.getIfBuy() == 0) {
            holder.binding.h.setText("\u6211\u8981\u8bd5\u542c");
            holder.binding.h.setTextColor(CoreApplication.getCoreApp().getResources().getColor(a_2.a_3.dd_base_app));
            holder.binding.h.setBackgroundResource(a_2.b.btn_bg_big_stroke);
            holder.binding.f.setText(MessageFormat.format("{0}\u5143", bean.getCoursePrice()));
            holder.binding.f.setTextColor(CoreApplication.getCoreApp().getResources().getColor(a_2.a_3.dd_base_app));
        }
        else {
            holder.binding.h.setTextColor(CoreApplication.getCoreApp().getResources().getColor(a_2.a_3.white));
            holder.binding.h.setText("\u5f00\u59cb\u5b66\u4e60");
            holder.binding.h.setBackgroundResource(a_2.b.btn_bg_big_normal);
            holder.binding.f.setText("\u5df2\u8d2d\u4e70");
            holder.binding.f.setTextColor(CoreApplication.getCoreApp().getResources().getColor(a_2.a_3.dd_base_text_sub));
        }
        // Each bind creates a new listener that captures this bean, replacing the one left by the
        // holder's previous bean.
        holder.binding.h.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(final View v) {
                // This call runs before the hook check, so it happens even when the click is
                // dispatched elsewhere.
                com.luojilab.netsupport.autopoint.a_2.a().a(v);
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[] { v })) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                if (ClassRoomHomeListBeanViewBinder.this.listener != null) {
                    ClassRoomHomeListBeanViewBinder.this.listener.tryListenClick(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(final View v) {
                com.luojilab.netsupport.autopoint.a_2.a().a(v);
                if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[] { v })) {
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString("params_uuid", bean.getCoursePid());
                bundle.putString("params_title", bean.getCourseTitle());
                // The flag travels as a String, so 1 becomes "1" and the receiving screen must
                // read it with getString.
                bundle.putString("PARAMS_IS_PAID", "" + bean.getIfBuy());
                com.quarizo.libbase.f.a_2.a(v.getContext(), "juvenile.dedao.course", "/course/detail", bundle);
            }
        });
    }
    
    public static class ViewHolder extends BaseViewHolder
    {
        static DDIncementalChange $ddIncementalChange;
        /**
         * Set once in the constructor and then read by every onBindViewHolder call for this
         * holder.
         */
        c binding;
        
        ViewHolder(final View itemView) {
            super(itemView);
            this.binding = (c)f.a(itemView);
        }
    }
    
    /**
     * Receives the bean whose action button was tapped; a tap on the rest of the row never reaches
     * this interface.
     */
    public interface OnBtnClickListener
    {
        void tryListenClick(final ClassRoomHomeListBean p0);
    }
}
