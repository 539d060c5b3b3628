/*
 * Shows question options as a RecyclerView list of picture items, each with an image, a browse
 * icon and a selection mark. The adapter inflates one layout per item and binds the option at that
 * position from the inherited datas list into an ItemViewHolder. Taps on the whole item go to
 * IOnPicItemClick.onPicItemClick and then redraw the selection mark from the option's isSelected
 * flag. Taps on the browse icon go to onImageBrowserClick along with the tapped view.
 */
package com.quarizo.libanswer.views.choicepic.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDImageView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

/**
 * 图文混排
 */
class ChoicPicBaseTextAndPicAdapter(private val context: Context, val clickHandler: IOnPicItemClick) : BaseRecyclerAdapter<QuestionOption>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the item's layout params are resolved against it.
        val view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.lib_answer_answer_choicpic_base_text_and_pic_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ItemViewHolder) {
            // Holders of any other type are left to the base class call above.
            holder.bind(datas[position])
        }
    }

    interface IOnPicItemClick {
        fun onPicItemClick(data: QuestionOption)
        fun onImageBrowserClick(view: View, data: QuestionOption)
    }

    /**
     * Declared inner so its listeners can reach the adapter's clickHandler.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var container: View? = itemView
        private var imageView: DDImageView? = itemView.findViewById(R.id.imgChoicePicItem)
        private var browserIcon: ImageView? = itemView.findViewById(R.id.imvIconBrowser)
        private var selectedIcon: ImageView? = itemView.findViewById(R.id.imvSelected)
        private var option: QuestionOption? = null

        /**
         * Listeners are set again on every bind, so a recycled holder always reports the option it
         * currently shows, not one from an earlier position.
         */
        fun bind(data: QuestionOption) {
            option = data
            container?.setOnClickListener {
                clickHandler.onPicItemClick(data)
                // The mark is redrawn after the handler returns, so it shows whatever isSelected
                // the handler left on the option.
                updateSelectedState(data)
            }

            browserIcon?.setOnClickListener {
                clickHandler.onImageBrowserClick(it, data)
            }

            updateSelectedState(data)
            imageView?.setImageUrl(data.imageUrl)
        }

        fun updateSelectedState(option: QuestionOption) {
            // GONE rather than INVISIBLE, so the hidden mark takes no space in the layout.
            selectedIcon?.visibility = if (option.isSelected) View.VISIBLE else View.GONE
        }
    }
}
