/*
 * Shows a grouping question as a vertical RecyclerView and turns the user's placements into an
 * answer JSON. bind builds one PART_TYPE 0 row per group plus a final PART_TYPE 1 tag row holding
 * the answer options, then passes them to InductiveQuestionAdapter. Each selection change reported
 * by the adapter runs checkEnablePost and then checkCorrectStatus; this order matters because
 * correctness is only judged once posting is enabled. getAnswer reads each group option's
 * preMatchOption key. listView must be found during init, and bind must run before switchFull.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout

import com.quarizo.livepanel.AppResourceIds
import com.quarizo.livepanel.ui.watchlive.answerv2.AnswerV2Contract
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.AnswerBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionBean
import com.quarizo.livepanel.ui.watchlive.answerv2.views.base.AnswerBaseView
import com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive.adapters.InductiveQuestionAdapter
import com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive.beans.InductivePartBean

/**
 * @description: 归纳提问容器
 */
class InductiveQuestionView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {

    /*题目选项
   * */
    private val adapterDatas = ArrayList<InductivePartBean>()
    /*整理成标签的
    * */
    private val tagInductBean = InductivePartBean()
    /**
     * Created anew on each bind, so calling switchFull before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: InductiveQuestionAdapter
    private var rootInductive: RelativeLayout? = null
    private lateinit var listView: RecyclerView
    override fun getLayoutId(): Int {
        return AppResourceIds.Layout.answer_inductive_question_view
    }

    /* -1 未完成   0 答案错误   1 答案正确
    * */
    override fun isCorrect(): Int {
        return answerStatus
    }

    override fun getAnswer(): String {
        mAnswer.answerStatus = answerStatus
        // Whole seconds since bind, truncated: 12,900 ms gives 12.
        mAnswer.answerTime = ((System.currentTimeMillis() - startAnswerTime) / 1000).toInt()
        val list: ArrayList<AnswerBean> = ArrayList()
        // Only group rows contribute. Each becomes one AnswerBean holding the group's groupPid and
        // the keys of options whose preMatchOption has a key; options with a null preMatchOption
        // or key are skipped.
        adapterDatas.filter { it.PART_TYPE == 0 }.forEach { answerOptionBean ->
            AnswerBean().apply {
                // Throws if a group row has no groupBean.
                groupId = answerOptionBean.groupBean!!.groupPid
                answerOptionBean.groupBean?.options?.forEach {
                    it?.preMatchOption?.key?.let { key ->
                        result.add(key)
                    }
                }
                list.add(this)
            }
        }
        // mAnswer.answer is replaced on each call, so it holds only the groups of the current question.
        mAnswer.answer.clear()
        mAnswer.answer.addAll(list)
        return mAnswer.toJson()
    }

    override fun bind(data: QuestionBean) {
        // Resets the rows, posting flag, status and timer so a rebind starts a fresh, unfinished
        // answer.
        adapterDatas.clear()
        enablePost = false
        answerStatus = -1
        startAnswerTime = System.currentTimeMillis()
        mAnswer.courseId = data.courseId
        mAnswer.subSectionId = data.subSectionId
        mAnswer.questionType = data.questionType
        mAnswer.pid = data.pid
        // Stamps each option with its group's groupPid before wrapping the group as a PART_TYPE 0
        // row; null groups add no row.
        data.groups?.forEach {
            it?.options?.forEach { questionBean ->
                questionBean.groupId = it.groupPid
            }
            InductivePartBean().apply {
                this.PART_TYPE = 0
                groupBean = it
            }.run { adapterDatas.add(this) }
        }
        // The same tag row object is reused across binds; its options are replaced and it is
        // appended after all group rows.
        tagInductBean.apply {
            this.PART_TYPE = 1
            this.options = data.answerOptions
        }
        adapterDatas.add(tagInductBean)
        adapter = InductiveQuestionAdapter(mContext, data, object : IOnQuestionSelectEvent {
            override fun onQuestionOptionSelectedChange() {
                checkEnablePost()
                checkCorrectStatus()
            }
        })
        listView.adapter = adapter
        adapter.setData(adapterDatas)
        adapter.notifyDataSetChanged()
    }

    private fun checkEnablePost() {
        // Posting is allowed only when every tag option has optionState 2: with 4 options and 3 at
        // state 2, enablePost is false. If options is null, enablePost keeps its previous value;
        // an empty list gives 0 == 0, so true.
        val count = tagInductBean.options?.size ?: 0
        val filter = tagInductBean.options?.filter { opt -> opt.optionState == 2 }
        if (filter != null) {
            enablePost = filter.size == count
        }
        enablePostBtn(enablePost)
    }

    init {
        initViewAndEvent()
        mContext = context
    }

    /**
     * 判定对错
     * enablePost
     *      true
     *   问题集合 遍历问题集合中的所有选项是否正确
     *      所有问题都满足 correct
     *      否则 wrong
     *      特殊 最后一个问题选项正确 直接取消校验 correct
     *  false
     *      -1
     */

    private fun checkCorrectStatus() {
        if (enablePost) {
            val filter: List<InductivePartBean> = adapterDatas.filter { it.PART_TYPE == 0 }
            // Every option in a group must have its preMatchOption.optPid in the group's matchPid,
            // and a null matchPid counts as a miss. The first miss sets 0 and returns. Status
            // becomes 1 only after the last group passes: with 3 groups, at index 2. With no group
            // rows, answerStatus is left unchanged.
            filter.forEachIndexed { index, inductivePartBean ->
                inductivePartBean.groupBean?.let { group ->
                    group.options?.forEach { questionOption ->
                        val filter1 = group.matchPid?.filter { it == questionOption.preMatchOption.optPid }
                        if (filter1.isNullOrEmpty()) {
                            answerStatus = 0
                            return
                        }
                    }
                }
                if (index == adapterDatas.filter { it.PART_TYPE == 0 }.size - 1) {
                    answerStatus = 1
                    return
                }
            }
        } else answerStatus = -1
    }

    private fun initViewAndEvent() {
        view?.apply {
            findViewById<RelativeLayout?>(AppResourceIds.Id.rootInductive)?.let {
                rootInductive = it

            }
        }
        view?.apply {
            // If no listView is found, the lateinit field stays unset and bind will throw.
            findViewById<RecyclerView?>(AppResourceIds.Id.listView)?.let {
                listView = it
                val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                listView.layoutManager = manager

            }
        }
    }

    override fun switchFull() {
        super.switchFull()
        // Rebinds every row after the base switchFull runs.
        adapter.notifyDataSetChanged()
    }
}
