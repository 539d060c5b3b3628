/*
 * Shows a choice question whose title may carry an image and whose options are laid out in a grid
 * of text-and-picture cells. bind must run first: it stores the question (choiceBean is lateinit),
 * records the start time, picks single or multi choice and builds the adapter. Option taps go to
 * checkOption, which flips the selected flags on the same option objects the adapter shows, then
 * refreshes the grid and the post button. getAnswer and isCorrect later read those same flags, and
 * image taps open ChoiceBigImageActivity with a shared-element transition.
 */
package com.quarizo.libanswer.views.choicepic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.choice.activity.ChoiceBigImageActivity
import com.quarizo.libanswer.views.choicepic.adapter.ChoicPicBaseTextAndPicAdapter
import com.quarizo.libbase.widget.common.DDImageView

/**
 * @Description 文字+图片布局
 **/
class ChoicpicBaseTextAndPicView constructor(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) {

    /**
     * Set only in bind; getAnswer and isCorrect read it, so they must not be called before bind.
     */
    private lateinit var choiceBean: QuestionBean
    private var adapter: ChoicPicBaseTextAndPicAdapter? = null
    private var isMultiChoice: Boolean = false
    /**
     * Milliseconds at the last bind call, used by getAnswer to work out the answer time.
     */
    private var startTime: Long = 0

    private var imgTitleImg: DDImageView
    private var imvBrowser: ImageView
    private var recyclerChoices: RecyclerView

    init {
        // These views are looked up once during construction, so view must already be
        // inflated from getLayoutId() at this point.
        imgTitleImg = view?.findViewById(R.id.imgTitleImg) as DDImageView
        imvBrowser = view?.findViewById(R.id.imvBrowser) as ImageView
        recyclerChoices = view?.findViewById(R.id.recyclerChoices) as RecyclerView
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_choicpic_base_text_and_pic
    }

    override fun bind(data: QuestionBean) {
        choiceBean = data
        startTime = System.currentTimeMillis()
        // Multi choice is chosen when the first group's matchPid has more than one entry. With two
        // matching pids, taps toggle freely. If groups or matchPid is missing, the flag keeps its
        // earlier value, which starts as false.
        data.groups?.firstOrNull()?.matchPid?.run { isMultiChoice = this.size > 1 }
        // Only the first "img" element of the name is used. Its content serves both as the title
        // image URL and as the URL passed to the big-image screen.
        data.name?.asSequence()?.filter { it.getType() == "img" }?.firstOrNull()?.let { type -> imgTitleImg.setImageUrl(type.getContent()); run { imvBrowser.setOnClickListener { openBrowserActivity(this.imgTitleImg, type.getContent()) } } }
        bindAnswersOptionInfo(data)
    }

    private fun bindAnswersOptionInfo(data: QuestionBean) {
        data.groups?.firstOrNull()?.let { group ->
            run {
                adapter = ChoicPicBaseTextAndPicAdapter(mContext, object : ChoicPicBaseTextAndPicAdapter.IOnPicItemClick {
                    override fun onPicItemClick(opetion: QuestionOption) {
                        checkOption(opetion, data)
                    }

                    override fun onImageBrowserClick(view: View, data: QuestionOption) {
                        openBrowserActivity(view, data.getKey())
                    }
                })
                // Column count: 1, 2 or 4 options (and 0) give 2 columns; 3 or 5 and more options
                // give 3 columns.
                val layoutManager = object : FullyGridLayoutManager(mContext, if (group.options.size <= 4 && group.options.size != 3) 2 else 3) {}

                adapter?.setData(group.options)
                recyclerChoices.setHasFixedSize(true)
                recyclerChoices.setLayoutManager(layoutManager)
                recyclerChoices.setAdapter(adapter)
            }
        }
    }

    override fun getAnswer(): String {
        val bean = QuestionAnswerResultBean()
        bean.setCourseId(choiceBean.courseId)
        bean.setSubSectionId(choiceBean.subSectionId)
        bean.setQuestionType(choiceBean.questionType)
        bean.setAnswerStatus(isCorrect())
        bean.setPid(choiceBean.pid)
        // Whole seconds since bind, truncated: 2500 ms elapsed gives 2.
        bean.setAnswerTime(((System.currentTimeMillis() - startTime) / 1000).toInt())

        val answerList = arrayListOf<AnswerBean>()
        val subAnswerBean = AnswerBean()
        subAnswerBean.setGroupId(choiceBean.groups.firstOrNull()?.groupPid)
        val tempResultList = arrayListOf<String?>()
        // Collects the pids of the selected options in list order; these become the result of the
        // single AnswerBean.
        choiceBean.groups?.firstOrNull()?.options?.let { for (j in 0..(it.size - 1)) {
            if (it[j].isSelected()) tempResultList.add(it[j].getPid())
        } }

        (subAnswerBean as? AnswerBean)?.run { this.setResult(tempResultList) }
        answerList?.add(subAnswerBean)
        bean.setAnswer(answerList);
        return bean.toJson()
    }

    override fun isCorrect(): Int {
        var selectedOption = 0
        choiceBean.groups?.firstOrNull()?.options?.let { for (j in 0..(it.size - 1)) {
            if (it[j].isSelected()) selectedOption++
        } }
        // -1 means nothing is selected.
        if (selectedOption == 0) return -1

        // Selections come from the first group, and the key is the last group's matchPid. The
        // result is 1 only when every selected pid is in matchPid and no unselected pid is. With
        // matchPid {A, B}, selecting A and B gives 1; selecting only A hits B unselected but
        // expected and gives 0.
        choiceBean.groups?.firstOrNull()?.options?.let {
            for (j in 0..(it.size - 1)) {
                if (it[j].isSelected()) {
                    if (!(choiceBean.groups?.last()?.matchPid?.contains(it[j].getPid()))!!) {
                        answerStatus = 0
                        break
                    } else {
                        answerStatus = 1
                    }
                } else {
                    if (choiceBean.groups?.last()?.matchPid?.contains(it[j].getPid())!!) {
                        answerStatus = 0
                        break
                    }
                }
            }
        }
        return answerStatus
    }

    /**
     * 切换选项选中状态
     */
    private fun checkOption(data: QuestionOption, questionBean: QuestionBean) {
        //修改Adapter数据
        questionBean.groups?.firstOrNull()?.options?.let {
            for (option in it) {
                //若可多选，即点击之下反选，若不可多选点击之下单选
                if (isMultiChoice) {
                    if (option?.getPid().equals(data.getPid())) {
                        run { option.setSelected(!option.isSelected()) }
                    }
                } else {
                    if (option?.getPid().equals(data.getPid())) {
                        run { option.setSelected(!option.isSelected()) }
                    } else {
                        run { option.setSelected(false) }
                    }
                }
            }
        }
        //刷新post按钮的状态
        adapter?.notifyDataSetChanged()
        // The post button is enabled as soon as one selected option is found; the return skips the
        // disable call below.
        questionBean.groups?.firstOrNull()?.options?.let { for (i in 0..(it.size - 1)) {
            if (it[i].isSelected()) {
                enablePostBtn(true)
                return
            }
        } }
        enablePostBtn(false)

    }

    /**
     * The URL travels under "params_url", and "shareView" is the shared-element name. mContext is
     * cast to Activity.
     */
    fun openBrowserActivity(view: View, url: String) {
        try {
            val intent = Intent(mContext, ChoiceBigImageActivity::class.java)
            intent.putExtra("params_url", url)
            (mContext as Activity).startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(mContext as Activity?, view, "shareView").toBundle())
        } catch (e: Exception) {
        }
    }
}
