/*
 * Binds the blank bottom card of the home list: the shared card binding runs first, then the
 * card's bottomText is shown in a text view. As in the other binders, each method and the holder's
 * getter defer to the static $ddIncementalChange hook when it reports a patch.
 */
package com.quarizo.libcard.card.home2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.CardResourceIds
import com.luojilab.ddfix.patchbase.DDIncementalChange
import me.drakeet.multitype.ItemViewBinder

/**
 * 底部空白板块
 */

class CardBlankBeanViewBinder : ItemViewBinder<CardBlankBean, CardBlankBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, cardBlankBean: CardBlankBean) {
        val change = `$ddIncementalChange`
        if (change != null && change.isNeedPatch(this, -599010314,
                arrayOf<Any>(holder, cardBlankBean))) {
            change.accessDispatch(this, -599010314,
                    *arrayOf<Any>(holder, cardBlankBean))
            return
        }
        CardBaseBinder.bind(holder, cardBlankBean)

        // bottomText is assigned on every bind, so a recycled holder does not keep the previous
        // card's text.
        holder.tvDesc.text = cardBlankBean.bottomText

    }

    /**
     * Inflated without attaching, because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val change = `$ddIncementalChange`
        return if (change != null && change.isNeedPatch(this, 394968120,
                arrayOf<Any>(inflater, parent))) {
            change.accessDispatch(this, 394968120,
                    *arrayOf<Any>(inflater, parent)) as ViewHolder
        } else ViewHolder(inflater.inflate(CardResourceIds.layout.item_card_blank_bean, parent, false))

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvDesc: DDTextView
            get() {
                val change = `$ddIncementalChange`
                return if (change != null && change.isNeedPatch(this, -775030427,
                        arrayOfNulls<Any>(0))) {
                    change.accessDispatch(this, -775030427,
                            *arrayOfNulls<Any>(0)) as DDTextView
                } else mTvDesc
            }
        /**
         * Found once when the holder is built. The getter above returns this same view unless the
         * hook intercepts the call.
         */
        private val mTvDesc = itemView.findViewById(CardResourceIds.id.tv_desc) as DDTextView

        companion object {

            @JvmField
            var `$ddIncementalChange`: DDIncementalChange? = null
        }
    }

    companion object {

        @JvmField
        var `$ddIncementalChange`: DDIncementalChange? = null
    }
}
