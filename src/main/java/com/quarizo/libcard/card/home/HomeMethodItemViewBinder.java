/*
 * Turns each HomeMethodItem into a RecyclerView card inflated from item_home_method_item_v2, for
 * the multitype adapter. onCreateViewHolder builds a MethodViewHolder through createViewHolder.
 * onBindViewHolder goes through bindItem, which applies the item's margins and then calls
 * MethodViewHolder.bind. bind fills the teller and course views, picks the upcoming or
 * price-and-audition layout from getSoon and getIfBuy, and installs fresh click listeners each
 * time. The audition views all lead to handleStudyClick, which uses the listener handed to bind
 * and the binder's autoPlay flag. Every method except the constructor first offers the call to its
 * class's static $ddIncementalChange hook.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.glide.ImageTransformation;
import com.quarizo.libbase.net.ApiHost;
import com.quarizo.libbase.net.ServiceCreator;
import com.quarizo.libbase.router.Router;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libcard.R;
import com.quarizo.libcard.card.common.course.FurtherStudyMethodModel;
import com.quarizo.libcard.databinding.ItemHomeMethodItemV2Binding;
import com.quarizo.libcard.net.LibCardService;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.text.MessageFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页学法栏目
 */
public class HomeMethodItemViewBinder extends ItemViewBinder<HomeMethodItem, RecyclerView.ViewHolder> {
    /**
     * 学法栏目点击
     */
    public interface IHomeMethodItemViewBinder {
        /**
         * handleStudyClick calls this with the clicked view before the audio model is created.
         */
        void onStudyMethodItemClick(View v);
    }

    static DDIncementalChange $ddIncementalChange;
    /**
     * Handed to each holder on bind. It may be null, because handleStudyClick checks before
     * calling it.
     */
    private IHomeMethodItemViewBinder listener;
    /**
     * Fixed by the constructor, read by each holder's handleStudyClick, and passed into
     * FurtherStudyMethodModel.
     */
    private boolean autoPlay = false;

    /**
     * A non-static inner class, so each holder reads autoPlay from the binder that created it.
     */
    class MethodViewHolder extends RecyclerView.ViewHolder {
        static DDIncementalChange $ddIncementalChange;

        /**
         * item布局对象
         */
        ItemHomeMethodItemV2Binding binding;
        /**
         * Assigned only in bind's non-upcoming branch; binding an upcoming item leaves the
         * previous value in place.
         */
        IHomeMethodItemViewBinder itemListener;
        /**
         * Each holder builds its own service client when it is constructed and reuses it for every
         * FurtherStudyMethodModel it creates.
         */
        private LibCardService service = ServiceCreator.create(LibCardService.class, ApiHost.DEFAULT);

