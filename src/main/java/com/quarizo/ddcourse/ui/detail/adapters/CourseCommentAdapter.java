/*
 * Shows a list of course comments, reusing each row's view through a holder stored in the view's
 * tag. Comments longer than 140 characters are cut short, with a toggle that flips the bean's
 * expand flag and redraws the list, so expand state lives in the data rather than in the view.
 * After a login check, tapping the praise icon flips the bean's praise status and count on the
 * spot. It then sends a praise request for the comment id through a service that the adapter
 * creates once; the reply is ignored and errors go to a NetErrorHandler.
 */
package com.quarizo.ddcourse.ui.detail.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.bizmodel.bean.course.CourseCommentBean;
import com.quarizo.ddcourse.AppResources;
import com.quarizo.ddcourse.service.DDCourseService;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.event.CommentExpandEvent;
import com.quarizo.libbase.net.NetConfig;
import com.quarizo.libbase.net.NetFactory;
import com.quarizo.libbase.net.NetRequest;
import com.quarizo.libbase.net.error.ApiError;
import com.quarizo.libbase.net.error.NetErrorHandler;
import com.quarizo.libbase.router.Router2;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointTracker;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseCommentAdapter extends BaseListAdapter<CourseCommentBean> {


    /**
     * Shared by every holder because ViewHolder is an inner class; only the praise request uses
     * it.
     */
    private DDCourseService courseService;

    public CourseCommentAdapter(List<CourseCommentBean> mData, Context mContext, Object targetClass, Object eventBusTamp) {
        super(mData, mContext, targetClass, eventBusTamp);
        // Built once per adapter with the base URL from NetConfig, not once per tap.
        courseService= NetFactory.create(DDCourseService.class, NetConfig.baseUrl);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflation runs only when there is no recycled view; the holder is then cached in the
            // tag so later calls skip the findViewById lookups.
            convertView = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(AppResources.Layout.item_comment, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call rebinds every field, because a recycled view may still show an earlier item's
        // text and icons.
        bindComment((CourseCommentBean) getItem(position), holder);
        return convertView;
    }

    private void bindComment(final CourseCommentBean item, final ViewHolder holder) {

        //内容处理
        holder.bind(item);

    }


    /**
     * Kept non-static so its click handlers can call notifyDataSetChanged and reach courseService.
     */
    protected class ViewHolder {

        private DDImageView imvUserHeader, imvPraise;
        private RelativeLayout lnNickName;
        private IGCTextView tvCommentNickName, tvCount;
        private LinearLayout lnContent;
        private IGCTextView tvCommentContent;
        private IGCTextView tvCommentMore;
        private RelativeLayout lnAudioTitle;
        private IGCTextView tvAudioTitle;

        private IGCTextView tvCreateTime;
        /**
         * The click handlers read this field rather than the bind argument, so after a rebind they
         * act on the newly bound comment.
         */
        private CourseCommentBean commentBean;

        /**
         * Compared with String.length, so it counts UTF-16 units, not words.
         */
        final int maxWorldCount = 140;

        public ViewHolder(View view) {
            imvUserHeader = (DDImageView) view.findViewById(AppResources.Id.imvUserHeader);
            lnNickName = (RelativeLayout) view.findViewById(AppResources.Id.lnNickName);
            tvCount = (IGCTextView) view.findViewById(AppResources.Id.tvCount);
            imvPraise = (DDImageView) view.findViewById(AppResources.Id.imvPraise);
            lnContent = (LinearLayout) view.findViewById(AppResources.Id.lnContent);
            tvCommentContent = (IGCTextView) view.findViewById(AppResources.Id.tvCommentContent);
            tvCommentMore = (IGCTextView) view.findViewById(AppResources.Id.tvCommentMore);
            lnAudioTitle = (RelativeLayout) view.findViewById(AppResources.Id.lnAudioTitle);
            tvAudioTitle = (IGCTextView) view.findViewById(AppResources.Id.tvAudioTitle);
            tvCommentNickName = (IGCTextView) view.findViewById(AppResources.Id.tvCommentNickName);
            tvCreateTime = (IGCTextView) view.findViewById(AppResources.Id.tvCreateTime);
        }

        public void bind(CourseCommentBean item) {
            commentBean = item;
            // Null or empty content goes to the else branch. Content of exactly 140 characters
            // shows in full with no toggle. A 200-character comment, when collapsed, shows its
            // first 140 characters followed by "...".
            if (!TextUtils.isEmpty(commentBean.getCommentContent()) && commentBean.getCommentContent().length() > maxWorldCount) {
                // Expanded rows show the full text, and the toggle switches to its collapse label.
                if (commentBean.isExpand()) {
                    tvCommentMore.setText("收起");
                    tvCommentContent.setText(commentBean.getCommentContent());
                } else {
                    tvCommentContent.setText(commentBean.getCommentContent().substring(0, maxWorldCount) + "...");
                    tvCommentMore.setText("全文");
                }
                tvCommentMore.setVisibility(View.VISIBLE);
            } else {
                tvCommentMore.setVisibility(View.GONE);
                tvCommentContent.setText(commentBean.getCommentContent());
            }

            // A new listener replaces the old one on each bind.
            tvCommentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().track(v);
                    // Flipping the flag on the bean and then redrawing makes getView rebind this
                    // row with the new text length.
                    commentBean.setExpand(!commentBean.isExpand());
                    notifyDataSetChanged();
                    EventBus.a().d(new CommentExpandEvent(CourseCommentAdapter.class));
                }
            });

            // A praise status of 0 gets the outlined icon; any other value counts as praised.
            if (item.getPraiseStatus() == 0) {
                imvPraise.setImageResource(AppResources.Drawable.icon_praise_storke);
            } else {
                imvPraise.setImageResource(AppResources.Drawable.icon_praise_normal);
            }

            tvCommentNickName.setText("" + item.getNickName());
            tvCount.setText("" + item.getPraiseCount());
            imvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().track(v);
                }
            });
            tvAudioTitle.setText("" + item.getAudioTitle());
            tvCreateTime.setText("" + item.getCommentCreateTime());
            imvUserHeader.setAvatar(AppResources.Drawable.icon_def_avatar_grey, item.getUserHeadUrl());

            // If the user is not logged in, the tap returns before anything changes.
            imvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointTracker.getInstance().track(v);
                    if(! Router2.checkLogin(v.getContext())){
                        return ;
                    }


                    // The bean is updated first, so the icon and count change on the redraw
                    // without waiting for the server.
                    if(commentBean.getPraiseStatus()==0){
                        //点赞
                        commentBean.setPraiseStatus(1);
                        commentBean.setPraiseCount(commentBean.getPraiseCount()+1);
                    }else{
                        //取消点赞
                        commentBean.setPraiseStatus(0);
                        // The count never drops below zero: 5 becomes 4, and 0 stays 0 instead of
                        // becoming -1.
                        commentBean.setPraiseCount(commentBean.getPraiseCount()-1>=0?commentBean.getPraiseCount()-1:0);
                    }
                    onCourseCommentPraise(v);
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * The same request, carrying only the comment id, is sent whether the tap praised or
         * unpraised.
         */
        void onCourseCommentPraise(final View view){
            Consumer<Object> onNextAction = new Consumer<Object>() {
                @Override
                public void accept(Object entityBean) throws Exception {

                }
            };

            // Request errors go to this handler, created with the tapped view's context; the
            // success consumer does nothing.
            Consumer<Throwable> onEror = new NetErrorHandler<>(view.getContext(), new ApiError());

            NetRequest.request(view.getContext(), courseService.courseCommentPraise(commentBean.getCommentPid()), onNextAction, onEror);
        }

    }
}
