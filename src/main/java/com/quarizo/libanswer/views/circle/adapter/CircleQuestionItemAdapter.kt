/*
 * Renders one group's options as grid cells, each showing either text or an image depending on the
 * option's type, plus a highlight when it is selected. A cell does not change selection itself. It
 * passes its option to the CircleItemClick given to the constructor, and the parent adapter
 * updates the flags and rebinds. Each holder looks up its views once and reuses them on every
 * bind.
 */
package com.quarizo.libanswer.views.circle.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

class CircleQuestionItemAdapter(private val context: Context, val circleClick:CircleItemClick) : BaseRecyclerAdapter<QuestionOption>() {

    interface CircleItemClick{
        fun onItemClick(question:QuestionOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CircleItemViewHolder(LayoutInflater.from(context).inflate(R.layout.lib_answer_answer_circle_question_group_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CircleItemViewHolder).bind(datas[position])
    }

    /**
     * Holds the cell's views, found once in init and reused on every bind of this recycled holder.
     */
    inner class CircleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var textContainer:LinearLayout
        private var textView: IGCTextView
        private var imageView: DDImageView
        private var selectBackView: View
        private var containerView: View

        init {
            textContainer = itemView.findViewById(R.id.rooCircletItemText)
            textView = itemView.findViewById(R.id.tvCircleItem)
            imageView = itemView.findViewById(R.id.ivCircleImg)
            selectBackView = itemView.findViewById(R.id.viewSelectBack)
            containerView = itemView.findViewById(R.id.container)
        }

        fun bind(data: QuestionOption) {
            // For a type other than 0 or 1 neither branch runs, so the text and image views keep
            // the visibility set by this holder's previous bind.
            if (data.type==0) {//文字
                imageView.visibility=View.GONE
                textContainer.visibility=View.VISIBLE
                textView.text = data.content.toString()
            }else if (data.type==1){//图片
                imageView.visibility=View.VISIBLE
                textContainer.visibility=View.GONE
                imageView.setImageUrl(data.content)
            }
            // The highlight reflects the option's isSelected flag, which the parent's selectOption
            // sets before it rebinds.
            if (data.isSelected){
                selectBackView.visibility=View.VISIBLE
            }else{
                selectBackView.visibility=View.GONE
            }
            // The listener is replaced on every bind so it reports the option currently bound
            // rather than one from an earlier bind of this recycled holder.
            itemView.setOnClickListener {
                circleClick.onItemClick(data)
            }
        }
    }
}
