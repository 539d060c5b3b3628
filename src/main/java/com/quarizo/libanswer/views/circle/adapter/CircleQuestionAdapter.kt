/*
 * Shows a list of question groups, each row with its 1-based number above a nested grid of that
 * group's options. Each bound row gets a fresh CircleQuestionItemAdapter. Its tap callback calls
 * selectOption, which changes the isSelected flags on the group's options and rebinds the whole
 * outer list, and then tells the owner through CircleQuestionClick. Selection is kept on the
 * QuestionOption objects themselves, so it survives rebinding and recycling.
 */
package com.quarizo.libanswer.views.circle.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.QuestionGroupBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libwidget.textview.IGCTextView

class CircleQuestionAdapter(private val context: Context, val circleQuestionClick:CircleQuestionClick) : BaseRecyclerAdapter<QuestionGroupBean>() {


    /**
     * Fired with no arguments and only after the selection flags have been updated, so the
     * receiver has to read the new state from the data.
     */
    interface CircleQuestionClick{
        fun onCircleClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.lib_answer_answer_circle_question_group, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CircleViewHolder).bind(datas[position],position)
    }

    // Toggles the tapped option and clears every other option in the group
    fun selectOption(groupBean: QuestionGroupBean, question: QuestionOption) {
        groupBean.options?.forEach {
            if (it.id==question.id){
                // Re-tapping the selected option clears it, so the group can be left with nothing
                // selected.
                it.isSelected = !it.isSelected
            }else{
                it.isSelected = false
            }
        }
        // Rebinds every outer row, which also rebuilds each row's inner adapter, not just the
        // tapped group.
        notifyDataSetChanged()
    }

    inner class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCircleTitle: IGCTextView

        var rlCircleGroup: RecyclerView

        init {
            tvCircleTitle = itemView.findViewById(R.id.tvCircleTitle)
            rlCircleGroup = itemView.findViewById(R.id.rlCircleGroup)
        }

        fun bind(groupBean: QuestionGroupBean, position: Int) {
            // The label is the row number, not data from the bean: position 0 shows "1".
            tvCircleTitle.text = (position+1).toString()
            // An empty group shows only its number; returning here also avoids a GridLayoutManager
            // with zero spans, which it rejects.
            if (groupBean.options.isEmpty()){
                return
            }
            // The span count equals the option count, so all options share one row: 4 options give
            // 4 columns.
            val layoutManager = GridLayoutManager(context,groupBean.options.size)
            rlCircleGroup.layoutManager = layoutManager
            // A new inner adapter is made on each bind and captures this groupBean, so taps act on
            // the group the row currently shows.
            var adapter = CircleQuestionItemAdapter(context, object :CircleQuestionItemAdapter.CircleItemClick{
                override fun onItemClick(question: QuestionOption) {
                    selectOption(groupBean,question)
                    circleQuestionClick.onCircleClick()
                }
            })
            rlCircleGroup.adapter=adapter
            adapter!!.datas.clear()
            adapter!!.datas.addAll(groupBean.options)
            adapter!!.notifyDataSetChanged()
        }
    }
}
