/*
 * Renders a placeholder row in a multi-type RecyclerView list. The row is sized to nearly the full
 * screen height, and a tip is shown or hidden according to a state set through updateState.
 */
package com.quarizo.juvenile.business.player.v3.multi;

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
     * Starts as STATE_OPEN, so the tip is visible until updateState changes it.
     */
    private int currentState = 1;

    @NonNull
    @Override
    protected PlayerCommentEmptyItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_comment_empty_item, parent, false);
        adjustView(view);
        return new PlayerCommentEmptyItemViewBinder.ViewHolder(view);
    }

    private void adjustView(View root) {
        // Height is set once, when the holder is created. Example: a 1920 px screen at density 3
        // gives 1920 - 450 = 1470 px. This relies on the root having layout params, which
        // inflating with the parent and attachToRoot false provides.
        root.getLayoutParams().height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150);
    }

    @Override
    protected void onBindViewHolder(@NonNull PlayerCommentEmptyItemViewBinder.ViewHolder holder, @NonNull PlayerCommentEmptyItem commentTop) {
        // INVISIBLE rather than GONE keeps the tip's space, so the row layout does not shift
        // between states. Any other state value leaves the visibility as it was.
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

    static class ViewHolder extends RecyclerView.ViewHolder {

        View tvCommentLittleTip;
        FrameLayout root;

        ViewHolder(View itemView) {
            super(itemView);
            tvCommentLittleTip = itemView.findViewById(R.id.tv_comment_little_tip);
            root = itemView.findViewById(R.id.root);
        }

    }

    /**
     * Only stores the value, so rows already on screen change only when they are bound again.
     */
    public void updateState(int state) {
        currentState = state;
    }

}
