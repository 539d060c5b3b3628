/*
 * Binds a StudyMergeItem by showing its recencyItem list in a nested vertical RecyclerView inside
 * item_studymerge_item. On each bind the inner list gets a new LinearLayoutManager and a new
 * TypedItemAdapter that registers a RecencyItemBinder carrying this binder's listener. Keep-study
 * taps from the inner rows therefore reach that same listener.
 */
package com.quarizo.libbase.multitype.home

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.TypedItemAdapter
import me.drakeet.multitype.ItemViewBinder

class StudyMergeItemBinder(private val itemClickListener: RecencyItemBinder.OnItemClickListener) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException unless the item is a StudyMergeItem and the holder
        // came from inflateViewHolder.
        bindStudyMergeItem(holder as ViewHolder, item as StudyMergeItem)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = inflateViewHolder(inflater, parent)


    fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = ViewHolder(inflater.inflate(R.layout.item_studymerge_item, parent, false), itemClickListener)

    fun bindStudyMergeItem(holder: ViewHolder, item: StudyMergeItem) {
        val recencyItem = item.recencyItem

        holder.bind(recencyItem)



    }


    /**
     * The listener is stored when the holder is created, so every inner row of every holder made
     * by one binder shares it.
     */
    class ViewHolder(itemView: View, listener: RecencyItemBinder.OnItemClickListener) : BaseViewHolder(itemView) {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rc_item_study_recent)
        val listeneritem =listener

        fun bind(list: List<RecencyItem>) {
            initRecyclerView(list)
        }

        /**
         * This runs on every bind, so a reused holder drops its old adapter and layout manager and
         * gets new ones instead of updating the existing adapter.
         */
        private fun initRecyclerView(list: List<RecencyItem>) {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            recyclerView.adapter = createAdapter(list)
        }

        private fun createAdapter(list: List<RecencyItem>): TypedItemAdapter {

            val adapter = TypedItemAdapter()
            adapter.register(RecencyItem::class.java, RecencyItemBinder(listeneritem))
            adapter.items = list
            return adapter
        }
    }

}
