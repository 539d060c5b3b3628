/*
 * Lists definition options in a RecyclerView, drawing the row at selectedIndex in the highlight
 * colour and all other rows in white. A tap publishes that row's item on definitionSubject, moves
 * selectedIndex to it and calls notifyDataSetChanged, so every row rebinds with its new colour.
 * Create it with the two-argument constructor, which sets the lateinit context and list that
 * binding and getItemCount read.
 */
package com.quarizo.bizwidget.demandplayer.definition

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.libbizwidget.R
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.processors.PublishProcessor

class DefinitionAdapter() : RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder>() {

    private lateinit var context: Context
    private lateinit var definitionItems: List<IGCPlayerDefinitionBean>
    /**
     * Row drawn in the highlight colour; the owner sets the starting row and each tap moves it.
     */
    var selectedIndex = 0
    /**
     * Emits the tapped item; a PublishProcessor delivers only to subscribers present at the tap
     * and replays nothing.
     */
    val definitionSubject: PublishProcessor<IGCPlayerDefinitionBean> = PublishProcessor.create<IGCPlayerDefinitionBean>()

    constructor(context: Context, definitionItems: List<IGCPlayerDefinitionBean>) : this() {
        this.context = context
        this.definitionItems = definitionItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionViewHolder {
        val itemView = AutoPointInflater.wrap(LayoutInflater.from(this.context)).inflate(R.layout.igc_player_definition_item, parent, false)
        return this.DefinitionViewHolder(itemView)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: DefinitionViewHolder, position: Int) {
        // Both branches set a colour because a recycled holder keeps the colour of the row it last
        // showed.
        if (selectedIndex == position) {
            holder.nameView.text = definitionItems[position].getName()
            holder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.color_FF5E2E))
        } else {
            holder.nameView.text = definitionItems[position].getName()
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        }
        holder.nameView.setBackgroundResource(0)
        // The tag carries the item's position for the click handler
        holder.nameView.tag = position.toString()
        holder.nameView.setOnClickListener {
            // The tag holds the bound position as text, so row 2 parses "2" back to index 2.
            val index = Integer.parseInt(it.tag.toString())
            definitionSubject.onNext(definitionItems[index])
            holder.nameView.setTextColor(ContextCompat.getColor(this@DefinitionAdapter.context, R.color.color_FF5E2E))
            this@DefinitionAdapter.selectedIndex = position
            // A full refresh returns the previously highlighted row to white.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return definitionItems.size
    }

    inner class DefinitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView

        init {
            nameView = itemView.findViewById<View>(R.id.tvDefinitionItem) as TextView
        }
    }
}
