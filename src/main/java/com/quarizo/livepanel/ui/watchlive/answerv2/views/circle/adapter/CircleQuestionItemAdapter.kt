/*
 * Renders one answer option in a cell, either as its key text or as an image loaded from its key.
 * It shows a highlight view when the option is selected. Selection is only read here. A tap is
 * tracked and then passed to the CircleItemClick owner, which changes isSelected and causes a
 * rebind.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.circle.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption
import com.luojilab.netsupport.autopoint.AutoPointTracker
import com.luojilab.netsupport.autopoint.layout.LayoutInflaterHook

class CircleQuestionItemAdapter(private val mContext: Context, val circleClick: CircleItemClick) : BaseRecyclerAdapter<QuestionOption>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHook.wrap(LayoutInflater.from(mContext)).inflate(R.layout.answer_circle_question_group_item, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemHolder = holder as ItemHolder
        itemHolder.bind(datas[position])
    }

    /**
     * Views are looked up once per holder, and bind resets them for each recycled use.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var textContainer: LinearLayout = itemView.findViewById(R.id.rooCircletItemText)
        private var itemText: DDTextView = itemView.findViewById(R.id.tvCircleItem)
        private var itemImage: DDImageView = itemView.findViewById(R.id.ivCircleImg)
        private var selectBackground: View = itemView.findViewById(R.id.viewSelectBack)
        private var itemContainer: View = itemView.findViewById(R.id.container)

        fun bind(data: QuestionOption) {
            // optType 0 shows the key as text and 1 treats the key as an image URL. Any other
            // value leaves visibility and content as this recycled holder last had them.
            if (data.optType == 0) {
                itemImage.visibility = View.GONE
                textContainer.visibility = View.VISIBLE
                itemText.text = data.key.toString()
            } else if (data.optType == 1) {
                itemImage.visibility = View.VISIBLE
                textContainer.visibility = View.GONE
                itemImage.setImageUrl(data.key)
            }
            // The highlight is set on every bind so a recycled holder never keeps a previous
            // option's selection.
            if (data.isSelected) {
                selectBackground.visibility = View.VISIBLE
            } else {
                selectBackground.visibility = View.GONE
            }

            // The listener is replaced on each bind so it always forwards the option currently
            // shown. The tap is reported to AutoPointTracker before the callback runs.
            itemView.setOnClickListener { view ->
                AutoPointTracker.getInstance().trackClick(view)
                circleClick.onItemClick(data)
            }
        }
    }

    interface CircleItemClick {
        fun onItemClick(question: QuestionOption)
    }


}
