/*
 * Renders one listening-series card in a RecyclerView list. b inflates the card layout through
 * data binding into a ListHomeListBeanViewHolder, and a casts the holder and item and passes them
 * to bindItem. bindItem fills the cover, audio count, study count and price from the
 * ListHomeListBean, fills a four-column sub-book grid when the item has audios, and wires the
 * cover, series and buy clicks. Clicks go to the listener and expand helper held in fields, and
 * each is null-checked before use. Every method and click handler first offers the call to the
 * static change hook.
 */
package com.quarizo.comstudy.ui.studystory.beans;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.comstudy.R;
import com.quarizo.comstudy.databinding.ListenBookItemListenCardBinding;
import com.quarizo.comstudy.ui.studystory.adapter.ListHomeSubBooksAdapter;
import com.quarizo.comstudy.util.resize.ExpandableViewHoldersUtil;
import com.example.ddbase.router.NavigationRouter;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import me.drakeet.multitype.c;

public class ListHomeListBeanViewBinder extends c {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Receives cover clicks and buy taps from this binder. It is also handed to each
     * ListHomeListBeanViewBinder sub-books adapter built in bindItem.
     */
    private IListHomeListBeanViewBinder listener;
    /**
     * When set, bindItem gives it each holder with its adapter position, and a cover click toggles
     * that holder. While it is null, no expansion happens.
     */
    private ExpandableViewHoldersUtil.ExpandHelper<ListHomeListBeanViewHolder> expandHelper;
    private Context context;

    /**
     * Callbacks for the host. onItemClick and onBuy are fired from this binder's click handlers,
     * and each receives the card's ListHomeListBean.
     */
    public interface IListHomeListBeanViewBinder {
        void onItemClick(ListHomeListBean bean, ListHomeListBeanViewHolder holder);

        void onFetchSubBooks(ListHomeListBean bean, ListHomeListBeanViewHolder holder);

        void onFetchSubBooksAudios(ListHomeListBean audioBooks, ListHomeAudioBean bean);

        void onBuy(ListHomeListBean bean);
    }


