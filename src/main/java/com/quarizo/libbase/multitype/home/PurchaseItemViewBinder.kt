/*
 * Binds one purchased-book cell in a MultiType list: it shows the book title, a category tag and a
 * cover image, forwards taps on the whole row to an optional listener and applies the item's
 * horizontal margins. Margins and visibility come from fields on PurchaseItem, so the caller
 * controls layout per item.
 */
package com.quarizo.libbase.multitype.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.textview.IGCTextView
import java.text.MessageFormat
import me.drakeet.multitype.ItemViewBinder

/**
 * The listener may be null, in which case taps on a row do nothing.
 */
class PurchaseItemViewBinder(private val listener: OnItemClickListener?) : ItemViewBinder<PurchaseItem, PurchaseItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_purchase_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, purchaseItem: PurchaseItem) {

        holder.itemView.findViewById<IGCTextView>(R.id.tv_title).text = purchaseItem.bookTitle

        // GONE lets the title give up its space entirely when isHideText is set.
        holder.itemView.findViewById<IGCTextView>(R.id.tv_title).visibility = if (purchaseItem.isHideText) View.GONE else View.VISIBLE

        // TextUtils.isEmpty treats null as empty, so a null or "" category hides the tag while
        // keeping its space.
        holder.itemView.findViewById<IGCTextView>(R.id.tvTagName).visibility = if (TextUtils.isEmpty(purchaseItem.categoryName)) View.INVISIBLE else View.VISIBLE
        // With a null category MessageFormat would render the text null, but the tag is invisible
        // in that case.
        holder.itemView.findViewById<IGCTextView>(R.id.tvTagName).text = MessageFormat.format("{0}", purchaseItem.categoryName)

        holder.itemView.findViewById<AutoFitImageView>(R.id.iv_cover).setImageUrl(purchaseItem.bookCoverUrl)
        // A new listener is set on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(purchaseItem)
        }
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = purchaseItem.marginLeft
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = purchaseItem.marginRight
    }

    interface OnItemClickListener {
        fun onItemClick(purchaseItem: PurchaseItem)
    }

    class ViewHolder constructor(itemView: View) : BaseViewHolder(itemView)
}