        MethodViewHolder(View itemView, ItemHomeMethodItemV2Binding binding) {
            super(itemView);
            this.binding = binding;
        }
        /**
         * The bound item rides on the view's tag under R.id.tag_extra_id, so one handler serves
         * playEntry, layoutAudition and tvAudition. A view without that tag is ignored. The steps
         * run in order: notify the listener, build a model and pre-play the course audio, then log
         * a "play" event.
         */
        void handleStudyClick(View v) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1069261238, new Object[]{v})) {
                $ddIncementalChange.accessDispatch(this, 1069261238, new Object[]{v});
                return;
            }
            if(v.getTag(R.id.tag_extra_id) != null){
                if(itemListener != null){
                    itemListener.onStudyMethodItemClick(v);
                }
                HomeMethodItem homeMethodItem = (HomeMethodItem) v.getTag(R.id.tag_extra_id);
                // A new model is created on every click, with the holder's service, the card's
                // context and the binder's autoPlay.
                FurtherStudyMethodModel furtherStudyMethodModel = new FurtherStudyMethodModel(homeMethodItem,service,binding.getRoot().getContext(), autoPlay);
                furtherStudyMethodModel.prePlayAudios();
                HashMap<String, String> logMap = new HashMap();
                logMap.put("log_name", homeMethodItem.getCourseTitle());
                logMap.put("pid", homeMethodItem.getCoursePid());
                logMap.put("status", "play");
                StatisticsLogger.logEvent(binding.getRoot().getContext(), logMap);
            }
        }

        public void bind(HomeMethodItem item, IHomeMethodItemViewBinder listener) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1640958488, new Object[]{item, listener})) {
                $ddIncementalChange.accessDispatch(this, 1640958488, new Object[]{item, listener});
                return;
            }
            // Appending "" turns a null teller image into the text "null" before it enters the
            // loader chain.
            com.bumptech.glide.i.b(this.binding.getRoot().getContext())
                    .a(item.getTellerImage() + "")
                    .a(new ImageTransformation(this.binding.getRoot().getContext()))
                    .b(R.color.dd_base_text_sub)
                    .e(R.color.dd_base_text_sub)
                    .a(this.binding.ivTellerImage);
            // MessageFormat with "{0}" turns a null argument into the text "null" instead of
            // failing.
            this.binding.courseListImage.setImageUrl(MessageFormat.format("{0}", item.getCourseListUrl()));
            this.binding.tvTellerName.setText(MessageFormat.format("{0}", item.getTellerName()));
            this.binding.tvTellerSubhead.setText(MessageFormat.format("{0}", item.getTellerSubhead()));
            this.binding.tvCourseTitle.setText(MessageFormat.format("{0}", item.getCourseTitle()));

            // A new listener is set on every bind and captures this item, so a reused holder opens
            // the item it currently shows.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onClick(View v) {
                    // All four anonymous listeners use the same key, but each anonymous class has
                    // its own static hook, so their dispatches stay separate.
                    if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                        $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{v});
                        return;
                    }
                    if (item.getSoon() == 1) { //即将上线类型，点击跳转 soonUrl
                        Router.openUrl(binding.getRoot().getContext(), item.getSoonUrl());
                    } else {//点击item跳转课程详情
                        Bundle bundle = new Bundle();
                        // The detail page gets coursePid under "params_uuid", not the item's own
                        // params_uuid field.
                        bundle.putString("params_uuid", item.getCoursePid());
                        bundle.putString("params_title", item.getCourseTitle());
                        Router.open(v.getContext(), "juvenile.dedao.course", "/course/detail", bundle);
                        // Uses the same log_name and pid keys as handleStudyClick, but with status
                        // "enter" instead of "play".
                        HashMap<String, String> logMap = new HashMap();
                        logMap.put("log_name", item.getCourseTitle());
                        logMap.put("pid", item.getCoursePid());
                        logMap.put("status", "enter");
                        StatisticsLogger.logEvent(binding.getRoot().getContext(), logMap);
                    }
                }
            });

            // Both branches set the visibility of all three layouts, because a reused holder may
            // still show the other state.
            if (item.getSoon() == 1) { //即将上线
                this.binding.layoutPurchaseInfo.setVisibility(View.GONE); //隐藏已购
                this.binding.layoutAudition.setVisibility(View.GONE); //隐藏试听按钮
                this.binding.layoutSoon.setVisibility(View.VISIBLE); //显示即将上线时间和title

                // These go to setText unformatted, so a null leaves the view blank instead of
                // showing "null".
                this.binding.tvSoonTime.setText(item.getSoonTime());
                this.binding.tvSoonTitle.setText(item.getSoonTitle());
            } else { //正常显示
                this.itemListener = listener;
                this.binding.layoutPurchaseInfo.setVisibility(View.VISIBLE); //显示已购
                this.binding.layoutAudition.setVisibility(View.VISIBLE); //显示试听按钮
                this.binding.layoutSoon.setVisibility(View.GONE); //隐藏即将上线时间和title

                // For a price of "99" this reads "99元". The ifBuy check below overwrites it in
                // either case.
                this.binding.tvPrice.setText(MessageFormat.format("{0}元", item.getCoursePrice()));
                this.binding.tvPurchasedCount.setText(MessageFormat.format("{0}人已购", item.getPurchasedCount()));

                // handleStudyClick reads the item back from this tag. It is reset on every bind so
                // a reused view carries the current item.
                this.binding.playEntry.setTag(R.id.tag_extra_id,item);
                this.binding.playEntry.setOnClickListener(new View.OnClickListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onClick(View v) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                            $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{v});
                            return;
                        }
                        handleStudyClick(v);
                    }
                });

                this.binding.layoutAudition.setTag(R.id.tag_extra_id,item);
                this.binding.layoutAudition.setOnClickListener(new View.OnClickListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onClick(View v) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                            $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{v});
                            return;
                        }
                        handleStudyClick(v);
                    }
                });

                this.binding.tvAudition.setTag(R.id.tag_extra_id,item);
                this.binding.tvAudition.setOnClickListener(new View.OnClickListener() {
                    static DDIncementalChange $ddIncementalChange;

                    @Override
                    public void onClick(View v) {
                        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                            $ddIncementalChange.accessDispatch(this, -1912803358, new Object[]{v});
                            return;
                        }
                        handleStudyClick(v);
                    }
                });
                // The text color is set in both branches, so a recycled view does not keep the
                // gray or app color from its previous item.
                if (item.getIfBuy() == 1) {
                    this.binding.tvPrice.setText("已购买");
                    this.binding.tvPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dd_base_text_sub));
                    this.binding.tvAudition.setText("播放");
                } else {
                    this.binding.tvPrice.setText(MessageFormat.format("{0}元", item.getCoursePrice()));
                    this.binding.tvPrice.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dd_base_app));
                    this.binding.tvAudition.setText("试听");
                }
            }
        }
    }

    public HomeMethodItemViewBinder(IHomeMethodItemViewBinder listener, boolean autoPlay) {
        this.listener = listener;
        this.autoPlay = autoPlay;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1581303851, new Object[]{inflater, parent})) {
            return (RecyclerView.ViewHolder) $ddIncementalChange.accessDispatch(this, 1581303851, new Object[]{inflater, parent});
        }

        // onBindViewHolder casts the holder to MethodViewHolder, which holds because holders come
        // from here.
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected MethodViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -187720925, new Object[]{inflater, root})) {
            return (MethodViewHolder) $ddIncementalChange.accessDispatch(this, -187720925, new Object[]{inflater, root});
        }

        // attachToRoot is false because RecyclerView adds item views itself; root is passed only
        // so the inflated view gets matching layout params.
        ItemHomeMethodItemV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.item_home_method_item_v2, root, false);
        return new MethodViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HomeMethodItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2112893675, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, -2112893675, new Object[]{holder, item});
            return;
        }

        bindItem((MethodViewHolder) holder, item);
    }

    protected void bindItem(@NonNull MethodViewHolder holder, @NonNull HomeMethodItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 985291414, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 985291414, new Object[]{holder, item});
            return;
        }
        // The cast requires the parent to supply margin layout params. The item's marginLeft and
        // marginRight are applied before bind fills the views.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = item.marginLeft;
        layoutParams.rightMargin = item.marginRight;
        // The binder-wide listener is passed on every bind, but bind stores it only for items that
        // are not upcoming.
        holder.bind(item,listener);
    }
}
