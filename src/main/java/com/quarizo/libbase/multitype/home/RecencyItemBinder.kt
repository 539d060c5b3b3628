/*
 * Binds a RecencyItem into a reused list row. onCreateViewHolder inflates item_recency_item, and
 * onBindViewHolder casts the holder and the item before passing them to bindRecencyItem.
 * bindRecencyItem fills in the cover, section name, duration, title, study state and category tag.
 * A tap on the row builds a Bundle and opens a route chosen by baseType, while the keep-study view
 * reports the item through the OnItemClickListener given to the constructor.
 */
package com.quarizo.libbase.multitype.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.R
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import java.math.BigDecimal
import me.drakeet.multitype.ItemViewBinder

class RecencyItemBinder(private val itemClickListener: OnItemClickListener) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        /**
         * Both casts throw ClassCastException unless the item is a RecencyItem and the holder was
         * made by this binder's inflateViewHolder.
         */
        bindRecencyItem(holder as RecencyItemBinder.ViewHolder, item as RecencyItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(inflater, parent)

    fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = ViewHolder(inflater.inflate(R.layout.item_recency_item, parent, false))

    @SuppressLint("SetTextI18n")
    fun bindRecencyItem(holder: RecencyItemBinder.ViewHolder, recencyItem: RecencyItem) {
        val context = holder.itemView.context
        holder.itemView.findViewById<DDImageView>(R.id.iv_course_cover).setImageUrl(recencyItem.baseCoverUrl)
        holder.itemView.findViewById<TextView>(R.id.tv_sectionName).text = recencyItem.subName
        holder.itemView.findViewById<TextView>(R.id.tv_duration).text = FormatUtils.formatDurationMinSec(recencyItem.subDuration.toInt())

        // There are three states. At 1 or above, the finished text shows with no percentage. Below
        // 0.01, the not-started text shows with no percentage. Anything in between shows the
        // percent label and a number. Every branch sets the percentage view's visibility because
        // holders are reused and would otherwise keep the previous row's state.
        if (recencyItem.learnProgress >= 1f) {
            holder.itemView.findViewById<TextView>(R.id.tv_already_study).text = context.getString(R.string.text_study_already)
            holder.itemView.findViewById<TextView>(R.id.tv_study_progress).visibility = View.GONE
        } else {
            if (recencyItem.learnProgress < 0.01) {
                holder.itemView.findViewById<TextView>(R.id.tv_already_study).text = context.getString(R.string.text_study_none)
                holder.itemView.findViewById<TextView>(R.id.tv_study_progress).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_already_study).text = context.getString(R.string.text_study_percent)
                holder.itemView.findViewById<TextView>(R.id.tv_study_progress).visibility = View.VISIBLE
                // The value is rounded half-up to two decimals before scaling. For example, 0.456
                // becomes 0.46 and shows 46%, while 0.996 rounds to 1.00 and shows 100% even
                // though it is still in this branch.
                val percent = BigDecimal(recencyItem.learnProgress * 1.0).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
                holder.itemView.findViewById<TextView>(R.id.tv_study_progress).text = (percent * 100).toInt().toString()+"%"
            }

        }

        holder.itemView.findViewById<TextView>(R.id.tv_course_title).text = recencyItem.baseName
        // Null and empty both count as missing. INVISIBLE, unlike GONE, keeps the tag's space in
        // the layout.
        if (!TextUtils.isEmpty(recencyItem.categoryName)) {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_Course_Tag).visibility = View.VISIBLE
            holder.itemView.findViewById<IGCTextView>(R.id.tv_Course_Tag).text = recencyItem.categoryName
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tv_Course_Tag).visibility = View.INVISIBLE
        }

        // Listeners are set again on each bind so the lambda captures the item now in this holder
        // and replaces the one from its previous use.
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // Every route receives basePid as params_uuid and PARAMS_IS_PAID fixed to "1". A
            // baseType other than 0, 1 or 7 matches no branch, so the tap does nothing.
            bundle.putString("params_uuid", recencyItem.basePid)
            bundle.putString("PARAMS_IS_PAID", "1")
            // open the detail page that matches the course type
            when (recencyItem.baseType) {
                0 -> {
                    RouterHelper.openRouteWithBundle(
                            holder.itemView.context,
                            "juvenile.dedao.app", "/go/listen_series_book", bundle)
                }
                1 -> {
                    RouterHelper.openRouteWithBundle(
                            holder.itemView.context,
                            "juvenile.dedao.course", "/course/detail", bundle)
                }
                7 -> {
                    RouterHelper.openRouteWithBundle(
                            holder.itemView.context,
                            "juvenile.dedao.course",
                            "/course/demandpaid",
                            bundle
                    )
                }
            }
        }

        // Only this view calls the listener, and a tap anywhere else on the row goes through the
        // routing above.
        holder.itemView.findViewById<TextView>(R.id.tv_keep_study).setOnClickListener {
            itemClickListener.onItemClick(recencyItem)
        }


    }





    interface OnItemClickListener{
        fun onItemClick(purchaseItem: RecencyItem)
    }


}
