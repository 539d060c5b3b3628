/*
 * Renders PlayerComment items as rows for the MultiType adapter library, using a data-binding
 * layout. onCreateViewHolder inflates item_comment_player and keeps the generated binding in the
 * holder. onBindViewHolder fills in the avatar, nickname, text and time, picks the praise icon and
 * how the count shows, and shows or hides the reply block. It then wires the praise area to the
 * listener passed to the constructor. Both callbacks first offer the call to the static
 * $ddIncementalChange hook and skip their own body when it accepts.
 */
package com.quarizo.libcard.card.comment;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.listener.OnSingleClickListener;
import com.quarizo.libcard.CardResourceIds;
import com.quarizo.libcard.databinding.PlayerCommentBinding;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerCommentViewBinder extends ItemViewBinder<PlayerComment, PlayerCommentViewBinder.PlayerCommentViewHolder> {

    static DDIncementalChange $ddIncementalChange;

    /**
     * May be null, in which case taps on the praise area do nothing.
     */
    private OnPraiseClickListener praiseListener;

    public PlayerCommentViewBinder(OnPraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    @NonNull
    @Override
    protected PlayerCommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1894795630, new Object[]{inflater, parent})) {
            return (PlayerCommentViewHolder) $ddIncementalChange.accessDispatch(this, 1894795630, inflater, parent);
        }
        // DataBindingUtil creates the generated PlayerCommentBinding, whose getRoot() becomes the
        // holder's item view. attachToRoot stays false because the RecyclerView attaches rows
        // itself.
        PlayerCommentBinding playerCommentBinding = DataBindingUtil.inflate(inflater, CardResourceIds.layout.item_comment_player,
                parent, false);
        return new PlayerCommentViewHolder(playerCommentBinding.getRoot(), playerCommentBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull PlayerCommentViewHolder holder, @NonNull PlayerComment playerComment) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1897118922, new Object[]{holder, playerComment})) {
            $ddIncementalChange.accessDispatch(this, -1897118922, holder, playerComment);
            return;
        }

        holder.binding.ivAvatar.loadImage(CardResourceIds.color.dd_base_bg_tag_grey, playerComment.getUserHeadUrl());
        holder.binding.tvNickName.setText(playerComment.getNickName());
        holder.binding.tvContent.setText(playerComment.getCommentContent());
        holder.binding.tvCreateTime.setText(playerComment.getCommentCreateTime());

        // Holders are recycled, so each branch here sets visibility both ways; dropping a branch
        // would let a row keep the state of the comment it showed before. For example, a count of
        // 3 shows "3" and a count of 0 hides the text.
        if (playerComment.getPraiseCount() != 0) {
            holder.binding.tvPraiseCount.setText(String.valueOf(playerComment.getPraiseCount()));
            holder.binding.tvPraiseCount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvPraiseCount.setVisibility(View.GONE);
        }

        // A status of 0 selects the stroked icon; any other status, such as 1, selects the normal
        // icon.
        if (playerComment.getPraiseStatus() == 0) {
            holder.binding.ivPraise.setImageResource(CardResourceIds.mipmap.icon_praise_storke);
        } else {
            holder.binding.ivPraise.setImageResource(CardResourceIds.mipmap.icon_praise_normal);
        }

        // A null or empty reply hides both the reply layout and its divider. Otherwise the reply
        // text and time are written before the block is shown.
        if (TextUtils.isEmpty(playerComment.getCommentReply())) {
            holder.binding.layoutReply.setVisibility(View.GONE);
            holder.binding.replyDivider.setVisibility(View.GONE);
        } else {
            holder.binding.layoutReply.setVisibility(View.VISIBLE);
            holder.binding.tvReply.setText(playerComment.getCommentReply());
            holder.binding.tvReplyTime.setText(playerComment.getCommentReplyTime());
            holder.binding.replyDivider.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so that it captures the current playerComment. A
        // recycled row therefore reports the comment it now shows, not an earlier one.
        // OnSingleClickListener routes taps to onSingleClick.
        holder.binding.layoutPraise.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (praiseListener != null) {
                    praiseListener.onPraiseClick(playerComment);
                }
            }
        });

    }


    /**
     * 评论的点赞登事件
     */
    public interface OnPraiseClickListener {
        /**
         * Receives the same instance that was bound, so an implementation can change its praise
         * fields through the setters and have them read on the next bind.
         */
        void onPraiseClick(PlayerComment playerComment);
    }

    /**
     * The type View holder.
     */
    static class PlayerCommentViewHolder extends RecyclerView.ViewHolder {

        static DDIncementalChange $ddIncementalChange;

        /**
         * Holds the row's generated views, so onBindViewHolder reaches them as fields without
         * lookups.
         */
        PlayerCommentBinding binding;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        PlayerCommentViewHolder(View itemView, PlayerCommentBinding binding) {
            super(itemView);

            this.binding = binding;


        }
    }


}
