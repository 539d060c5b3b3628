/*
 * Shows course comments in a list, one recycled row per CourseCommentBean, through an inner
 * ViewHolder that fills and wires each row. getView creates or reuses the row and its holder, and
 * bind copies the comment's text, author, time, avatar, praise state and optional reply into the
 * views. Clicks change state kept on the bean itself, the expand flag, praise status and praise
 * count, then call notifyDataSetChanged so visible rows are rebound from the data. A praise click
 * also sends a request through a DDLiveCourseService created per adapter instance. Each method
 * first lets PatchProxy take the call and returns early when it does.
 */
package com.quarizo.complive.view.unpaid.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.bizmodel.bean.course.CourseCommentBean;
import com.quarizo.complive.R;
import com.quarizo.complive.model.service.DDLiveCourseService;
import com.quarizo.libbase.adapter.BaseListAdapter;
import com.quarizo.libbase.event.CommentExpandEvent;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.NetRequestUtils;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.CommonErrorListener;
import com.quarizo.libbase.net.error.ErrorConsumer;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.ViewTouchSizeUtil;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveCourseCommentAdapter extends BaseListAdapter<CourseCommentBean> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once per adapter when the instance is created; ViewHolder reaches it because the
     * holder is an inner, non-static class.
     */
    private DDLiveCourseService liveCourseService = ServiceFactory.create(DDLiveCourseService.class, ApiConfig.BASE_URL);

    public LiveCourseCommentAdapter(List<CourseCommentBean> dataList,
                                    Context context, Object lnrTitle, Object lnrMore) {
        super(dataList, context, lnrTitle, lnrMore);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 1550, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder mViewHolder;
        // A fresh row gets a new holder stored as its tag; a recycled row reuses the holder from
        // its tag, so bind must reset every view it touches.
        if (convertView == null) {
            convertView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(
                    context)).inflate(R.layout.live_item_comment, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        bindComment((CourseCommentBean) getItem(position), mViewHolder);
        return convertView;
    }

    private void bindComment(CourseCommentBean comment, ViewHolder mViewHolder) {
        if (PatchProxy.proxy(new Object[]{comment, mViewHolder}, this, quickRedirect, false, 1551, new Class[]{CourseCommentBean.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mViewHolder.bind(comment);
    }

    /**
     * Inner, non-static, so its listeners can call the adapter's notifyDataSetChanged and use its
     * service.
     */
    public class ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private DDImageView imvUserHeader;
        private RelativeLayout lnNickName;
        private IGCTextView tvCount;
        private DDImageView imvPraise;
        private LinearLayout lnContent;
        private IGCTextView tvCommentContent;
        private IGCTextView tvCommentMore;
        private IGCTextView tvCommentNickName;
        private IGCTextView tvCreateTime;
        private LinearLayout ll_reply;
        private IGCTextView tv_comment_reply;
        private IGCTextView tv_comment_reply_time;
        /**
         * Holds the bean from the latest bind; because rows are recycled, it changes whenever this
         * holder is bound to another comment.
         */
        private CourseCommentBean commentBean;
        /**
         * Threshold in characters for collapsing long comments.
         */
        final int maxWorldCount = 140;

        /**
         * Posts a praise request for the comment currently held in commentBean, using its
         * commentPid; the response consumer is empty and failures go to ErrorConsumer.
         */
        void onCourseCommentPraise(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1553, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Consumer<Object> tConsumer = new Consumer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object backModel) throws Exception {
                }
            };
            NetRequestUtils.request(view.getContext(), liveCourseService.courseCommentPraise(commentBean.getCommentPid()), tConsumer, new ErrorConsumer<>(view.getContext(), new CommonErrorListener()));
        }

        public ViewHolder(View view) {
            imvUserHeader = (DDImageView) view.findViewById(R.id.imvUserHeader);
            lnNickName = (RelativeLayout) view.findViewById(R.id.lnNickName);
            tvCount = (IGCTextView) view.findViewById(R.id.tvCount);
            imvPraise = (DDImageView) view.findViewById(R.id.imvPraise);
            lnContent = (LinearLayout) view.findViewById(R.id.lnContent);
            ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            tvCommentContent = (IGCTextView) view.findViewById(R.id.tvCommentContent);
            tvCommentMore = (IGCTextView) view.findViewById(R.id.tvCommentMore);
            tvCommentNickName = (IGCTextView) view.findViewById(R.id.tvCommentNickName);
            tvCreateTime = (IGCTextView) view.findViewById(R.id.tvCreateTime);
            tv_comment_reply = (IGCTextView) view.findViewById(R.id.tv_comment_reply);
            tv_comment_reply_time = (IGCTextView) view.findViewById(R.id.tv_comment_reply_time);
        }

        public void bind(final CourseCommentBean commentBean) {
            if (PatchProxy.proxy(new Object[]{commentBean}, this, changeQuickRedirect, false, 1552, new Class[]{CourseCommentBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stored so onCourseCommentPraise, which takes only a view, can find the comment
            // later.
            this.commentBean = commentBean;
            // With the limit of 140, a 200-character comment collapsed shows its first 140
            // characters plus three dots and a toggle; a comment of exactly 140 characters shows
            // in full with the toggle hidden.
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
            // Inside these listeners, commentBean is the final parameter, which shadows the field,
            // so each listener acts on the bean bound at that time.
            tvCommentMore.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1554, new Class[]{View.class}, Void.TYPE).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The flag lives on the bean, so the expanded state survives scrolling and row
                    // recycling; notifyDataSetChanged then rebinds rows with the new text and
                    // label.
                    commentBean.setExpand(!commentBean.isExpand());
                    notifyDataSetChanged();
                    // The event carries this adapter's class so subscribers on the default bus can
                    // tell where the expand came from.
                    EventBus.getDefault().post(new CommentExpandEvent(LiveCourseCommentAdapter.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Status 0 shows the outline icon; any other value shows the filled one.
            if (commentBean.getPraiseStatus() == 0) {
                imvPraise.setImageResource(R.mipmap.icon_praise_storke);
            } else {
                imvPraise.setImageResource(R.mipmap.icon_praise_normal);
            }
            // Concatenating with an empty string turns a null value into the text null rather than
            // throwing.
            tvCommentNickName.setText(commentBean.getNickName() + "");
            tvCount.setText(commentBean.getPraiseCount() + "");
            imvPraise.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvCreateTime.setText(commentBean.getCommentCreateTime() + "");
            imvUserHeader.setAvatar(R.mipmap.icon_def_avatar_grey, commentBean.getUserHeadUrl());
            // Sensors tracking runs on every exit path of this handler, including the early
            // returns.
            imvPraise.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AutoPointHelper.getInstance().trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1555, new Class[]{View.class}, Void.TYPE).isSupported) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Without a login, the click ends here and nothing changes.
                    if (!RouterHelper.ensureLogin(v.getContext())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The bean changes before the request is sent, so the icon and count update at
                    // once. Un-praising is floored at zero: a count of 0 with status 1 stays 0
                    // instead of going to -1.
                    if (commentBean.getPraiseStatus() == 0) {
                        commentBean.setPraiseStatus(1);
                        commentBean.setPraiseCount(commentBean.getPraiseCount() + 1);
                    } else {
                        commentBean.setPraiseStatus(0);
                        commentBean.setPraiseCount(commentBean.getPraiseCount() - 1 >= 0 ? commentBean.getPraiseCount() - 1 : 0);

                    }
                    // Must run after the toggle, since the request reads the comment from the
                    // holder's field.
                    onCourseCommentPraise(v);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The reply block is shown only when reply text exists; hiding it otherwise keeps a
            // recycled row from showing an earlier comment's reply.
            if (TextUtils.isEmpty(commentBean.getCommentReply())) {
                ll_reply.setVisibility(View.GONE);
            } else {
                ll_reply.setVisibility(View.VISIBLE);
                tv_comment_reply.setText(commentBean.getCommentReply() + "");
                tv_comment_reply_time.setText(commentBean.getCommentReplyTime() + "");

            }
            ViewTouchSizeUtil.INSTANCE.adjust(imvPraise, 30);
            ViewTouchSizeUtil.INSTANCE.adjust(tvCommentMore, 20);
        }
    }
}
