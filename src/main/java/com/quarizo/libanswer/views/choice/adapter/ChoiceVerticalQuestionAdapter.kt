/*
 * Shows a list of QuestionOption entries as vertical rows, each with its text and a checked or
 * unchecked look. onCreateViewHolder inflates a row, and onBindViewHolder takes the option at that
 * position from datas and hands it to ChoiceViewHolder.bind, which sets padding, text, colors and
 * the click listener. The constructor's type is fixed for the adapter and picks the text padding.
 * Tapping a row passes its option to answerClick; the adapter itself never changes isChecked.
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
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class ChoiceVerticalQuestionAdapter(
        private val mContext: Context,
        private val type: Int,
        private val answerClick: IAnswerClick
) : BaseRecyclerAdapter<QuestionOption>() {

    /**
     * Receives the option of the tapped row, after the click has been tracked.
     */
    interface IAnswerClick {
        fun onItemClick(data: QuestionOption)
    }

    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvChoiceText = itemView.findViewById<IGCTextView>(R.id.tvChoiceText)
        private val flChoiceRoot: FrameLayout = itemView.findViewById(R.id.flChoiceRoot)
        private val flContainText: FrameLayout = itemView.findViewById(R.id.flContainText)
        private var mPosition: Int = 0
        private val viewItem: View = itemView
        /**
         * Each bind sets every styled property in both branches because rows are recycled between
         * options; leaving one out would keep the previous option's look.
         */
        fun bind(questionOption: QuestionOption, position: Int) {

            changeUI()

            tvChoiceText.text = questionOption.content
            // Checked options get white text on the selected background, and unchecked ones get
            // the middle text color on the unselected background.
            if (questionOption.isChecked) {
                tvChoiceText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                flContainText.setBackgroundResource(R.drawable.lib_answer_shape_item_answer_choice_text_selected)
            } else {
                tvChoiceText.setTextColor(ContextCompat.getColor(mContext, R.color.dd_base_text_middle))
                flContainText.setBackgroundResource(R.drawable.lib_answer_shape_item_unselected)
            }
            mPosition = position
            viewItem.run {
                // The listener is replaced on every bind so a recycled row reports its current
                // option and not an earlier one.
                setOnClickListener(){ view ->
                    AutoPointHelper.getInstance().trackClick(view)
                    answerClick.onItemClick(questionOption)
                }
            }
        }

        // Horizontal padding of the option text depends on the question type
        private fun changeUI() {
            // Types 12 and 22 give 44dp of padding on each side, and types 13 and 23 give 11dp;
            // any other type keeps the padding from the inflated layout.
            when(type) {
                12 -> {
                    flContainText.setPadding(SizeUtils.dp2px(44f), 0, SizeUtils.dp2px(44f), 0)
                }
                22 -> {
                    flContainText.setPadding(SizeUtils.dp2px(44f), 0, SizeUtils.dp2px(44f), 0)
                }
                13 -> {
                    flContainText.setPadding(SizeUtils.dp2px(11f), 0, SizeUtils.dp2px(11f), 0)
                }
                23 -> {
                    flContainText.setPadding(SizeUtils.dp2px(11f), 0, SizeUtils.dp2px(11f), 0)
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation goes through AutoPointInflater's wrapper of the context's inflater;
        // attachToRoot is false so the RecyclerView attaches the row itself.
        return ChoiceViewHolder(AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(R.layout.lib_answer_item_choice_vertical_question, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when(holder) {
            is ChoiceViewHolder->{
                // Holders of any other class are left unbound, and the cast expects datas to hold
                // a QuestionOption at every position.
                holder.bind(datas[position] as QuestionOption , position)
            }
        }
    }
}
