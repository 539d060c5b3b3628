/*
 * Binds each definition item's name into a row inflated through AutoPointInflater, colouring the
 * row at selectIndex blue and the rest white. A tap passes the row view to AutoPointHelper's
 * trackClick, stores the index and hands the item's type and position to the PBRouterListener.
 * setSelectIndex sets the index from outside and rebinds every row.
 */
package com.quarizo.livepanel.ui.liveplayback.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baijiahulian.player.bean.VideoItem
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * The playback's definition list (the player's definitions of the video): the selected row is
 * blue, the others white; a tap hands the row's type and position to the screen, which switches
 * the player's definition.
 */
class DefinitionAdapter(private val context: Context, private val definitionItems: List<VideoItem.DefinitionItem>)
    : RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder>() {

    private var listener: PBRouterListener? = null
    /**
     * Starts at 0, so the first row is blue until setSelectIndex moves it.
     */
    private var selectIndex = 0

    fun setListener(listener: PBRouterListener) {
        this.listener = listener
    }

    /**
     * Rebinds every row so the blue follows index; an index outside the list leaves every row
     * white.
     */
    fun setSelectIndex(index: Int) {
        this.selectIndex = index
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionViewHolder {
        val view = AutoPointInflater.wrap(LayoutInflater.from(context))
                .inflate(R.layout.item_pb_definition_item, parent, false)
        return DefinitionViewHolder(view)
    }

    override fun onBindViewHolder(holder: DefinitionViewHolder, position: Int) {
        val item = definitionItems[position]
        holder.definitionText.text = item.name
        holder.definitionText.setTextColor(ContextCompat.getColor(context,
                if (position == selectIndex) R.color.pb_live_blue else R.color.white))
        // The click closes over this bind's item and position; with no listener set, the tap only
        // stores the index.
        holder.definitionText.setOnClickListener { v ->
            AutoPointHelper.getInstance().trackClick(v)
            selectIndex = position
            listener?.selectDefinition(item.type, position)
        }
    }

    override fun getItemCount(): Int = definitionItems.size

    class DefinitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val definitionText: TextView = itemView.findViewById(R.id.item_pb_definition_tv)
    }
}
