/*
 * Item binder for the multitype list. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands each BookEntity to ViewHolder.bind with the binder's isHomeBlock flag.
 * bind sets every view on each call, because recycled holders keep the previous book's state. It
 * also stores the item in entity and attaches a fresh click listener that reads it.
 */
package com.quarizo.libbase.multitype.home

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.base.BookEntity
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder
import java.text.MessageFormat

/**
 * One series book in a list: cover, title, intro and price (or "已购买" once bought). A tap opens the
 * series book page.
 *
 * @param isHomeBlock books shown in a home block also show their intro line
 */
class BookEntityViewBinder(private val isHomeBlock: Boolean) :
        ItemViewBinder<BookEntity, BookEntityViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_libbase_book_entity, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BookEntity) {
        holder.bind(item, isHomeBlock)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The book this row shows now; read when the row is tapped.
         */
        var entity: BookEntity? = null

        private val ivCover: DDImageView = itemView.findViewById(R.id.ivBookCover)
        private val tvTitle: IGCTextView = itemView.findViewById(R.id.tvBookTitle)
        private val tvIntro: IGCTextView = itemView.findViewById(R.id.tvBookIntro)
        private val tvPrice: IGCTextView = itemView.findViewById(R.id.tvBookPrice)

        fun bind(item: BookEntity, isHomeBlock: Boolean) {
            entity = item
            ivCover.setImageUrl(item.bookCoverUrl)
            // A null title or intro shows as empty text instead of leaving the previous row's text
            // in place.
            tvTitle.text = item.bookTitle ?: ""
            tvIntro.text = item.bookIntro ?: ""
            // GONE rather than INVISIBLE, so a hidden intro takes no space in the row.
            tvIntro.visibility = if (isHomeBlock && !item.bookIntro.isNullOrEmpty()) View.VISIBLE else View.GONE
            val context = itemView.context
            // Only havePurchased == 1 counts as bought; any other value shows the price.
            if (item.havePurchased == 1) {
                tvPrice.text = "已购买"
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.dd_base_text_sub))
            } else {
                // {0} is replaced by bookPrice; for example, a price of 9.9 reads "9.9元".
                tvPrice.text = MessageFormat.format("{0}元", item.bookPrice)
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
            }
            // Setting the listener on every bind replaces the one built for the holder's previous
            // item.
            itemView.setOnClickListener(BookEntityClickListener(this, item))
        }
    }
}
