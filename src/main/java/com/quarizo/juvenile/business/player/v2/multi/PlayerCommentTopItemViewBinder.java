/*
 * Binds a header row that has two click targets and an amount label. The label's text and
 * visibility come from fields that updateAmount sets on the binder, so they are shared by every
 * row this binder binds. They take effect only when a row is bound again. A tap on the header area
 * is passed to the listener given to the constructor, while the other target only shows a toast.
 */
package com.quarizo.juvenile.business.player.v2.multi;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.utils.ToastUtils;
import com.quarizo.libbase.widget.common.DDTextView;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.Nullable;

public class PlayerCommentTopItemViewBinder extends ItemViewBinder<PlayerCommentTopItem, PlayerCommentTopItemViewBinder.ViewHolder> {

    /**
     * Stays null until updateAmount receives non-empty text.
     */
    private String amount;

    /**
     * False by default, so the label is hidden until updateAmount(true, ...) is called.
     */
    private boolean isShow ;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_player_comment_top_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlayerCommentTopItem item) {
        // Listeners are set again on every bind, so recycled holders never keep stale handlers.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("click comment");
            }
        });
        holder.llCommentTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor accepts any listener, including null, so taps are ignored when
                // none was given.
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
        if(isShow){
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText(amount);
        }else{
            // INVISIBLE rather than GONE keeps the label's space, so the row keeps its layout.
            holder.tvAmount.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empty or null text keeps the earlier amount. For example, calling (true, "12") and then
     * (true, null) still shows "12". toString keeps only the plain characters and drops any spans.
     */
    public void updateAmount(boolean isShow,@Nullable SpannableStringBuilder connentCountStr){
        this.isShow = isShow;
        if(!TextUtils.isEmpty(connentCountStr)){
            this.amount = connentCountStr.toString();
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        DDTextView tvAmount;
        View llComment;
        View llCommentTop;

        ViewHolder(View itemView) {
            super(itemView);
            tvAmount = (DDTextView) itemView.findViewById(R.id.tv_amount);
            llComment = itemView.findViewById(R.id.ll_comment);
            llCommentTop = itemView.findViewById(R.id.ll_comment_top);
        }
    }

    /**
     * Assigned only in the constructor.
     */
    private OnClickListener listener;

    public PlayerCommentTopItemViewBinder(OnClickListener listener) {

        this.listener = listener;
    }

    /**
     * Callback for a tap on the header area.
     */
    public interface OnClickListener {
        void onItemClick();
    }
}
