/*
 * Shows one course in the home list and starts playback or a preview when a play control is
 * tapped. The outer binder inflates the row and hands each bind to CourseViewHolder.bind. The
 * holder is an inner class, so it also reads the outer autoPlay flag. bind either shows a
 * coming-soon block and stops, or fills in the details, price and play label and wires three play
 * controls to handleClick. handleClick notifies the listener, prepares the audio through a
 * FurtherCourseModel and reports a statistics event.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.net.NetConfig;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libcard.R;
import com.quarizo.libcard.card.common.course.FurtherCourseModel;
import com.quarizo.libcard.databinding.HomeCourseProItemBinding;
import com.quarizo.libcard.net.LibCardService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

/**
 * home精品课程
 */

public class HomeCourseItemViewBinder extends ItemViewBinder<HomeCourseItem, HomeCourseItemViewBinder.CourseViewHolder> {

    private boolean autoPlay = false;

    class CourseViewHolder extends RecyclerView.ViewHolder{
        /**
         * Obtained when the holder is created and reused for every course model this holder
         * builds.
         */
        private LibCardService service = ServiceFactory.create(LibCardService.class, NetConfig.BASE_URL);
        private IHomeCourseItemViewBinder listener;

        HomeCourseProItemBinding binding;
        CourseViewHolder(View itemView, HomeCourseProItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        private FurtherCourseModel courseModel;

        void bind(final HomeCourseItem item, IHomeCourseItemViewBinder listener){
            binding.tvCourseTitle.setText(MessageFormat.format("{0}", item.getCourseTitle()));
            // 课程详情

            binding.tvCourseSubhead.setText(MessageFormat.format("{0}", item.getCourseSubhead()));
            // 描述

            binding.tvCourseNumber.setText(MessageFormat.format("共{0}讲", item.getCourseNumber()));
            // 讲数

            binding.ivCover.setImageUrl(item.getCourseListUrl());
            // 封面

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 统计上报接口
                    Map<String, String> mapEvent = new HashMap<>();

                    // A tap on the row outside the play controls only logs the same play event as
                    // handleClick, without preparing any audio.
                    mapEvent.put("log_name", item.getCourseTitle());
                    mapEvent.put("pid", item.getCoursePid());
                    mapEvent.put("status", "play");
                    StatisticsLogger.reportEvent(binding.getRoot().getContext(), mapEvent);
                }
            });

            // A soon value of 1 shows only the coming-soon block and returns early, so the
            // listener field and the play controls are not set up for this item.
            if (item.getSoon() == 1){
                // 即将开课
                binding.layoutCourseInfo.setVisibility(View.GONE);
                binding.layoutRecentAudio.setVisibility(View.GONE);
                binding.layoutSoon.setVisibility(View.VISIBLE);

                // 收听人数、即将到货、开课时间

                binding.tvSoonTime.setText(item.getSoonTime());
                binding.tvSoonTitle.setText(item.getSoonTitle());
                return;
            }

            // Visibility is set explicitly in both branches because a recycled holder may still
            // show the layout chosen for a previous item.
            binding.layoutCourseInfo.setVisibility(View.VISIBLE);
            binding.layoutRecentAudio.setVisibility(View.VISIBLE);
            binding.layoutSoon.setVisibility(View.GONE);
            this.listener = listener;

            binding.tvRecentAudio.setText(MessageFormat.format("{0}", item.getRecentAudio()));

            // 音频名称

            binding.tvAudioMoment.setText(MessageFormat.format("{0}", item.getAudioMoment()));
            // 音频上次播放位置
            if (item.getIfBuy() == 1){
                // 状态：（1，已经购买 0，未购买）
                binding.tvPrice.setText("已购买");
                binding.tvPrice.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.dd_base_text_sub));
                binding.tvPlay.setText("播放");
            }else{
                // For an unbought course the price gets the 元 suffix, e.g. 99 gives 99元; a numeric
                // 1299 would gain locale grouping, giving 1,299元.
                binding.tvPrice.setText(MessageFormat.format("{0}元", item.getCoursePrice()));
                // 价格
                binding.tvPrice.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.dd_base_app));
                binding.tvPlay.setText("试听");
            }

            // The item is stored on each play control so handleClick can read it back from the
            // tapped view; the tag and the listener are set in the same bind, so they refer to the
            // same item.
            binding.tvPlay.setTag(R.id.tag_extra_id, item);
            binding.tvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转播放课程

                    handleClick(v, item);
                }
            });

            binding.ivPlay.setTag(R.id.tag_extra_id, item);
            binding.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转播放课程

                    handleClick(v, item);
                }
            });

            binding.layoutRecentAudio.setTag(R.id.tag_extra_id, item);
            binding.layoutRecentAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转播放课程，带音频位置

                    handleClick(v, item);
                }
            });
        }

        void handleClick(View v, HomeCourseItem item){
            if (listener != null){
                listener.onOverClassRoomClick(v);
            }

            // A view with no tag skips the course model but still gets the listener call and the
            // statistics report.
            if (v.getTag(R.id.tag_extra_id) != null){
                HomeCourseItem courseItem = (HomeCourseItem) v.getTag(R.id.tag_extra_id);
                courseModel = new FurtherCourseModel(courseItem, service, binding.getRoot().getContext(), autoPlay);
                // Each tap builds a fresh model from the tagged item, this holder's service, the
                // row's context and the binder-wide autoPlay flag, then asks it to prepare the
                // audio; courseModel keeps only the latest one.
                courseModel.prePlayAudios();
            }

            // 统计上报接口
            Map<String, String> mapEvent = new HashMap<>();

            // The event carries the course title as log_name, its pid and the fixed status play,
            // the same fields the row click sends.
            mapEvent.put("log_name", item.getCourseTitle());
            mapEvent.put("pid", item.getCoursePid());
            mapEvent.put("status", "play");
            StatisticsLogger.reportEvent(binding.getRoot().getContext(), mapEvent);
        }
    }

    public interface IHomeCourseItemViewBinder{
        void onOverClassRoomClick(View view);
    }

    private IHomeCourseItemViewBinder listener;
    /**
     * Both values apply to every row this binder creates; listener may be null, which handleClick
     * checks.
     */
    public HomeCourseItemViewBinder(IHomeCourseItemViewBinder listener, boolean autoPlay) {
        this.listener = listener;
        this.autoPlay = autoPlay;
    }

    @NonNull
    @Override
    protected CourseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        HomeCourseProItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_course_pro_item, parent, false);
        return new CourseViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseViewHolder holder, @NonNull HomeCourseItem item) {
        holder.bind(item, listener);
    }

}