    // Binds an item to its view holder.
    @Override
    protected void a(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the item registered for this binder is a ListHomeListBean and the
        // holder was made by b. Any other type throws ClassCastException.
        if (ListHomeListBeanViewBinder.$ddIncementalChange != null && ListHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, -2112893675, new Object[]{holder, item})) {
            ListHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, -2112893675, holder, item);
        } else {
            bindItem((ListHomeListBeanViewHolder) holder, (ListHomeListBean) item);
        }
    }

    // Creates the view holder for an item.
    @Override
    @NonNull
    protected RecyclerView.ViewHolder b(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (ListHomeListBeanViewBinder.$ddIncementalChange != null && ListHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, 1581303851, new Object[]{inflater, parent})) {
            return (RecyclerView.ViewHolder) ListHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, 1581303851, inflater, parent);
        }
        // Delegates to createItemViewHolder, which returns the concrete holder type that bindItem
        // expects.
        return createItemViewHolder(inflater, parent);
    }

    @NonNull
    protected ListHomeListBeanViewHolder createItemViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (ListHomeListBeanViewBinder.$ddIncementalChange != null && ListHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, 1984899860, new Object[]{inflater, parent})) {
            return (ListHomeListBeanViewHolder) ListHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, 1984899860, inflater, parent);
        }
        // attachToParent is false because RecyclerView adds the item view itself. Attaching it
        // here as well would give the view a parent twice.
        ListenBookItemListenCardBinding layoutInfo =
                DataBindingUtil.inflate(inflater, R.layout.dd_study_listen_book_item_listen_card, parent, false);
        return new ListHomeListBeanViewHolder(layoutInfo.getRoot(), layoutInfo);
    }

    protected void bindItem(@NonNull ListHomeListBeanViewHolder holder, @NonNull ListHomeListBean item) {
        if (ListHomeListBeanViewBinder.$ddIncementalChange != null && ListHomeListBeanViewBinder.$ddIncementalChange.isNeedPatch(this, -1266614651, new Object[]{holder, item})) {
            ListHomeListBeanViewBinder.$ddIncementalChange.accessDispatch(this, -1266614651, holder, item);
            return;
        }
        // The expand helper sees the holder before any content is set, keyed by its current
        // adapter position.
        if (this.expandHelper != null) {
            this.expandHelper.bind(holder, holder.getAdapterPosition());
        }
        Context context = holder.itemView.getContext();
        holder.setPosition(holder.getAdapterPosition());
        holder.setBean(item);
        holder.binding.coverImage
                .setImageResource(R.drawable.dd_study_learning_book_placeholder, item.getCoverUrl());
        // The size label is a resource string with a literal $1 placeholder that is replaced by
        // the count. For example, "$1 x" with a count of 12 becomes "12 x". getCount must not
        // return null, or toString throws.
        String audioSize =
                context.getString(R.string.dd_study_listen_book_listen_book_size).replace("$1", item.getCount().toString());
        holder.binding.audioSizeText.setText(audioSize);
        // Each listener captures holder and item from this bind call. Because bindItem runs again
        // whenever the holder is reused, new listeners replace the old ones and clicks act on the
        // current item.
        holder.binding.coverImage.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;


            @Override
            public void onClick(View view) {
                if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    // The toggle happens first and still runs when no listener is set.
                    if (ListHomeListBeanViewBinder.this.expandHelper != null) {
                        ListHomeListBeanViewBinder.this.expandHelper.toggle(holder);
                    }
                    if (ListHomeListBeanViewBinder.this.listener != null) {
                        ListHomeListBeanViewBinder.this.listener.onItemClick(item, holder);
                        return;
                    }
                    return;
                }
                $ddIncementalChange.accessDispatch(this, -1912803358, view);
            }
        });
        holder.binding.seriesButton.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;


            @Override
            public void onClick(View view) {
                if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    Bundle bundle = new Bundle();
                    // Only the item's uuid is passed on, under the key params_uuid, to the
                    // listen_series route. The host and path are fixed strings.
                    bundle.putString("params_uuid", item.getUuid());
                    NavigationRouter.navigate(view.getContext(), "juvenile.dedao.app", "/go/listen_series", bundle);
                    return;
                }
                $ddIncementalChange.accessDispatch(this, -1912803358, view);
            }
        });

        // A new adapter is built on every bind from the item's audio list, this.context, the item
        // and the listener. With no audios the grid is made INVISIBLE rather than GONE, so it
        // keeps its space in the card.
        if (item.getAudioList() != null && item.getAudioList().size() > 0) {
            ListHomeSubBooksAdapter adapter = new ListHomeSubBooksAdapter(item.getAudioList(), this.context, item, listener);
            holder.binding.subBooksGrid.setNumColumns(4);
            holder.binding.subBooksGrid.setAdapter(adapter);
            holder.binding.subBooksGrid.setVisibility(View.VISIBLE);
        } else {
            holder.binding.subBooksGrid.setVisibility(View.INVISIBLE);
        }

        // A price at or below zero, such as 0.0, hides the buy button with GONE. Any positive
        // price, such as 9.9, shows it.
        double price = item.getPrice();
        if (price <= 0.0) {
            holder.binding.seriesButton.setVisibility(View.VISIBLE);
            holder.binding.buyButton.setVisibility(View.GONE);
        } else {
            holder.binding.seriesButton.setVisibility(View.VISIBLE);
            holder.binding.buyButton.setVisibility(View.VISIBLE);
        }
        // The label is set even while the button is hidden. With a price of 9.9 it reads 购买9.9元,
        // using the double's default string form.
        holder.binding.buyButton.setText("购买" + item.getPrice() + "元");
        holder.binding.studyCountText.setText("" + item.getStudyCount());
        holder.binding.buyButton.setOnClickListener(new View.OnClickListener() {
            static DDIncementalChange $ddIncementalChange;


            @Override
            public void onClick(View view) {
                if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
                    // Buy taps do nothing when no listener is set.
                    if (ListHomeListBeanViewBinder.this.listener != null) {
                        ListHomeListBeanViewBinder.this.listener.onBuy(item);
                        return;
                    }
                    return;
                }
                $ddIncementalChange.accessDispatch(this, -1912803358, view);
            }
        });
    }
}
