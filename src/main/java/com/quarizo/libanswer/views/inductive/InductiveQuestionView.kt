/*
 * Shows an inductive (grouping) question as a vertical list, with one row per question group
 * followed by one answer-area row, and turns the learner's matches into a graded JSON answer. bind
 * builds that row list and an InductiveQuestionAdapter. The adapter's selection callback runs
 * checkEnablePost and then checkCorrectStatus, so the answer is graded only once every slot is
 * filled. isCorrect and getAnswer read the shared answerStatus and adapterDatas, so they reflect
 * the last selection change. Most methods first offer the call to PatchProxy and return early when
 * the proxy reports it as supported.
 */
package com.quarizo.libanswer.views.inductive

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.inductive.adapters.InductiveQuestionAdapter
import com.quarizo.libanswer.views.inductive.beans.InductivePartBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class InductiveQuestionView(
    context: Context
    , answerV2View: AnswerV2Contract.View
): AnswerBaseView(context, answerV2View){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Rows handed to the adapter: group rows (PART_TYPE 0) in the order of data.groups, then
     * tagInductBean as the final row.
     */
    private val adapterDatas = ArrayList<InductivePartBean>()
    private val tagInductBean = InductivePartBean() //答案区域的数据对象

    /**
     * Looks up listView and rootInductive only when view is non-null; a view that is not found
     * leaves its lateinit field unset, and any later use of that field throws.
     */
    init {
        initViewAndEvent()
        mContext = context
    }

    lateinit var adapter: InductiveQuestionAdapter


    override fun bind(data: QuestionBean) {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 9415,
                arrayOf<Class<*>>(QuestionBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Clearing first lets bind run again for a new question without keeping rows from the
        // previous one.
        adapterDatas.clear()

        // Resets the answer state so posting stays disabled and the status stays unanswered until
        // a selection change re-evaluates them.
        enablePost = false
        answerStatus = -1 //未作答
        startAnswerTime = System.currentTimeMillis()

        mAnswer.courseId = data.courseId
        mAnswer.subSectionId = data.subSectionId
        mAnswer.questionType = data.questionType
        mAnswer.pid = data.pid
        val groups = data.groups
        if (groups != null) {
            for (group in groups) {
                // Stamps each option with its group's groupPid before the group row is added.
                group?.options?.forEach {
                    it.setGroupId(group.groupPid)
                }
                val groupBean = InductivePartBean()
                groupBean.PART_TYPE = 0 //分组区域
                groupBean.groupBean = group
                adapterDatas.add(groupBean)
            }
        }

        tagInductBean.PART_TYPE = 1 //答案区域
        tagInductBean.options = data.answerOptions

        adapterDatas.add(tagInductBean)

        // A new adapter is built on every bind. Its callback runs the post check before grading
        // because checkCorrectStatus depends on enablePost being current.
        adapter = InductiveQuestionAdapter(mContext, data, object :IOnQuestionSelectEvent{
            override fun onQuestionOptionSelectedChange() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9422, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
                    return
                }
                checkEnablePost()
                checkCorrectStatus()
            }

        })

        listView.adapter = adapter
        adapter.setDatasources(adapterDatas)
        adapter.notifyDataSetChanged()
    }

    private fun checkEnablePost(){
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9416, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        //检查是否所有选择填写完毕
        var nums = 0
        // nums is the total number of match slots. For example, groups with matchPid sizes 2 and 3
        // give 5, and posting is enabled only when exactly 5 answer options have status 2.
        adapterDatas.filter {it.PART_TYPE == 0}.forEach { nums += it.groupBean.matchPid.size }
        // If the answer area has no options, enablePost keeps its previous value.
        tagInductBean.options?.filter{it.status == 2 /*已选中*/}?.apply {
            enablePost = this.size == nums
        }

        enablePostBtn(enablePost)

    }

    private fun checkCorrectStatus(){
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9417, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // An incomplete answer is never graded, only marked as unanswered.
        if (!enablePost){
            answerStatus = -1 //未作答
            return
        }

        adapterDatas.filter { it.PART_TYPE == 0 }.forEachIndexed() { index, data ->
            data.groupBean?.options?.forEach {
                // An option passes when its preMatchOption pid appears in the group's matchPid.
                // The first option that fails marks the whole answer wrong and ends the check.
                if (!(data.groupBean.matchPid?.filter { t -> t == it.preMatchOption.pid }.isNullOrEmpty())){
                    return@forEach
                }
                answerStatus = 0 //答错
                return

            }
            // Reaching the last group row with no failing option marks the answer correct.
            if (index == adapterDatas.filter { it.PART_TYPE == 0 }.size - 1){
                answerStatus = 1 //答对
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_inductive_question_view
    }

    private lateinit var listView: RecyclerView
    private lateinit var rootInductive: RelativeLayout
    /**
     * Returns -1 for unanswered, 0 for wrong or 1 for correct, as last set by checkCorrectStatus.
     */
    override fun isCorrect(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9418, arrayOf<Class<*>>(),
                Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        return answerStatus
    }

    override fun getAnswer(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9419, arrayOf<Class<*>>(),
                String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        mAnswer.answerStatus = answerStatus
        // Whole seconds elapsed since bind, rounded down by integer division; for example, 12,750
        // ms gives 12.
        mAnswer.answerTime = ((System.currentTimeMillis() - startAnswerTime) / 1000).toInt()

        val answerBeans = ArrayList<AnswerBean>()

        // Builds one AnswerBean per group row, holding the resultValue of each option's
        // preMatchOption. Options with no match or a null value add nothing.
        adapterDatas.filter { it.PART_TYPE == 0 }.forEach {
            val bean = AnswerBean()
            bean.groupId = it.groupBean.groupPid
            it.groupBean?.options?.forEach { s ->
                s?.preMatchOption?.resultValue?.apply {
                    bean.result.add(this)
                }
            }
            answerBeans.add(bean)
        }
        // Replaces the contents of mAnswer.answer, so calling this again does not repeat the groups.
        mAnswer.answer.clear()
        mAnswer.answer.addAll(answerBeans)
        return mAnswer.toJson()
    }

    private fun initViewAndEvent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9420, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<RelativeLayout>(R.id.rootInductive)?.also {
            rootInductive = it
        }
        view?.findViewById<RecyclerView>(R.id.listView)?.also {
            listView = it
            val llm = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            listView.layoutManager = llm
        }
    }

    override fun switchFull() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9421, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        super.switchFull()
        // Redraws all rows after the base class switch. adapter is lateinit and is set only in
        // bind, so bind must have run first.
        adapter.notifyDataSetChanged()
    }
}
