/*
 * Binds the top row of the comment list: it wires two click targets and shows or hides an amount
 * label. The amount and its visibility are held in the binder rather than the item, so an
 * updateAmount call affects every row bound after it. Taps on the llCommentTop area reach the host
 * through OnClickListener.
 */
package com.quarizo.juvenile.business.player.v3.multi;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.utils.ToastUtils;
import com.quarizo.libwidget.textview.IGCTextView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.Nullable;

public class PlayerCommentTopItemViewBinder extends ItemViewBinder<PlayerCommentTopItem, PlayerCommentTopItemViewBinder.ViewHolder> {

    private boolean isShow;
    private String amount;

    public void updateAmount(boolean isShow, @Nullable SpannableStringBuilder amount) {
        this.isShow = isShow;

        // A null or empty amount keeps the previous text, so hiding the label with isShow false
        // needs no amount.
        if (!TextUtils.isEmpty(amount)) {
            this.amount = amount.toString();
        }
    }

    public interface OnClickListener {
        void onItemClick();
    }

    private OnClickListener listener;

    public PlayerCommentTopItemViewBinder(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected PlayerCommentTopItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_comment_top_item, parent, false);
        return new PlayerCommentTopItemViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull PlayerCommentTopItemViewBinder.ViewHolder holder, @NonNull PlayerCommentTopItem position) {
        // Listeners are set again on each bind because a holder may be reused.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                ToastUtils.show("click comment");
            }
        });

        holder.llCommentTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoPointHelper.getInstance().trackClick(view);
                // The listener is optional; when it is null, the tap is only tracked.
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });

        // INVISIBLE keeps the label's space. If the label is shown before any non-empty amount has
        // been given, amount is still null.
        if (isShow) {
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText(amount);
        } else {
            holder.tvAmount.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        IGCTextView tvAmount;
        View llComment, llCommentTop;

        ViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            llComment = itemView.findViewById(R.id.ll_comment);
            llCommentTop = itemView.findViewById(R.id.ll_comment_top);
        }
    }


}
