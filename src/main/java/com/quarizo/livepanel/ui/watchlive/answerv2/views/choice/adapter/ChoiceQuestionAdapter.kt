/*
 * Shows the options of a choice question as a list and reports clicks on them. Each row holds
 * either text or an image, depending on the option's type, and is styled as selected or unselected
 * from the option's own flag. The image size depends on how many options the adapter holds, so it
 * has to be worked out again on every bind. A click only passes the option to the IAnswerClick
 * callback; the adapter never changes selection itself, so the caller must update the data and
 * refresh the list.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.choice.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.livepanel.AppResourceIds
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption

/**
 * mContext is used to inflate rows and to resolve colours; answerClick receives every row click.
 */
class ChoiceQuestionAdapter(private val mContext: Context, private val answerClick: IAnswerClick) : BaseRecyclerAdapter<QuestionOption>() {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(AppResourceIds.Layout.item_choice_question, parent, false)
        return ChoiceViewHolder(view)
    }

    /**
     * The base adapter's bind runs first, and rows are then filled only when the holder is a
     * ChoiceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ChoiceViewHolder) {
            holder.bind(datas[position], position)
        }
    }

    /**
     * Callback for row clicks; it is given the bound QuestionOption, not its position.
     */
    interface IAnswerClick {
        fun onItemClick(data: QuestionOption)
    }

    /**
     * Looks up the row's child views once, when the holder is created, so bind only has to update
     * them.
     */
    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivChoiceImage: DDImageView
        var tvChoiceText: DDTextView
        var flContainImg: FrameLayout
        var flContainText: FrameLayout
        private var mPosition: Int = 0
        private var viewItem: View

        init {
            ivChoiceImage = itemView.findViewById(AppResourceIds.Id.ivChoiceImage)
            tvChoiceText = itemView.findViewById(AppResourceIds.Id.tvChoiceText)
            flContainImg = itemView.findViewById(AppResourceIds.Id.flContainImg)
            flContainText = itemView.findViewById(AppResourceIds.Id.flContainText)
            viewItem = itemView
        }

        /**
         * Everything is set again on each call, because holders are reused for other options.
         */
        fun bind(questionOption: QuestionOption, position: Int) {
            questionOption.let {
                //定义了一个参数，获取里面的布局属性
                val layoutParams = ivChoiceImage.layoutParams as FrameLayout.LayoutParams
                // The size depends on the total option count, not on this row: with 2 options each
                // image is 186x140 dp, and with 3 or more it is 120x90 dp.
                if (datas.size == 2) {
                    layoutParams.height = SizeUtils.dp2px(140f)
                    layoutParams.width = SizeUtils.dp2px(186f)
                } else {
                    layoutParams.height = SizeUtils.dp2px(90f)
                    layoutParams.width = SizeUtils.dp2px(120f)
                }
                ivChoiceImage.layoutParams = layoutParams
                // 0: text option, 1: image option
                when (it.optType) {
                    // The container for the other type is hidden, so a reused row does not keep
                    // showing both.
                    0 -> {
                        flContainImg.visibility = View.GONE
                        flContainText.visibility = View.VISIBLE
                        tvChoiceText.text = it.key
                    }
                    1 -> {
                        flContainText.visibility = View.GONE
                        flContainImg.visibility = View.VISIBLE
                        ivChoiceImage.setImageUrl(it.key)
                    }
                }
                // Both containers are styled whatever the option type, so a reused row never keeps
                // the previous row's selection look.
                if (it.isSelected) {
                    //设置文字颜色和文字背景色
                    tvChoiceText.setTextColor(ContextCompat.getColor(mContext, AppResourceIds.Color.white))
                    flContainText.setBackgroundResource(AppResourceIds.Drawable.shape_item_answer_choice_text_selected)
                    flContainImg.setBackgroundResource(AppResourceIds.Drawable.shape_item_img_selected)
                } else {
                    tvChoiceText.setTextColor(ContextCompat.getColor(mContext, AppResourceIds.Color.dd_base_text_middle))
                    flContainText.setBackgroundResource(AppResourceIds.Drawable.shape_item_unselected)
                    flContainImg.setBackgroundResource(AppResourceIds.Color.transparent)
                }
                mPosition = position
                // The listener is set again on each bind so that it captures the option now shown
                // in this row.
                viewItem.setOnClickListener {
                    answerClick.onItemClick(questionOption)
                }
            }
        }

    }
}
