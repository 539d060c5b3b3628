/*
 * Binds the data-free empty item to a row whose height is set from the screen height. One tip view
 * is shown or hidden by a state kept in the binder rather than in the item, so every row this
 * binder draws follows the same state. updateState only changes that field, so rows already bound
 * keep their old tip visibility until they are bound again.
 */
package com.quarizo.juvenile.business.player.v2.multi;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerCommentEmptyItemViewBinder extends ItemViewBinder<PlayerCommentEmptyItem, PlayerCommentEmptyItemViewBinder.ViewHolder> {

    public static final int STATE_OPEN = 1;
    public static final int STATE_UN_OPEN = 2;

    /**
     * Starts as STATE_OPEN, so the tip is visible until updateState is called.
     */
    private int currentState = STATE_OPEN;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_player_comment_empty_item, parent, false);
        // Sizing happens once per holder at creation, not on each bind. Inflating with the parent
        // supplies the layout params that adjustView then changes.
        adjustView(root);
        return new ViewHolder(root);
    }

    // Makes the empty item fill the screen height minus a fixed 150dp.
    private void adjustView(View view) {
        int screenHeight = ScreenUtils.getScreenHeight();
        int paddingInternal = SizeUtils.dp2px(150);
        // For example, a 1920 px screen at density 3 gives 150dp = 450 px, so the row height is
        // 1470 px.
        view.getLayoutParams().height = screenHeight - paddingInternal;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlayerCommentEmptyItem item) {
        // Any value other than the two constants leaves the tip as the recycled holder last had
        // it. INVISIBLE keeps the tip's space, so the layout does not shift.
        switch (currentState) {
            case STATE_OPEN:
                holder.tvCommentLittleTip.setVisibility(View.VISIBLE);
                break;
            case STATE_UN_OPEN:
                holder.tvCommentLittleTip.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void updateState(int state) {
        // The value is not checked and affects only later binds.
        this.currentState = state;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View tvCommentLittleTip;
        FrameLayout root;

        ViewHolder(View itemView) {
            super(itemView);
            tvCommentLittleTip = itemView.findViewById(R.id.tv_comment_little_tip);
            root = (FrameLayout) itemView.findViewById(R.id.root);
        }
    }
}
