/*
 * Binds course lead cards in a MultiType RecyclerView list from HomeCourseItem data.
 * onCreateViewHolder inflates the data-bound layout, and onBindViewHolder passes each item plus
 * the constructor's listener to ViewHolder.bind. bind fills in the cover, title and teacher, and
 * links a whole-card click to the item's play action. It then shows either the upcoming-course
 * block or the course-info block, depending on getSoon. In the course-info block, a click on the
 * over-classroom area plays audio through FurtherCourseModel for a bought course outside the home
 * block; otherwise the IHomeCourseItemViewBinder listener handles it.
 */
package com.quarizo.libcard.card.course;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.quarizo.libbase.net.NetConfig;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libcard.R;
import com.quarizo.libcard.databinding.CourseLeadItemBinding;
import com.quarizo.libcard.card.common.course.FurtherCourseModel;
import com.quarizo.libcard.card.home.HomeCourseItem;
import com.quarizo.libcard.net.LibCardService;

import java.text.MessageFormat;

import me.drakeet.multitype.ItemViewBinder;

public class CourseLeadEntityViewBinder extends ItemViewBinder<HomeCourseItem, CourseLeadEntityViewBinder.ViewHolder> {


    /**
     * Receives the over-classroom clicks that this binder does not handle itself.
     */
    private IHomeCourseItemViewBinder mListener;
    /**
     * When true, over-classroom clicks always go to the listener, even for bought courses.
     */
    boolean isHomeBlock = false;
    public interface IHomeCourseItemViewBinder {

        void onOverClassRoomClick(View view);
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        CourseLeadItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_course_lead_item, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    public CourseLeadEntityViewBinder(IHomeCourseItemViewBinder mListener, boolean isHomeBlock) {
        this.mListener = mListener;
        this.isHomeBlock = isHomeBlock;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeCourseItem homeCourseItem) {
        holder.bind(homeCourseItem, mListener);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CourseLeadItemBinding binding;
        /**
         * Each holder creates its own service instance when constructed and reuses it across
         * binds.
         */
        LibCardService service = ServiceFactory.create(LibCardService.class, NetConfig.baseUrl);
        /**
         * Holds the model from the most recent qualifying click; each such click replaces it.
         */
        FurtherCourseModel overClassRoomModel;
        HomeCourseItem item;
        IHomeCourseItemViewBinder mHandler;
        ViewHolder(View itemView, CourseLeadItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        void bind(final HomeCourseItem item, IHomeCourseItemViewBinder handler) {
            binding.ivReadCover.setImageUrl(item.getReadUrl());
            binding.ivReadBackground.setImageUrl(item.getReadBackUrl());
            binding.tvCourseTitle.setText(item.getCourseTitle());
            binding.tvTeacherDesc.setText(item.getReadTeacherDesc());
            binding.ivTeacherAvatar.setImageUrl(item.getReadTeacherUrl());
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty read link stops the click with a toast; a null play action makes
                    // the click do nothing.
                    if(TextUtils.isEmpty(item.getReadUrlLink())) {
                        ToastUtils.showShort("抱歉，今日无时长课程");
                        return;
                    }
                    if(item.getPlayAction()!=null) {
                        item.getPlayAction().direct2Action();
                    }
                }
            });
            // getSoon is unboxed here: 1 selects the upcoming layout, and any other value shows
            // course info. The soon branch sets no over-classroom listener and leaves item and
            // mHandler as an earlier bind set them.
            if(item.getSoon().intValue() ==1) {
                binding.layoutSoon.setVisibility(View.VISIBLE);
                binding.layoutCourseInfo.setVisibility(View.GONE);
                binding.tvSoonTime.setText(item.getSoonTime());
                binding.tvSoonTitle.setText(item.getSoonTitle());
            } else {
                this.item=item;
                this.mHandler=handler;
                binding.layoutSoon.setVisibility(View.GONE);
                binding.layoutCourseInfo.setVisibility(View.VISIBLE);
                // Example: a course number of 12 shows "/共12讲". For numeric arguments,
                // MessageFormat groups digits by locale, so 12000 purchasers shows as "12,000人已购"
                // in an English locale.
                binding.tvCourseNumber.setText(MessageFormat.format("/共{0}讲",item.getCourseNumber()));
                binding.tvPurchasedCount.setText(MessageFormat.format("{0}人已购",item.getPurchasedCount()));
                // ifBuy 1 shows 已购 in the sub-text color; any other value shows the price with 元
                // in the app color.
                if(item.getIfBuy() ==1) {
                    binding.tvCoursePrice.setText("已购");
                    binding.tvCoursePrice.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.dd_base_text_sub));
                } else{
                    binding.tvCoursePrice.setText(MessageFormat.format("{0}元",item.getCoursePrice()));
                    binding.tvCoursePrice.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.dd_base_app));
                }
                // Stores the item on the view, so it can be recovered from the view that
                // onOverClassRoomClick receives.
                binding.layoutOverClassRoom.setTag(R.id.tag_extra_id, item);
                binding.layoutOverClassRoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ifBuy is read from the captured item at click time; the else branch
                        // calls the mHandler field, which holds the handler from the most recent
                        // non-soon bind.
                        if (item.getIfBuy() == 1 && !isHomeBlock) {
                            // isHomeBlock is already false on this path; the final false is passed
                            // as written.
                            overClassRoomModel = new FurtherCourseModel(item, service, v.getContext(), false);
                            overClassRoomModel.prePlayAudios();
                        } else {
                            mHandler.onOverClassRoomClick(v);
                        }
                    }
                });
            }
        }
    }
}
