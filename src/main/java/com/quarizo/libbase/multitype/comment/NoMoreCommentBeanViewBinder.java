/*
 * Binds the comment list's no-more-comments footer. onCreateViewHolder inflates the footer layout,
 * and the ViewHolder looks up its text view once. onBindViewHolder replaces that text only when
 * the bean carries non-empty tips. Both methods first call PatchProxy, and when it reports the
 * call as supported they return its result instead of running their own body.
 */
package com.quarizo.libbase.multitype.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.R;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 描述：评论列表，没有更多评论时的提示
 */
public class NoMoreCommentBeanViewBinder extends ItemViewBinder<NoMoreCommentBean, NoMoreCommentBeanViewBinder.ViewHolder> {

    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        IGCTextView idNomoreComment;
        ViewHolder(View view) {
            super(view);

            idNomoreComment = (IGCTextView)view.findViewById(R.id.idNomoreComment);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 9864, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }

        View root = inflater.inflate(R.layout.item_comment_list_no_more_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoMoreCommentBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 9865, new Class[]{ViewHolder.class, NoMoreCommentBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null or empty tips skip setText, so the text view keeps whatever text it already shows.
        if (!TextUtils.isEmpty(item.tips)) {
            holder.idNomoreComment.setText(""+item.tips);
        }
    }
}
