/*
 * Renders each ItemOption as one row of the option list. The row shows the option's tagName; a
 * checked option also gets a check mark and main_color text, and an unchecked one gets no check
 * mark and black_de text. A click listener given through setOnClickListener is attached to every
 * row bound afterwards, with the option stored in the row's tag so the listener can tell which
 * option was tapped.
 */
package com.quarizo.feature.secondary.category.widget

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.feature.home.R
import com.quarizo.feature.secondary.category.model.ItemOption
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.ItemViewBinder

class ItemOptionViewBinder : ItemViewBinder<ItemOption, ItemOptionViewBinder.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mListener: View.OnClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 6352,
                arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        /**
         * The row is inflated with attachToRoot false so that the RecyclerView adds it itself.
         */
        val view = inflater.inflate(R.layout.item_item_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemOption: ItemOption) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, itemOption), this, changeQuickRedirect, false, 6353, arrayOf<Class<*>?>(ViewHolder::class.java, ItemOption::class.java), Void.TYPE).isSupported) {
            return
        }
        val context = holder.itemView.context
        holder.itemView.findViewById<IGCTextView>(R.id.tvLabel).text = itemOption.tagName
        // Without a listener, the row keeps whatever tag and click handler it already had.
        mListener?.let {
            holder.itemView.tag = itemOption
            holder.itemView.setOnClickListener(mListener)
        }
        // Both branches set the icon and colour explicitly because recycled rows carry the state
        // of the option they showed before.
        if (itemOption.isChecked) {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
            holder.itemView.findViewById<IGCTextView>(R.id.tvLabel).setTextColor(ContextCompat.getColor(context, R.color.main_color))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).visibility = View.GONE
            holder.itemView.findViewById<IGCTextView>(R.id.tvLabel).setTextColor(ContextCompat.getColor(context, R.color.black_de))
        }
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 6354, arrayOf<Class<*>?>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Rows bound before this call keep no listener until they are bound again.
        mListener = listener
    }
}
