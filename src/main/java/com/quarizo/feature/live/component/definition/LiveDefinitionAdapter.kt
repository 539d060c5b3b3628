/*
 * Shows a list of LiveDefinitionBean names in a RecyclerView, coloring the row at selectedPosition
 * with R.color.dd_base_app and every other row white. A tap on a row reads the row index back from
 * the text view's tag, emits that bean on definitionSubject, makes the tapped row the selected one
 * and rebinds all rows so only it keeps the highlight. Callers must use the two-argument
 * constructor, because context and definitionItems are lateinit and the no-argument constructor
 * leaves them unset. Each override first offers its call to PatchProxy and returns early, or
 * returns the patch's result, when the patch reports support.
 */
package com.quarizo.feature.live.component.definition

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quarizo.feature.live.R
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.processors.PublishProcessor

class LiveDefinitionAdapter() : RecyclerView.Adapter<LiveDefinitionAdapter.DefinitionViewHolder>() {


    private lateinit var context: Context
    /**
     * Index into definitionItems of the highlighted row; it starts at 0 and is never checked
     * against the list size.
     */
    private var selectedPosition: Int = 0
    private lateinit var definitionItems: List<LiveDefinitionBean>
    /**
     * PublishProcessor only delivers to subscribers present at onNext, so a subscriber added after
     * a tap never sees that tap.
     */
    private var definitionSubject: PublishProcessor<LiveDefinitionBean> = PublishProcessor.create<LiveDefinitionBean>()


    fun getDefinitionSubject() = definitionSubject

    /**
     * Only stores the index and does not notify, so it shows only if set before the list is bound
     * or before a later rebind.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    constructor(context: Context, definitionItems: List<LiveDefinitionBean>) : this() {
        this.context = context
        this.definitionItems = definitionItems
    }

    override fun onBindViewHolder(holder: DefinitionViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 5069,
                        arrayOf<Class<*>>(DefinitionViewHolder::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        if (selectedPosition == position) {
            holder.getTextView().text = this.definitionItems[position].name
            holder.getTextView().setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
        } else {
            holder.getTextView().text = this.definitionItems[position].name
            holder.getTextView().setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        // A resource id of 0 removes any background, so recycled views carry no leftover
        // background.
        holder.getTextView().setBackgroundResource(0)

        // The click handler parses this string back with Integer.parseInt; for example, row 2 gets
        // tag "2" and emits definitionItems[2].
        holder.getTextView().tag = position.toString()
        holder.getTextView().setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 5072,
                                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val index = Integer.parseInt(view.tag.toString())
                definitionSubject.onNext(definitionItems[index])
                holder.getTextView().setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
                selectedPosition = position
                // The full rebind moves the highlight: with row 1 selected and row 2 tapped, row 1
                // fails selectedPosition == position and turns white, while row 2 gets
                // dd_base_app.
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DefinitionViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, i), this, changeQuickRedirect, false, 5068,
                arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!), DefinitionViewHolder::class.java)
        if (result.isSupported) {
            return result.result as DefinitionViewHolder
        }
            // attachToRoot is false because RecyclerView attaches item views itself.
            return DefinitionViewHolder(AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.com_snddlive_view_definition_item, parent, false))
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5070,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType!!)
        if (result.isSupported) {
            return result.result as Int
        }
        return definitionItems.size
    }

    inner class DefinitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder; the cast throws if the view with id tvDefinitionItem is not a
         * TextView.
         */
        private var textView: TextView = itemView.findViewById<View>(R.id.tvDefinitionItem) as TextView

        fun getTextView(): TextView {
            return textView
        }
    }
}
