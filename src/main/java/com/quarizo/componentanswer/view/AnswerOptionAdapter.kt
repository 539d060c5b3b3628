/*
 * Lists a question's answer options and styles each row for one of two modes: answering, where
 * tapping picks an option, or review, where the right answer and the wrong choice are marked.
 * setOptions enters answering mode and setOptionsWithAnswer enters review mode; both replace the
 * items and redraw the whole list. The adapter's fields hold the mode and selection, and every
 * ViewHolder reads them when it binds. A tap in answering mode calls checkFun, redraws the
 * previously tapped row and marks the tapped one as selected.
 */
package com.quarizo.componentanswer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.ViewClickHelper
import com.quarizo.componentanswer.R
import com.quarizo.componentanswer.model.bean.TopicOptionBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.setTextColorResource

/**
 * Shows the options of a question and marks the chosen, right and wrong answers.
 */
class AnswerOptionAdapter(private val checkFun: (TopicOptionBean) -> Unit) : MultiTypeAdapter() {

    /**
     * The option that review mode compares each row against with ==; a matching row that is not
     * the right answer is shown as an error.
     */
    private var selectedOption: TopicOptionBean? = null
    /**
     * Adapter position of the last tapped row in answering mode, kept so that row can be redrawn
     * plainly when another row is tapped.
     */
    private var selectedPosition: Int? = null
    /**
     * True while answering; when false, taps are ignored and rows are styled by right or wrong.
     */
    private var normalMode = true  // 未做题

    init {
        register(TopicOptionBean::class.java, AnswerOptionViewBinder())
    }

    /**
     * A null list changes nothing, so the previous mode and selection stay.
     */
    fun setOptions(list: List<TopicOptionBean>?) {
        list?.let {
            normalMode = true
            selectedOption = null
            selectedPosition = null
            setItems(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Does not clear selectedPosition; the option passed in is the one review mode marks as wrong
     * unless it is the right answer.
     */
    fun setOptionsWithAnswer(list: List<TopicOptionBean>?, option: TopicOptionBean?) {
        list?.let {
            normalMode = false
            selectedOption = option
            setItems(list)
            notifyDataSetChanged()
        }
    }

    inner class AnswerOptionViewBinder : IGCItemViewBinder<TopicOptionBean, ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view = inflater.inflate(R.layout.item_answer_detail_option, parent, false)
            return ViewHolder(view)
        }

    }

    inner class ViewHolder(view: View) : IGCViewHolder<TopicOptionBean>(view) {
        override fun onBind(item: TopicOptionBean) {
            //内容
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).text = item.content
            // Labels come from the row position, so only the first three rows get a letter; row 3
            // and later get an empty label.
            itemView.findViewById<IGCTextView>(R.id.itemOptionId).text = when (adapterPosition) {
                0 -> "A"
                1 -> "B"
                2 -> "C"
                else -> ""
            }
            ViewClickHelper.onClick(itemView) {
                // Taps in review mode are ignored.
                if (!normalMode) return@onClick // 已做过题
                checkFun(item)
                // The earlier row is rebound and, since normalMode is still true, drawn with the
                // normal look; tapping the same row again skips this.
                selectedPosition?.let {
                    if (it != adapterPosition) notifyItemChanged(it)
                }
                selectedPosition = adapterPosition
                // The selected look is put straight onto this view, not applied through a rebind.
                showCheckUI()
            }
            when {
                normalMode -> showNormalUI() // 正常模式
                // The right-answer check comes first, so if the chosen option is also right it is
                // shown only as right. Example: A wrong, B right, user picked A gives A error, B
                // right, C normal.
                item.right == 1 -> showRightUI() // 答题模式-正确答案
                // 答题模式-错误答案
                selectedOption == item -> showErrorUI()
                else -> showNormalUI()
            }
            // Asks the content text to be measured again after its text and colour change.
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).requestLayout()
        }

        /**
         * Each show method sets all four views, so a recycled holder keeps nothing from the look
         * it had before.
         */
        private fun showNormalUI() {
            itemView.findViewById<IGCTextView>(R.id.itemOptionId).apply {
                setTextColorResource(R.color.color_41414D)
                setBackgroundResource(R.drawable.bg_answer_option_id_normal)
            }
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).apply { setTextColorResource(R.color.color_41414D) }
            itemView.findViewById<View>(R.id.itemOptionResult).apply {
                // INVISIBLE keeps the result icon's space, so rows stay the same width in every
                // state.
                visibility = View.INVISIBLE
            }

            itemView.findViewById<LinearLayout>(R.id.itemOptionView)
                    .setBackgroundResource(R.drawable.pic_answer_white)
        }

        /**
         * Same as the normal look except for the selected background of the row container.
         */
        fun showCheckUI() {
            itemView.findViewById<IGCTextView>(R.id.itemOptionId).apply {
                setTextColorResource(R.color.color_41414D)
                setBackgroundResource(R.drawable.bg_answer_option_id_normal)
            }
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).apply { setTextColorResource(R.color.color_41414D) }
            itemView.findViewById<View>(R.id.itemOptionResult).apply {
                visibility = View.INVISIBLE
            }
            itemView.findViewById<LinearLayout>(R.id.itemOptionView)
                    .setBackgroundResource(R.drawable.pic_answer_white_selected)
        }

        /**
         * White letter on the error badge, coloured content text and the error icon shown.
         */
        private fun showErrorUI() {
            itemView.findViewById<IGCTextView>(R.id.itemOptionId).apply {
                setTextColorResource(R.color.color_FFFFFF)
                setBackgroundResource(R.drawable.bg_answer_option_id_error)
            }
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).apply { setTextColorResource(R.color.color_F55549) }
            itemView.findViewById<View>(R.id.itemOptionResult).apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.icon_answering_error)
            }
            itemView.findViewById<LinearLayout>(R.id.itemOptionView)
                    .setBackgroundResource(R.drawable.pic_answer_white)
        }

        /**
         * Mirrors showErrorUI with the right-answer badge, colour and check icon.
         */
        private fun showRightUI() {
            itemView.findViewById<IGCTextView>(R.id.itemOptionId).apply {
                setTextColorResource(R.color.color_FFFFFF)
                setBackgroundResource(R.drawable.bg_answer_option_id_right)
            }
            itemView.findViewById<IGCTextView>(R.id.itemOptionContent).apply { setTextColorResource(R.color.color_1FCC91) }
            itemView.findViewById<View>(R.id.itemOptionResult).apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.icon_answering_check)
            }
            itemView.findViewById<LinearLayout>(R.id.itemOptionView)
                    .setBackgroundResource(R.drawable.pic_answer_white)
        }

    }

}
