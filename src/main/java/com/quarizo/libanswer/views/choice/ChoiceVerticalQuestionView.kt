/*
 * Shows a choice question as a vertical list of options under an optional title image, records
 * which options the user selects, grades them and turns the result into JSON. The views are looked
 * up in init, and bind then fills the list, with option clicks going to checkOption. checkOption
 * flips the isSelected flags on the first group's options, and isCorrect and getAnswer later read
 * those same flags. bind must run before any other member that reads choiceBean or the adapter,
 * because both are lateinit and throw until they are set.
 */
package com.quarizo.libanswer.views.choice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.choice.decoration.BottomSpaceDecoration
import com.quarizo.libanswer.views.choice.activity.ChoiceBigImageActivity
import com.quarizo.libanswer.views.choice.adapter.ChoiceVerticalQuestionAdapter
import com.quarizo.libbase.utils.glide.DdImageUtils

import java.io.File

/**
 * Only the first group of the bound question is used, both for display and for grading.
 */
class ChoiceVerticalQuestionView(
    context: Context,
    answerV2View: AnswerV2Contract.View
) : AnswerBaseView(context, answerV2View) {

    private lateinit var rlChoiceVertical: RecyclerView
    private lateinit var choiceVerticalQuestionAdapter: ChoiceVerticalQuestionAdapter
    /**
     * This is true when the first group's matchPid holds more than one id, and it switches
     * checkOption from single to multiple selection.
     */
    private var isMultiChoice: Boolean = false
    private lateinit var choiceBean: QuestionBean
    private lateinit var ivTitle: ImageView
    private lateinit var flImageTitle: FrameLayout
    private lateinit var flError: FrameLayout
    /**
     * This is set in bind and used by getAnswer to work out the answer time.
     */
    private var startTime = 0L


    override fun bind(data: QuestionBean) {
        // Setting this to -1 marks the question as not yet graded.
        answerStatus = -1
        choiceBean = data
        titleImageVisible()
        initEvent()
        startTime = System.currentTimeMillis()
        // If matchPid is null, isMultiChoice keeps its earlier value.
        data.groups.firstOrNull()?.run { matchPid?.let { isMultiChoice = it.size > 1 } }
        choiceVerticalQuestionAdapter =
            ChoiceVerticalQuestionAdapter(
                context,
                choiceBean.questionType,
                object : ChoiceVerticalQuestionAdapter.IAnswerClick {
                    override fun onItemClick(questionOption: QuestionOption) {
                        checkOption(questionOption, data)
                    }

                })
        // first() throws if groups is empty.
        choiceVerticalQuestionAdapter.datas.addAll(data.groups.first().options)
        changeUI(choiceVerticalQuestionAdapter.datas.size)

        rlChoiceVertical.layoutManager = LinearLayoutManager(mContext)
        rlChoiceVertical.adapter = choiceVerticalQuestionAdapter
        choiceVerticalQuestionAdapter.notifyDataSetChanged()
    }

    init {

        // The casts throw if view returns null or an id is missing from the layout.
        rlChoiceVertical = view?.findViewById<View>(R.id.rlChoiceVertical) as RecyclerView
        ivTitle = view?.findViewById<View>(R.id.ivTitle) as ImageView
        flImageTitle = view?.findViewById<View>(R.id.flImageTitle) as FrameLayout
        flError = view?.findViewById<View>(R.id.flError) as FrameLayout


    }

    /**
     * The spacing depends on the option count. For example, a count of 5 gives no extra top
     * margin, a 5dp bottom space, and the image aligned to the list top. A count of 3 gives a 10dp
     * space and leaves the image where it is.
     */
    private fun changeUI(size: Int) {

        if (size >= 6) {
            val topMarginParams = rlChoiceVertical.layoutParams as RelativeLayout.LayoutParams
            topMarginParams.topMargin = SizeUtils.dp2px(20f)
            rlChoiceVertical.layoutParams = topMarginParams
        }

        if (size <= 4) {
            rlChoiceVertical.addItemDecoration(
                BottomSpaceDecoration(
                    SizeUtils.dp2px(10f),
                    size
                )
            )
        } else {
            rlChoiceVertical.addItemDecoration(
                BottomSpaceDecoration(
                    SizeUtils.dp2px(5f),
                    size
                )
            )
        }

        if (size >= 4) {
            var params = flImageTitle.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.rlChoiceVertical)
            flImageTitle.layoutParams = params
        }

    }


    /**
     * Only question types 13 and 23 show the image frame, and every other type hides it.
     */
    private fun titleImageVisible() {
        when (choiceBean.questionType) {
            12, 22 -> {
                flImageTitle.visibility = View.GONE
            }
            13, 23 -> {
                flImageTitle.visibility = View.VISIBLE
            }
            else -> {
                flImageTitle.visibility = View.GONE
            }

        }
    }

    /**
     * This uses the first name part whose type is "img". When there is none, no image is loaded
     * and the frame gets no click listener.
     */
    private fun initEvent() {

        val img =
            choiceBean.name?.firstOrNull { it.type == "img" }
        img?.run {
            loadImg(this.content)
            flImageTitle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap while the error frame is showing also retries the load before the zoom
                    // view opens.
                    if (successIsShow()) {
                        loadImg(this@run.content)
                    }
                    startZoomActivity(content)
                }
            })
        }
    }

    /**
     * The load result decides whether the image or the error frame is shown, through
     * setSuccessImg.
     */
    internal fun loadImg(url: String) {
        DdImageUtils.instance.loadFileWithListener(
            ivTitle.context,
            url,
            object : DdImageUtils.ImageResultListener<File> {
                override fun onSuccess(result: File) {
                    setSuccessImg(true)
                }

                override fun onFailure() {
                    setSuccessImg(false)
                }
            }, ivTitle
        )
    }

    /**
     * Casting mContext to Activity throws when it is some other context, and the catch then only
     * prints the stack trace. The scene transition animates ivTitle under the name "shareView".
     */
    internal fun startZoomActivity(url: String) {
        try {
            val intent = Intent(mContext, ChoiceBigImageActivity::class.java)
            intent.putExtra("params_url", url)
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    mContext as Activity,
                    ivTitle,
                    "shareView"
                )
            (mContext as Activity).startActivity(intent, options.toBundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The image view and the error frame are always shown one at a time.
     */
    fun setSuccessImg(isShow: Boolean) {

        if (isShow) {
            ivTitle.visibility = View.VISIBLE
            flError.visibility = View.GONE
        } else {
            ivTitle.visibility = View.GONE
            flError.visibility = View.VISIBLE
        }
    }


    /**
     * This returns true when the error frame is visible, meaning the last load failed.
     */
    fun successIsShow(): Boolean {
        return flError.visibility == View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_choice_vertival_question_view
    }

    override fun getAnswer(): String {

        val result = QuestionAnswerResultBean()
        result.courseId = choiceBean.courseId
        result.subSectionId = choiceBean.subSectionId
        result.questionType = choiceBean.questionType
        result.answerStatus = isCorrect()
        result.pid = choiceBean.pid

        // Integer division drops the fraction, so 2999 ms becomes 2 seconds.
        result.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()

        val anwerBeas = ArrayList<AnswerBean>()

        val answerBean = AnswerBean()
        // The answer holds a single AnswerBean, built from the first group's pid and the pids of
        // its selected options.
        answerBean.groupId = choiceBean.groups.firstOrNull()?.groupPid
        val answerResult = ArrayList<String>()
        choiceBean.groups?.firstOrNull()?.run {
            options?.forEach {
                if (it.isSelected) {
                    answerResult.add(it.pid)
                }
            }
        }
        answerBean.result = answerResult
        anwerBeas.add(answerBean)
        result.answer = anwerBeas
        return result.toJson()

    }

    /**
     * This returns -1 when nothing is selected. It returns 0 as soon as a selected option is
     * outside matchPid or an unselected option is inside it, and 1 only when the selection equals
     * matchPid. For example, with matchPid [a, b] and only a selected, the unselected b gives 0.
     */
    override fun isCorrect(): Int {
        val optionCount = choiceBean?.groups?.firstOrNull()?.options?.count { it.isSelected } ?: 0
        // nothing selected yet
        if (optionCount == 0) {
            return -1
        }

        choiceBean?.groups?.firstOrNull()?.options?.forEach {
            if (it.isSelected) {
                if (!choiceBean.groups.first().matchPid.contains(it.pid)) {
                    answerStatus = 0
                    return answerStatus
                } else {
                    answerStatus = 1
                }
            } else {
                if (choiceBean.groups.first().matchPid.contains(it.pid)) {
                    answerStatus = 0
                    return answerStatus
                }
            }
        }

        return answerStatus
    }


    private fun checkOption(data: QuestionOption, questionBean: QuestionBean) {
        questionBean.groups?.firstOrNull()?.options?.forEach {
            // In multiple choice, only the tapped option toggles.
            if (isMultiChoice) {
                if (it.pid == data.pid) {
                    it.isSelected = !it.isSelected
                }
            } else {
                // In single choice, the tapped option toggles and all others are cleared, so
                // tapping the selected option again leaves nothing selected.
                if (it.pid == data.pid) {
                    it.isSelected = !it.isSelected
                } else {
                    it.isSelected = false
                }
            }
        }
        choiceVerticalQuestionAdapter.notifyDataSetChanged()
        // The post button is enabled only while at least one option is selected.
        if (questionBean.groups?.firstOrNull()?.options?.any { it.isSelected } == true) {
            enablePostBtn(true)
        } else {
            enablePostBtn(false)
        }
    }

    override fun switchFull() {
        super.switchFull()
        // The list is redrawn after the base class switch. This needs bind to have run, since the
        // adapter is lateinit.
        choiceVerticalQuestionAdapter.notifyDataSetChanged()
    }
}
