/*
 * Renders a list of live-course comments into recycled rows and lets the user expand long comments
 * and toggle a praise on each one. getView inflates or reuses a row, and its ViewHolder binds one
 * CourseCommentBean to the row's views. Clicks change fields on that bean directly and then call
 * notifyDataSetChanged, so every visible row is redrawn from the updated beans. A praise toggle
 * updates the bean locally first and then sends a request through the service created in the
 * constructor.
 */
package com.quarizo.complive.ui.unpaid.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.bizmodel.bean.course.CourseCommentBean;
import com.quarizo.complive.R;
import com.quarizo.complive.service.DDLiveCourseService;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.event.CommentExpandEvent;
import com.quarizo.libbase.net.ApiHost;
import com.quarizo.libbase.net.NetRequestUtil;
import com.quarizo.libbase.net.ServiceCreator;
import com.quarizo.libbase.net.error.DefaultErrorHandler;
import com.quarizo.libbase.net.error.NetErrorConsumer;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.ViewTouchSizeUtil;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播评论适配器
 */

public class LiveCourseCommentAdapter extends BaseListAdapter<CourseCommentBean> {

    /**
     * Created once per adapter and used by every row's praise request.
     */
    private DDLiveCourseService liveCourseService;

    public LiveCourseCommentAdapter(List<CourseCommentBean> adapterListData, Context context, Object type, Object data) {
        super(adapterListData, context, type, data);
        liveCourseService = ServiceCreator.create(DDLiveCourseService.class, ApiHost.DEFAULT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as the view tag, so the view lookups run
        // only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            // The inflater is wrapped before inflating, so the click tracking below works on views
            // from this layout.
            inflater = AutoPointInflater.wrap(inflater);
            convertView = inflater.inflate(R.layout.live_item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, whether the row is new or recycled, so each field is reset
        // for the current item.
        bindViewHolder((CourseCommentBean) getItem(position), holder);
        return convertView;
    }

    private void bindViewHolder(CourseCommentBean bean, ViewHolder holder) {
        holder.bind(bean);
    }

    protected class ViewHolder {

        private DDImageView imvUserHeader;
        private RelativeLayout lnNickName;//暂时不知用处
        private IGCTextView tvCount;
        private DDImageView imvPraise;

        private LinearLayout lnContent;

        private LinearLayout ll_reply;
        private IGCTextView tv_comment_reply;
        private IGCTextView tv_comment_reply_time;

        private IGCTextView tvCommentContent;
        private IGCTextView tvCommentMore;
        private IGCTextView tvCommentNickName;
        private IGCTextView tvCreateTime;


        /**
         * Comments longer than this many characters are shortened unless the bean is marked as
         * expanded.
         */
        final int maxWorldCount = 140;

        public ViewHolder(View itemView) {
            imvUserHeader = (DDImageView) itemView.findViewById(R.id.imvUserHeader);
            lnNickName = (RelativeLayout) itemView.findViewById(R.id.lnNickName);
            tvCount = (IGCTextView) itemView.findViewById(R.id.tvCount);
            imvPraise = (DDImageView) itemView.findViewById(R.id.imvPraise);
            lnContent = (LinearLayout) itemView.findViewById(R.id.lnContent);

            ll_reply = (LinearLayout) itemView.findViewById(R.id.ll_reply);
            tvCommentContent = (IGCTextView) itemView.findViewById(R.id.tvCommentContent);
            tvCommentMore = (IGCTextView) itemView.findViewById(R.id.tvCommentMore);
            tvCommentNickName = (IGCTextView) itemView.findViewById(R.id.tvCommentNickName);
            tvCreateTime = (IGCTextView) itemView.findViewById(R.id.tvCreateTime);
            tv_comment_reply = (IGCTextView) itemView.findViewById(R.id.tv_comment_reply);
            tv_comment_reply_time = (IGCTextView) itemView.findViewById(R.id.tv_comment_reply_time);
        }

        /**
         * This field is replaced on every bind. The click listeners read it when clicked, so they
         * act on the comment the row currently shows, not on one captured earlier.
         */
        private CourseCommentBean commentBean;


        public void bind(CourseCommentBean commentBean) {
            this.commentBean = commentBean;

            // The expanded state lives on the bean, not on the view, so it survives row recycling.
            // For example, a 200-character comment that is not expanded shows its first 140
            // characters plus "..." and the label 全文. Once expanded, it shows all 200 characters
            // and the label 收起.
            if (!TextUtils.isEmpty(this.commentBean.getCommentContent()) && this.commentBean.getCommentContent().length() > maxWorldCount) {
                if (this.commentBean.isExpand()) {
                    tvCommentMore.setText("收起");
                    tvCommentContent.setText(this.commentBean.getCommentContent());
                } else {
                    tvCommentContent.setText(this.commentBean.getCommentContent().substring(0, maxWorldCount) + "...");
                    tvCommentMore.setText("全文");
                }
                tvCommentMore.setVisibility(View.VISIBLE);
            } else {
                tvCommentMore.setVisibility(View.GONE);
                tvCommentContent.setText(this.commentBean.getCommentContent());
            }
            tvCommentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // Only the flag is flipped here. The redraw that follows rebinds the row and
                    // picks the matching text and label.
                    ViewHolder.this.commentBean.setExpand(!ViewHolder.this.commentBean.isExpand());
                    notifyDataSetChanged();
                    // Posts an event that carries this adapter's class, so subscribers can tell
                    // which list changed height.
                    EventBus.getDefault().post(new CommentExpandEvent(LiveCourseCommentAdapter.class));
                }
            });

            // A status of 0 means not praised and shows the stroke icon. Any other value shows the
            // normal icon.
            if (commentBean.getPraiseStatus() == 0) {
                imvPraise.setImageResource(R.drawable.icon_praise_storke);
            } else {
                imvPraise.setImageResource(R.drawable.icon_praise_normal);
            }
            // Joining with an empty string turns each value into text, so a null nickname is shown
            // as "null".
            tvCommentNickName.setText("" + commentBean.getNickName());
            tvCount.setText("" + commentBean.getPraiseCount());
            imvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                }
            });

            tvCreateTime.setText("" + commentBean.getCommentCreateTime());

            imvUserHeader.setAvatar(R.mipmap.icon_def_avatar_grey, commentBean.getUserHeadUrl());

            imvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    // If the user is not logged in, nothing changes and no request is sent.
                    if (!RouterHelper.ensureLogin(v.getContext())) {
                        return;
                    }
                    // The count changes at once, before the server answers. When removing a
                    // praise, the count never drops below zero: a count of 0 with status 1 becomes
                    // status 0 and count 0, not -1.
                    if (ViewHolder.this.commentBean.getPraiseStatus() == 0) {
                        ViewHolder.this.commentBean.setPraiseStatus(1);
                        ViewHolder.this.commentBean.setPraiseCount(ViewHolder.this.commentBean.getPraiseCount() + 1);
                    } else {
                        ViewHolder.this.commentBean.setPraiseStatus(0);
                        ViewHolder.this.commentBean.setPraiseCount((ViewHolder.this.commentBean.getPraiseCount() - 1) >= 0 ? ViewHolder.this.commentBean.getPraiseCount() - 1 : 0);
                    }
                    // The request is sent before the redraw. The redraw shows the new state no
                    // matter how the request ends.
                    onCourseCommentPraise(v);
                    notifyDataSetChanged();
                }

            });

            //是否显示作者回复，此处判断有回复内容才显示
            if (TextUtils.isEmpty(commentBean.getCommentReply())) {
                ll_reply.setVisibility(View.GONE);
            } else {
                ll_reply.setVisibility(View.VISIBLE);
                tv_comment_reply.setText("" + commentBean.getCommentReply());
                tv_comment_reply_time.setText("" + commentBean.getCommentReplyTime());
            }

            ViewTouchSizeUtil.INSTANCE.adjust(imvPraise, 30);
            ViewTouchSizeUtil.INSTANCE.adjust(tvCommentMore, 20);
        }

        void onCourseCommentPraise(View view) {
            // Sends the comment's pid to the praise endpoint. Failures go to a NetErrorConsumer
            // with the default error handler. The same call is made whether the tap adds or
            // removes a praise.
            NetRequestUtil.request(view.getContext(),
                    liveCourseService.courseCommentPraise(commentBean.getCommentPid())
                    ,
                    new Consumer<Object>() {
                        @Override
                        public void accept(Object response) throws Exception {

                        }
                    }, new NetErrorConsumer<>(view.getContext(), new DefaultErrorHandler()));
        }
    }
}
