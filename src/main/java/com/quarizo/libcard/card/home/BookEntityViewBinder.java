/*
 * Renders a BookEntity as a list row for a multitype RecyclerView adapter. onCreateViewHolder
 * inflates the data-bound item layout, and onBindViewHolder passes each entity and the listener to
 * the holder's bind. bind fills in the title, price and cover, then attaches two tap handlers: the
 * action button opens a book detail screen chosen by purchase state, and the whole row opens the
 * by-id detail screen. Both handlers log a statistics event keyed by the book pid, and the
 * purchase flag also picks the price label's text and color.
 */
package com.quarizo.libcard.card.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarizo.libbase.net.NetConstant;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.router.Router;
import com.quarizo.libbase.statistics.StatisticsLogger;
import com.quarizo.libcard.CardResourceIds;
import com.quarizo.libcard.card.common.books.FurtherReadingModel;
import com.quarizo.libcard.databinding.ItemHomeBookItemBinding;
import com.quarizo.libcard.models.BookEntity;
import com.quarizo.libcard.net.LibCardService;

import java.text.MessageFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class BookEntityViewBinder extends ItemViewBinder<BookEntity, BookEntityViewBinder.ViewHolder>
{

    private IBookEntityViewBinder listener;

    /**
     * When true, a tap on the action button logs an "enter" event before it navigates. The
     * constructor sets this once for every row this binder renders.
     */
    boolean isHomeBlock = false;

    public BookEntityViewBinder(IBookEntityViewBinder listener, boolean home) {
        this.listener = listener;
        isHomeBlock = home;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
    {
        ItemHomeBookItemBinding binding = DataBindingUtil.inflate(inflater, CardResourceIds.layout.item_home_book_item, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BookEntity item)
    {
        holder.bind(item,listener);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {

        ItemHomeBookItemBinding binding;

        IBookEntityViewBinder handler;

        LibCardService service = ServiceFactory.create(LibCardService.class, NetConstant.BFF);
        FurtherReadingModel furtherReadingModel;
        BookEntity entity;

        ViewHolder(View itemView, ItemHomeBookItemBinding binding)
        {
            super(itemView);
            this.binding = binding;
        }

        void bind(BookEntity item,IBookEntityViewBinder handler)
        {
            this.handler = handler;
            this.entity = item;

            binding.tvBookTitle.setText(item.getBookTitle());
            // Sets the price as "<price>元" first; the purchase check at the end of bind overwrites
            // both the text and the color.
            binding.tvBookPrice.setText(MessageFormat.format("{0}元",item.getBookPrice()));
            binding.ivBookCover.setImageUrl(item.getBookCoverUrl());
            // Stores the bound entity on the button under a tag id, so it can be read back from
            // the view alone.
            binding.btnBookAction.setTag(CardResourceIds.id.tag_extra_id,entity);
            // A new listener is set on every bind and captures this call's item, so a recycled
            // holder always acts on the book it currently shows.
            binding.btnBookAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(isHomeBlock){
                        HashMap<String,String> map = new HashMap<>();
                        map.put("pid",item.getBookPid()+"");
                        map.put("status","enter");
                        StatisticsLogger.trackEvent(binding.getRoot().getContext(),map);
                    }
                    // A flag of 1 opens BookDetailActivity with both pid and title. Any other
                    // value opens BookDetailByIdActivity with only the pid and then logs
                    // "purchase_enter", so a home-block tap on an unpurchased book logs two
                    // events.
                    if (item.getHavePurchased() == 1)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("params_uuid", String.valueOf(item.getBookPid()));
                        bundle.putString("params_title", item.getBookTitle());

                        Router.navigate(v.getContext(),"juvenile.dedao.book", "/book/BookDetailActivity", bundle);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("params_uuid", String.valueOf(item.getBookPid()));
                        Router.navigate(v.getContext(), "juvenile.dedao.book", "/book/BookDetailByIdActivity", bundle);

                        HashMap<String,String> map = new HashMap<>();
                        map.put("pid",item.getBookPid()+"");
                        map.put("status","purchase_enter");
                        StatisticsLogger.trackEvent(binding.getRoot().getContext(),map);
                    }
                }
            });


            // A row tap always logs "enter" and opens the by-id detail screen with the pid and
            // title, whatever the purchase state.
            binding.getRoot().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("pid",item.getBookPid()+"");
                    map.put("status","enter");
                    StatisticsLogger.trackEvent(binding.getRoot().getContext(),map);

                    Bundle bundle = new Bundle();
                    bundle.putString("params_uuid", String.valueOf(item.getBookPid()));
                    bundle.putString("params_title", item.getBookTitle());
                    Router.navigate(binding.getRoot().getContext(),"juvenile.dedao.book", "/book/BookDetailByIdActivity",
                            bundle);
                }
            });
            // Example: a flag of 1 shows 已购买 in the sub-text color, and a flag of 0 with price 25
            // shows "25元" in the app color. Both branches set the text and the color, so a
            // recycled row never keeps the previous book's styling.
            if (item.getHavePurchased()==1)
            {
                binding.tvBookPrice.setText("已购买");
                binding.tvBookPrice.setTextColor(binding.getRoot().getContext().getResources().getColor(CardResourceIds.color.dd_base_text_sub));
            } else {
                binding.tvBookPrice.setText(MessageFormat.format("{0}元",item.getBookPrice()));
                binding.tvBookPrice.setTextColor(binding.getRoot().getContext().getResources().getColor(CardResourceIds.color.dd_base_app));
            }

        }

    }


    /**
     * The binder passes this callback to each holder's bind, which stores it; the tap handlers in
     * this binder do not call it.
     */
    public interface IBookEntityViewBinder
    {
        void onFurtherReadingClick(View v);
    }
}
