/*
 * Binds one answer option of a quiz question to a list row, picking text colour and background
 * from the answer state and a letter label from the row position. The theme bean supplies the text
 * colour for neutral rows. Clicks go to the constructor's callback only while the option's
 * currentChoose is empty, so the callback's owner is expected to record the choice on the bean.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setOnViewClick
import com.quarizo.bizmodel.bean.readplan.ReadPlanThemeBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanAnswerOptionBean
import org.jetbrains.anko.textColorResource

class ReadPlanAnswerViewBinder(private val onItemClick: ((ReadPlanAnswerOptionBean) -> Unit), private val themeBean: ReadPlanThemeBean) :
    IGCItemViewBinder<ReadPlanAnswerOptionBean, ReadPlanAnswerViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_read_plan_answer, parent, false))
    }

    inner class Holder(itemView: View) : IGCViewHolder<ReadPlanAnswerOptionBean>(itemView) {

        override fun onBind(item: ReadPlanAnswerOptionBean) {
            // Branch order matters: while nothing is chosen every option looks neutral, so the
            // right one is not revealed; after a choice the option with right "1" wins over the
            // chosen one, so a correct choice gets the green drawable. For example, currentChoose
            // "b", optionId "b" and right "0" falls through to the red drawable.
            when {
                item.currentChoose.isNullOrEmpty() -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).setTextColor(themeBean.textColor)
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionDesc).setTextColor(themeBean.textColor)
                    itemView.setBackgroundResource(R.drawable.plan_img_answer_white)
                }
                "1" == item.right -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).textColorResource = R.color.white
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionDesc).textColorResource = R.color.white
                    itemView.setBackgroundResource(R.drawable.plan_img_answer_green)
                }
                item.currentChoose == item.optionId -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).textColorResource = R.color.white
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionDesc).textColorResource = R.color.white
                    itemView.setBackgroundResource(R.drawable.plan_img_answer_red)
                }
                else -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).setTextColor(themeBean.textColor)
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionDesc).setTextColor(themeBean.textColor)
                    itemView.setBackgroundResource(R.drawable.plan_img_answer_white)
                }
            }
            // Positions 0 to 3 get A to D. The fifth option and later, and an unbound holder
            // reporting NO_POSITION (-1), get an empty label.
            when (adapterPosition) {
                0 -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).text = "A："
                }
                1 -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).text = "B："
                }
                2 -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).text = "C："
                }
                3 -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).text = "D："
                }
                else -> {
                    itemView.findViewById<IGCTextView>(R.id.itemQuestionID).text = ""
                }
            }
            itemView.findViewById<IGCTextView>(R.id.itemQuestionDesc).text = item.optionContent
            // Only an unanswered question accepts a choice
            itemView.setOnViewClick {
                if (item.currentChoose.isNullOrEmpty()) {
                    onItemClick.invoke(item)
                }
            }
        }
    }
}
