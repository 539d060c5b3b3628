/*
 * Renders a UserCenterPurchaseBean as one row that holds a horizontal nested RecyclerView.
 * onCreateViewHolder inflates a data-binding layout and keeps the binding in the ViewHolder, and
 * onBindViewHolder fills that binding's RecyclerView with the bean's items through a multi-type
 * adapter. The binder is also the click listener given to PurchaseItemViewBinder. A tap on a
 * purchase entry therefore comes back to onItemClick, which puts the entry's book pid into a
 * Bundle and routes by the entry's source.
 */
package com.quarizo.juvenile.business.me.mine.bean.binder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.me.mine.bean.UserCenterPurchaseBean;
import com.quarizo.juvenile.business.me.purchase.bean.PurchaseMoreItem;
import com.quarizo.juvenile.business.me.purchase.bean.PurchaseMoreItemViewBinder;
import com.quarizo.juvenile.databinding.ItemUserCenterPurchaseBeanBinding;
import com.quarizo.libbase.adapter.BaseMultiTypeAdapter;
import com.quarizo.libbase.router.Router;
import com.quarizo.libcard.card.home.PurchaseItem;
import com.quarizo.libcard.card.home.PurchaseItemViewBinder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Class desc: 我的模块，最近购买的ItemBinder
 */

public class UserCenterPurchaseBeanViewBinder extends ItemViewBinder<UserCenterPurchaseBean, UserCenterPurchaseBeanViewBinder.ViewHolder>
        implements PurchaseItemViewBinder.OnItemClickListener {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the item view itself, and
        // attaching it here too would add it twice.
        ItemUserCenterPurchaseBeanBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_center_purchase_bean, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserCenterPurchaseBean item) {
        final Context context = holder.itemView.getContext();
        // A new adapter and layout manager are built on every bind, so a recycled holder never
        // keeps the items of the bean it showed before; the cost is rebuilding the nested list
        // each time the row is bound.
        BaseMultiTypeAdapter adapter = new BaseMultiTypeAdapter();
        // Passing this routes clicks on PurchaseItem entries to onItemClick below, while the
        // PurchaseMoreItem binder is given no listener here.
        adapter.register(PurchaseItem.class, new PurchaseItemViewBinder(this));
        adapter.register(PurchaseMoreItem.class, new PurchaseMoreItemViewBinder());
        adapter.setItems(item.getItems());
        holder.binding.recyclerView.setAdapter(adapter);
        // HORIZONTAL with reverseLayout false lays the entries out left to right in list order.
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onItemClick(Context context, PurchaseItem item) {
        // The key params_uuid carries the book pid, and both routes below receive this same
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", item.getBookPid());
        String source = item.getSource();
        // A null source is treated as an empty string. Source "0" opens
        // the listen series page, "1" the course detail page, and any other value does nothing.
        switch (source == null ? "" : source) {
            case "0":
                Router.navigate(context, "juvenile.dedao.app", "/go/listen_series_book", bundle);
                break;
            case "1":
                Router.navigate(context, "juvenile.dedao.course", "/course/detail", bundle);
                break;
            default:
                break;
        }
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the nested recyclerView without
     * looking the view up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemUserCenterPurchaseBeanBinding binding;

        ViewHolder(View itemView, ItemUserCenterPurchaseBeanBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
