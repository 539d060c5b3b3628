/*
 * Renders a row whose whole area is a link to the purchase page. onCreateViewHolder inflates
 * item_purchase_more_item with the passed inflater. onBindViewHolder sets a click handler on the
 * row root that records the click and navigates through RouterUtils. The bound item is never read.
 * Each method and the handler first defer to the static patch hook when it is set and asks for the
 * call.
 */
package com.quarizo.juvenile.business.me.purchase.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.router.RouterUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointTracker;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 已购课程列表更多课程
 */

public class PurchaseMoreItemViewBinder extends ItemViewBinder<PurchaseMoreItem, PurchaseMoreItemViewBinder.ViewHolder> {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Holds no view references, since the only target is itemView itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        static DDIncementalChange $ddIncementalChange;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1676663064, new Object[]{inflater, root})) {
            return (ViewHolder) $ddIncementalChange.accessDispatch(this, -1676663064, inflater, root);
        }
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_purchase_more_item, root, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PurchaseMoreItem item) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 680466486, new Object[]{holder, item})) {
            $ddIncementalChange.accessDispatch(this, 680466486, holder, item);
            return;
        }
        // The listener is replaced on each bind; it does not depend on the item, so recycled
        // holders behave the same.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch check, so the click is recorded even when the
                // hook takes over.
                AutoPointTracker.getInstance().trackClick(v);
                if ($ddIncementalChange != null
                        && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {//热修复
                    $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    return;
                }
                // Takes the context from the clicked view because this binder stores none, routing
                // to path "/go/purchase" on host "juvenile.dedao.app".
                RouterUtils.navigate(v.getContext(),
                        "juvenile.dedao.app", "/go/purchase");//课程购买页面
            }
        });
    }
}
