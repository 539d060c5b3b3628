/*
 * Binds a list of QuestionOption items into choice cells that show either text or an image, sized
 * by how many options there are and styled by each option's isSelected flag. onCreateViewHolder
 * inflates the item layout into a ChoiceViewHolder, onBindViewHolder passes it the option at that
 * position, and bind forwards taps to the IAnswerClick given to the constructor. The look of a
 * selection comes only from isSelected on the data, so it changes only after the option is updated
 * and the item is bound again.
 */
package com.quarizo.libanswer.views.choice.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView

class ChoiceQuestionAdapter(private val mContext: Context, private val answerClick: IAnswerClick) : BaseRecyclerAdapter<QuestionOption>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lib_anwer_item_choice_question, parent, false)
        return ChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ChoiceViewHolder) {
            // datas comes from BaseRecyclerAdapter and is cast to QuestionOption for each
            // position.
            holder.bind(datas[position] as QuestionOption, position)
        }
    }


    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivChoiceImage: DDImageView = itemView.findViewById(R.id.ivChoiceImage)
        var tvChoiceText: IGCTextView = itemView.findViewById(R.id.tvChoiceText)
        var flContainImg: FrameLayout = itemView.findViewById(R.id.flContainImg)
        var flContainText: FrameLayout = itemView.findViewById(R.id.flContainText)
        private var viewItem: View = itemView

        private var mPosition = 0


        fun bind(questionOption: QuestionOption, position: Int) {

            ivChoiceImage.run {
                val param = layoutParams as FrameLayout.LayoutParams
                // With exactly two options the image is 186×140 dp, with any other count 120×90
                // dp; the size is set before the type check, so text options size their hidden
                // image as well.
                if (datas.size == 2) {
                    param.height = SizeUtils.dp2px(140f)
                    param.width = SizeUtils.dp2px(186f)
                } else {
                    param.height = SizeUtils.dp2px(90f)
                    param.width = SizeUtils.dp2px(120f)
                }

                layoutParams = param
            }

            // 0：文字选项，1：图片选项
            if (questionOption.type == 0) {
                flContainImg.visibility = View.GONE
                flContainText.visibility = View.VISIBLE
                tvChoiceText.run {
                    text = questionOption.content

                }
            } else if (questionOption.type == 1) {
                flContainText.visibility = View.GONE
                flContainImg.visibility = View.VISIBLE
                ivChoiceImage.run {
                    setImageUrl(questionOption.content)

                }

            }

            // Both containers get a background whatever the type, so a recycled view never keeps
            // styling from an earlier selection state.
            if (questionOption.isSelected) {
                tvChoiceText.run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))

                }
                flContainText.setBackgroundResource(R.drawable.lib_answer_shape_item_answer_choice_text_selected)
                flContainImg.setBackgroundResource(R.drawable.lib_answer_shape_item_img_selected)
            } else {
                tvChoiceText.run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.dd_base_text_middle))

                }
                flContainText.setBackgroundResource(R.drawable.lib_answer_shape_item_unselected)
                flContainImg.setBackgroundResource(R.color.transparent)
            }

            mPosition = position


            // The listener is replaced on every bind, so a tap reports the option bound now, not
            // one from an earlier binding of this recycled view.
            viewItem.setOnClickListener {
                answerClick.onItemClick(questionOption)

            }
        }

    }


    /**
     * Receives the option whose cell was tapped.
     */
    interface IAnswerClick {
        fun onItemClick(data: QuestionOption)
    }
}
