/*
 * Supplies the empty-state row for a multitype RecyclerView list of player comments.
 * onCreateViewHolder inflates the row and stretches it to almost the full screen height.
 * onBindViewHolder then shows or hides a tip view based on a state field that updateState sets.
 * That state belongs to the binder, so it applies to every row it binds, and a changed state shows
 * up only when rows are bound again.
 */
package com.quarizo.juvenile.business.player.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.player.bean.PlayerCommentEmptyItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

@Deprecated
public class PlayerCommentEmptyItemViewBinder extends ItemViewBinder<PlayerCommentEmptyItem, PlayerCommentEmptyItemViewBinder.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_OPEN = 1;
    public static final int STATE_UN_OPEN = 2;
    /**
     * Read only at bind time, so the tip starts visible until updateState is called.
     */
    private int currentState = STATE_OPEN;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // When PatchProxy reports isSupported, the patched result replaces the normal inflation
        // below; every other method in this file uses the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8057, new Class[]{LayoutInflater.class, ViewGroup.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View view = inflater.inflate(R.layout.item_player_comment_empty_item, parent, false);
        // The height must be set before the holder wraps the view, so the first layout already
        // uses it.
        adjustView(view);
        return new ViewHolder(view);
    }

    private void adjustView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8058, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
      // Inflating with a parent but attachToRoot false still gives the view layout params, so
      // getLayoutParams is not null here. For example, a 1920px screen at density 3 gives 1920 -
      // 450 = 1470px.
      view.getLayoutParams().height =  ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlayerCommentEmptyItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 8059, new Class[]{ViewHolder.class, PlayerCommentEmptyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any value other than the two constants changes nothing, so a recycled holder keeps
        // whatever visibility an earlier bind left. INVISIBLE hides the tip but keeps its space.
        switch (currentState) {
            case STATE_OPEN:
                holder.tvCommentLittleTip.setVisibility(View.VISIBLE);
                break;
            case STATE_UN_OPEN:
                holder.tvCommentLittleTip.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The value is not checked, and rows already on screen do not refresh.
     */
    public void updateState(int currentState) {
        this.currentState = currentState;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;
        View tvCommentLittleTip;

        ViewHolder(View itemView) {
            super(itemView);
            tvCommentLittleTip = itemView.findViewById(R.id.tv_comment_little_tip);
            // The root id comes from the com.quarizo.guide R class, not the juvenile one.
            root = itemView.findViewById(com.quarizo.guide.R.id.root);
        }
    }
}
