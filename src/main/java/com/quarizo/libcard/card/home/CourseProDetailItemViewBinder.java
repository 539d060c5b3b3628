/*
 * Renders a HomeCourseItem as a course card for a multitype RecyclerView adapter, and the holder's
 * bind fills in the data-bound layout. The item's soon flag splits both the display and the tap
 * behavior. An upcoming course shows the soon panel, and a tap opens its soonUrl. An on-sale
 * course shows its slogan, purchase count, lesson count and price, and a tap opens the course
 * detail route and logs an "enter" event.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.router.Router;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libcard.CardResourceIds;
import com.quarizo.libcard.databinding.ItemHomeCourseItemV2Binding;

import java.text.MessageFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class CourseProDetailItemViewBinder extends ItemViewBinder<HomeCourseItem, CourseProDetailItemViewBinder.CourseItemViewHolder>
{

    private IHomeCourseItemViewBinder listener;

    public CourseProDetailItemViewBinder(IHomeCourseItemViewBinder listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CourseItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
    {
        ItemHomeCourseItemV2Binding binding = DataBindingUtil.inflate(inflater, CardResourceIds.layout.item_home_course_item_v2, parent, false);
        return new CourseItemViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseProDetailItemViewBinder.CourseItemViewHolder holder, @NonNull HomeCourseItem item)
    {
        holder.bind(item,listener);
    }

    class CourseItemViewHolder extends RecyclerView.ViewHolder
    {

        ItemHomeCourseItemV2Binding binding;


        IHomeCourseItemViewBinder handler;

        CourseItemViewHolder(View itemView, ItemHomeCourseItemV2Binding binding)
        {
            super(itemView);
            this.binding = binding;
        }

        void bind(HomeCourseItem item,IHomeCourseItemViewBinder handler)
        {
            // MessageFormat with "{0}" turns a null title or subhead into the text "null" rather
            // than throwing.
            this.binding.tvCourseTitle.setText(MessageFormat.format("{0}",item.getCourseTitle()));
            this.binding.tvCourseSubhead.setText(MessageFormat.format("{0}",item.getCourseSubhead()));
            this.binding.ivCourseCover.setImageUrl(item.getCourseListUrl());

							// A new listener is set on each bind and captures this call's item, so
							// a recycled card routes taps by the course it currently shows.
							this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// A soon value of 1 means the course is upcoming: only its
										// URL is opened, with no detail navigation and no event.
										if(item.getSoon()==1){
										    Router.openUrl(binding.getRoot().getContext(),item.getSoonUrl());
                    }else{
											Bundle bundle = new Bundle();
											bundle.putString("params_uuid", item.getCoursePid());
											bundle.putString("params_title", item.getCourseTitle());
											Router.navigate(v.getContext(), "juvenile.dedao.course", "/course/detail",
													bundle);

											// The event carries the course title as log_name, the
											// pid, and status "enter", and it is logged after
											// navigation starts.
											HashMap<String,String> map = new HashMap<>();
											map.put("log_name",item.getCourseTitle());
											map.put("pid",item.getCoursePid());
											map.put("status","enter");
											StatisticsLogger.trackEvent(binding.getRoot().getContext(),map);
                    }
									}
							});
            // Each branch sets the visibility of every panel it uses, so a recycled card that
            // switches state shows only one panel. In the soon state the slogan is INVISIBLE
            // rather than GONE, so it still takes up its space.
            if(item.getSoon()==1){
                binding.tvCourseSlogon.setVisibility(View.INVISIBLE);
                binding.layoutSoon.setVisibility(View.VISIBLE);
                binding.layoutOnSale.setVisibility(View.GONE);
                // Example: a course number of 12 gives "共12讲", while the on-sale branch shows
                // "/共12讲" next to the price.
                binding.tvSoonCourseNumber.setText(MessageFormat.format("共{0}讲",item.getCourseNumber()));
                binding.tvSoonTime.setText(item.getSoonTime());
		            binding.tvSoonTitle.setText(item.getSoonTitle());
            }else{
                binding.layoutSoon.setVisibility(View.GONE);
                binding.tvCourseSlogon.setVisibility(View.VISIBLE);
                binding.layoutOnSale.setVisibility(View.VISIBLE);
                // The handler is stored only in the on-sale branch, so a card bound in the soon
                // state keeps whatever handler it had before.
                this.handler = handler;
                binding.tvCourseSlogon.setText(MessageFormat.format("{0}",item.getCourseSlogon()));
                binding.tvPurchasedCount.setText(MessageFormat.format("{0}人已购买",item.getPurchasedCount()));
                binding.tvCourseNumber.setText(MessageFormat.format("/共{0}讲",item.getCourseNumber()));
                // An ifBuy of 1 shows 已购买 in the sub-text color; any other value shows "<price>元"
                // in the app color. Both set the color, so recycling never carries the old color
                // over.
                if (item.getIfBuy()==1)
                {
                    binding.tvCoursePrice.setText("已购买");
                    binding.tvCoursePrice.setTextColor(binding.getRoot().getContext().getResources().getColor(CardResourceIds.color.dd_base_text_sub));
                } else {
                    binding.tvCoursePrice.setText(MessageFormat.format("{0}元",item.getCoursePrice()));
                    binding.tvCoursePrice.setTextColor(binding.getRoot().getContext().getResources().getColor(CardResourceIds.color.dd_base_app));
                }
        	  }

        }

    }


    public interface IHomeCourseItemViewBinder
    {
        void onOverClassRoomClick(View v);
    }

}
