/*
 * Lists the available video definitions of a live room as tappable text rows and marks the one
 * whose type equals selectedType. Each row's label comes from routerListener.getDenifitionName, so
 * setRouterListener must be called before rows are bound. Tapping a different definition passes
 * its type to routerListener.selectDefinition and records it as selected. Tapping the current one
 * shows a success message and hides the list through the listener. Selection lives only in
 * selectedType, which the constructor seeds from the first item and setSelectedType can overwrite.
 */
package com.quarizo.livepanel.ui.watchlive.activity.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baijiahulian.livecore.context.LPConstants
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Build it with the two-argument constructor: the no-argument one leaves context and
 * definitionItems uninitialized, and binding or counting rows would then throw
 * UninitializedPropertyAccessException.
 */
class DefinitionAdapter() : RecyclerView.Adapter<DefinitionAdapter.DefinitionViewHolder>() {
    private lateinit var context: Context
    private lateinit var definitionItems: List<LPConstants.VideoDefinition>
    private var routerListener: LiveRoomRouterListener? = null
    private var selectedType: String? = null

    fun setRouterListener(routerListener: LiveRoomRouterListener) {
        this.routerListener = routerListener
    }

    constructor(context: Context, definitionItems: List<LPConstants.VideoDefinition>) : this() {
        this.context = context
        this.definitionItems = definitionItems
        // The first item starts out selected, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException here.
        this.selectedType = definitionItems[0].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionViewHolder {
        val view = AutoPointInflater
                .wrap(LayoutInflater.from(context))
                .inflate(R.layout.item_pb_definition_item, parent, false)
        return DefinitionViewHolder(view)
    }

    /**
     * Only stores the type; rows show the new color after the caller notifies the adapter to
     * rebind.
     */
    fun setSelectedType(type: String?) {
        this.selectedType = type
    }

    override fun onBindViewHolder(holder: DefinitionViewHolder, position: Int) {
        if (selectedType == definitionItems[position].type) {
            holder.getDefinitionText().setTextColor(ContextCompat.getColor(context, R.color.dd_base_app))
        } else {
            holder.getDefinitionText().setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        val type = definitionItems[position].type
        holder.setDefinition(type)
        holder.getDefinitionText().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AutoPointHelper.getInstance().trackClick(v)

                // Choosing the definition already in use does not call selectDefinition again; it
                // only confirms and closes the list.
                if (selectedType == definitionItems[position].type) {
                    if (routerListener != null) {
                        routerListener?.showMessageStr(String.format(holder.getDefinitionText().getContext().getString(R.string.live_change_denifition_success_text),
                                routerListener?.getDenifitionName(definitionItems[position].type)))
                    }
                    routerListener?.setDenifitionListVisable(false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (routerListener != null) {
                    routerListener?.selectDefinition(definitionItems[position].type)
                }
                // Only the tapped row is recolored here; other rows change color when they are
                // next bound.
                holder.getDefinitionText().setTextColor(ContextCompat.getColor(context, R.color.pb_live_blue))
                selectedType = definitionItems[position].type
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    override fun getItemCount(): Int {
        return definitionItems.size
    }


    inner class DefinitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val definitionText: TextView

        init {
            definitionText = itemView.findViewById(R.id.item_pb_definition_tv)
        }

        fun getDefinitionText(): TextView {
            return definitionText
        }

        @SuppressLint("SetTextI18n")
        fun setDefinition(type: String) {
            // With no listener the safe call yields null, and the label reads "null".
            definitionText.setText(routerListener?.getDenifitionName(type) + "")
        }
    }
}
