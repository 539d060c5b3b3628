/*
 * Renders a matching question: the options of the first group are split into a left and a right
 * column, and the user links them by tapping one option and then another, while DrawLineView draws
 * the connecting lines. bind must run first, because it fills leftData and rightData, sets
 * questionBean and startTime, and builds option views whose tags carry the QuestionOption that
 * onClick reads back. Each tap goes through setValues, which stores the pick in the two-slot
 * arr/optArr buffer, and then setLine, which hands a full pair to lineView and clears the buffer.
 * The lines held by lineView are the shared state: after deduplication by their anwer key, they
 * decide when submitting is enabled, what isCorrect scores and which matchAnswer strings getAnswer
 * serializes to JSON.
 */
package com.quarizo.libanswer.views.connection

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.R
import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import java.util.TreeSet

/**
 * Acts as the click listener for every option view it creates, so onClick tells options apart only
 * by the QuestionOption stored in the view tag.
 */
class ConnectionQuestionView(context: Context, answerV2View: AnswerV2Contract.View) :
        AnswerBaseView(context, answerV2View), View.OnClickListener {

    private var llLeft: LinearLayout
    private var lineView: DrawLineView
    private var llRight: LinearLayout
    private var slRoot: ScrollView
    /**
     * Side codes compared with QuestionOption.side in bind; an option whose side is neither 0 nor
     * 1 goes into neither column.
     */
    private var LEFT = 0
    private val RIGHR = 1
    /**
     * Remembers the view of the first pick while a pair is pending, so setTextBackGround can reset
     * its highlight once the pair is complete.
     */
    private var beforTextview: View? = null
    private var beforImageview: View? = null

    /**
     * One LayoutParams object is shared by every row in both columns, so weight 1 gives all rows
     * equal height and any margin change affects every row that uses it.
     */
    private val linearParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)

    init {
        llLeft = view?.findViewById<View>(R.id.ll_left) as LinearLayout
        lineView = view?.findViewById<View>(R.id.lineView) as DrawLineView
        llRight = view?.findViewById<View>(R.id.ll_right) as LinearLayout
        slRoot = view?.findViewById<View>(R.id.slRoot) as ScrollView
        linearParam.weight = 1f
        linearParam.gravity = Gravity.CENTER
        // changeUI later resets the top margin to 5.5 dp before any row is added; this 0.5 dp
        // bottom margin survives only for question types that changeUI does not handle.
        linearParam.topMargin = SizeUtils.dp2px(0.5f)
        linearParam.bottomMargin = SizeUtils.dp2px(0.5f)
    }

    /**
     * Holds the optionIds of the pending pair, first tap at index 0 and second at index 1, with -1
     * marking an empty slot; optArr holds the matching optPids at the same indices.
     */
    private val arr = intArrayOf(-1, -1)
    private val optArr = arrayOf("", "")
    private lateinit var leftData: ArrayList<QuestionOption>
    private lateinit var rightData: ArrayList<QuestionOption>

    private lateinit var questionBean: QuestionBean
    private var startTime = 0L
    /**
     * Example: options with sides 0,1,0,1 give two left and two right options, with left view ids
     * 10 and 12 and right view ids 11 and 13.
     */
    override fun bind(data: QuestionBean) {
        leftData = ArrayList()
        rightData = ArrayList()
        questionBean = data
        startTime = System.currentTimeMillis();
        data.groups?.firstOrNull()?.options?.let {
            for (i in it.indices) {
                val item = it[i];
                if (LEFT == item.side) {
                    leftData.add(item);
                } else if (RIGHR == item.side) {
                    rightData.add(item);
                }
            }
        }
        // Runs after the split because the margins depend on leftData.size, and before any row is
        // added, so every row gets the final shared params.
        changeUI();
        for (j in leftData.indices) {
            val optionLeft = leftData[j]
            // left options get even view ids, right options odd ones
            optionLeft.viewId = 10 + j * 2
            val mContainer = FrameLayout(mContext)
            // An option whose kind is neither TEXT nor IMAGE gets no view in its column.
            if (TEXT == optionLeft.kind) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40f))
                val mLeftText = IGCTextView(mContext)
                mLeftText.text = optionLeft.content
                // The tag carries the option, so onClick can recover it from the clicked view.
                mLeftText.tag = optionLeft
                mLeftText.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                mLeftText.gravity = Gravity.CENTER
                mLeftText.setPadding(
                        SizeUtils.dp2px(11f), SizeUtils.dp2px(1.5f), SizeUtils.dp2px(11f),
                        SizeUtils.dp2px(3f))
                mLeftText.maxLines = 2
                mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                mLeftText.ellipsize = TextUtils.TruncateAt.END
                mLeftText.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                mLeftText.post(TextPost(mLeftText))
                // Left texts sit against the right edge, and right texts against the left edge, so
                // both columns face the line area between them.
                params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                mContainer.addView(mLeftText, params)
                llLeft.addView(mContainer, linearParam)
                mLeftText.setOnClickListener(this)
            } else if (IMAGE == optionLeft.kind) {
                val child = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(R.layout.lib_answer_item_connection_image,null)
                val imageItemLeft = child.findViewById<DDImageView>(R.id.iVConnectionItem)
                val fLContainImage = child.findViewById<FrameLayout>(R.id.fLContainImage)
                // Pushes the left image container to the right edge next to the line area; right
                // images keep the gravity from the inflated layout.
                val containParams = fLContainImage.layoutParams as FrameLayout.LayoutParams
                containParams.gravity = Gravity.RIGHT
                fLContainImage.layoutParams = containParams
                // The image size depends on how many options share the column.
                changeImageViewSize(imageItemLeft, leftData.size)
                imageItemLeft.setImageUrl(optionLeft.content)
                fLContainImage.tag = optionLeft
                llLeft.addView(child, linearParam)
                fLContainImage.setOnClickListener(this)
            }
        }
        for (j in rightData.indices) {

            val optionRight = rightData[j]
            // Odd ids for the right column, e.g. j = 1 gives 10 + 2 + 1 = 13.
            optionRight.viewId = 10 + j * 2 + 1
            val mContainer = FrameLayout(mContext)
            if (TEXT == optionRight.kind) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40f))
                val mRightText = IGCTextView(mContext)
                mRightText.text = optionRight.content
                mRightText.tag = optionRight
                mRightText.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                mRightText.gravity = Gravity.CENTER
                mRightText.setPadding(
                        SizeUtils.dp2px(11f), SizeUtils.dp2px(1.5f),
                        SizeUtils.dp2px(11f), SizeUtils.dp2px(3f))
                mRightText.maxLines = 2
                mRightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                mRightText.ellipsize = TextUtils.TruncateAt.END
                mRightText.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                mRightText.post(TextPostRight(mRightText))
                params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                mContainer.addView(mRightText, params)
                llRight.addView(mContainer, linearParam)
                mRightText.setOnClickListener(this)

            } else if (IMAGE == optionRight.kind) {
                val child = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(R.layout.lib_answer_item_connection_image,null)
                val imageItemRight = child.findViewById<DDImageView>(R.id.iVConnectionItem)
                val fLContainImage = child.findViewById<FrameLayout>(R.id.fLContainImage)
                changeImageViewSize(imageItemRight, rightData.size)
                imageItemRight.setImageUrl(optionRight.content)
                fLContainImage.tag = optionRight
                llRight.addView(child, linearParam)
                fLContainImage.setOnClickListener(this)
            }
        }
        data.groups?.firstOrNull()?.options?.let {
            // Receives the total number of options on both sides, not the number of rows.
            lineView.setLenght(it.size)
        }
    }

    /**
     * Chooses the row margins and the height mode of the scroll view from the question type and
     * the left count. Small sets use WRAP_CONTENT with wider gaps, and larger sets fall to the
     * else branch, which fills the parent with narrow margins. lineView gets the same
     * bottom-margin value in dp, e.g. type 31 with 3 left options gives 2.5 dp to both.
     */
    private fun changeUI() {
        linearParam.topMargin = SizeUtils.dp2px(5.5f)
        when (questionBean.questionType) {
            30 -> {
                when (leftData.size) {
                    2, 3 -> {
                        linearParam.bottomMargin = SizeUtils.dp2px(10f)
                        lineView.setMarginBottom(10f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        slRoot.setLayoutParams(params)
                    }
                    4 -> {
                        linearParam.bottomMargin = SizeUtils.dp2px(6f)
                        lineView.setMarginBottom(6f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        slRoot.setLayoutParams(params)
                    }
                    else -> {
                        linearParam.bottomMargin = SizeUtils.dp2px(2.5f)
                        lineView.setMarginBottom(0.0f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT)
                        slRoot.setLayoutParams(params)
                    }
                }
            }
            31, 32, 33 -> {
                when (leftData.size) {
                    2 -> {
                        linearParam.bottomMargin = SizeUtils.dp2px(10.0f)
                        lineView.setMarginBottom(10.0f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        slRoot.setLayoutParams(params)
                    }
                    3 -> {
                        linearParam.bottomMargin = SizeUtils.dp2px(2.5f)
                        lineView.setMarginBottom(2.5f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        slRoot.setLayoutParams(params)
                    }
                    4 -> {
                        linearParam.topMargin = SizeUtils.dp2px(0.5f)
                        linearParam.bottomMargin = SizeUtils.dp2px(0.5f)
                        lineView.setMarginBottom(0.5f)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        slRoot.setLayoutParams(params)
                    }
                    else -> {
                        linearParam.topMargin = SizeUtils.dp2px(0.0f)
                        linearParam.bottomMargin = SizeUtils.dp2px(1.0f)
                        lineView.setMarginBottom(1.0f)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                        slRoot.setLayoutParams(params)
                        slRoot.setPadding(0,0,0,0)
                    }
                }
            }
        }
    }

    // The more options there are, the smaller each image is drawn.
    private fun changeImageViewSize(imageView: ImageView, size: Int) {
        // Example: 3 options give 90×68 dp, and any count other than 2, 3 or 4 falls back to 60×45
        // dp.
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        when (size) {
            2 -> {
                params.width = SizeUtils.dp2px(110f)
                params.height = SizeUtils.dp2px(83f)
            }
            3 -> {
                params.width = SizeUtils.dp2px(90f)
                params.height = SizeUtils.dp2px(68f)
            }
            4 -> {
                params.width = SizeUtils.dp2px(76f)
                params.height = SizeUtils.dp2px(57f)
            }
            else -> {
                params.width = SizeUtils.dp2px(60f)
                params.height = SizeUtils.dp2px(45f)
            }
        }
        imageView.layoutParams = params
    }

    inner class TextPost(private val view: IGCTextView) : Runnable {
        override fun run() {

        }


    }

    inner class TextPostRight(private val view: IGCTextView) : Runnable {
        override fun run() {


        }

    }

    override fun getAnswer(): String {
        return QuestionAnswerResultBean().apply {
            this.courseId = questionBean.courseId
            this.subSectionId = questionBean.subSectionId
            this.questionType = questionBean.questionType
            // isCorrect also stores the status in answerStatus, and returns -1 when there are
            // fewer distinct lines than left options.
            this.answerStatus = isCorrect()
            this.pid = questionBean.pid
            // Whole seconds since bind, because integer division drops the remainder; e.g. 12,900
            // ms gives 12.
            this.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            val data = ArrayList<AnswerBean>()
            val answerBean =  AnswerBean().apply {
                this.groupId = questionBean.groups.firstOrNull()?.groupPid
                val result = ArrayList<String>()
                // Each deduplicated line adds its matchAnswer, in the sorted order of the lines'
                // anwer keys.
                this@ConnectionQuestionView.removeDuplicateUser(lineView.list).forEach {
                        result.add(it.matchAnswer)
                    }
                this.result = result
            }
            data.add(answerBean)
            this.answer = data
        }.toJson()
    }

    override fun onClick(v: View) {
        val tag = v.tag
        val option = tag as QuestionOption
        if (v is IGCTextView) {
            v.setBackgroundResource(R.drawable.shape_item_selected)
            v.setTextColor(ContextCompat.getColor(mContext,R.color.dd_base_app))
        } else if (v is FrameLayout){
            v.setBackgroundResource(R.drawable.shape_item_img_selected);
        }
        // The order matters: setLine may clear arr, and setTextBackGround then reads arr to tell
        // whether this tap completed a pair.
        setValues(option)
        setLine()
        setTextBackGround(v)
        // Submitting is enabled only when the distinct line count equals the left count, e.g. 3
        // left options with 2 distinct lines keep it disabled.
        if (lineView.list!=null){
            val arrCounts =  removeDuplicateUser(lineView.list).size;
            if (arrCounts == leftData.size){
                enablePostBtn(true);
            } else {
                enablePostBtn(false);
            }
        }

        // When lineView reports both picks on the same side, the pair has already been cleared, so
        // clicking the view again makes this tap the first pick of a new pair; e.g. tapping left A
        // and then left B leaves B pending.
        if (isSame){
            isSame = false;
            v.performClick();
        }

    }

    /**
     * Empty slots here mean this tap just completed a pair, so the current view and the remembered
     * views return to their normal backgrounds; otherwise this tap is the first pick and is
     * remembered.
     */
    private fun setTextBackGround(tv: View) {
        if (arr[0]==-1 && arr[1]==-1) {
            if(tv is IGCTextView){
                beforTextview?.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                tv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                tv.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                beforImageview?.setBackgroundResource(R.drawable.shape_item_img_unselected)
            } else if(tv is FrameLayout){
                beforImageview?.setBackgroundResource(R.drawable.selector_item_connection_img)
                beforTextview?.setBackgroundResource(R.drawable.shape_item_unselected);
                tv?.setBackgroundResource(R.drawable.selector_item_connection_img);

            }
            if (beforTextview is IGCTextView) {
                (beforTextview as IGCTextView).setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
            }
        } else {
            if(tv is IGCTextView){
                beforTextview = tv
            } else if(tv is FrameLayout){
                beforImageview = tv
            }
        }
    }

    /**
     * Fills the first empty slot and ignores the tap when both slots are full; setLine clears both
     * slots after every second tap.
     */
    private fun setValues(values: QuestionOption) {
        for (j in arr.indices) {
            if (arr[j] == -1) {
                arr[j] = values.optionId
                optArr[j] = values.optPid;
                return
            }
        }
    }
    /**
     * Set from lineView's SameSide callback, and cleared in onClick before the view is clicked
     * again.
     */
    private var isSame = false
    private fun setLine() {
        if (arr[0] != -1 && arr[1] != -1) {
            lineView.setLine(arr[0], arr[1], optArr[0], optArr[1], object : DrawLineView.SameSide {
                override fun sameSlid() {
                    isSame = true;
                }
            })
            // The slots are cleared after every pair, whatever lineView did with it.
            arr[0] = -1;
            arr[1] = -1;
        }
    }

    /**
     * Duplicates are judged only by anwer: TreeSet.addAll keeps the first line seen for each key,
     * and the result comes back sorted by that string.
     */
    private fun removeDuplicateUser(users: List<DrawLineView.Line>): ArrayList<DrawLineView.Line> {
        // lines joining the same two options are kept only once
        val set = TreeSet<DrawLineView.Line>(Comparator { first, second -> first.anwer.compareTo(second.anwer) })
        set.addAll(users)
        return ArrayList(set)
    }

    override fun switchFull() {
        super.switchFull()
        // rebuild the lines from their endpoint ids once the new layout is in place
        lineView.post { val list = lineView.list
            val newList = ArrayList<DrawLineView.Line>()
            var startId = 0
            var endId = 0
            if (!list.isEmpty()) {
                for (i in list.indices) {
                    val line = list[i]
                    // anwer is parsed as two integer ids joined by "-", e.g. "10-13" gives start
                    // 10 and end 13, and getPoint supplies each id's position in the new layout.
                    startId = Integer.parseInt(line.anwer.split("-")[0])
                    endId = Integer.parseInt(line.anwer.split("-")[1])
                    newList.add(DrawLineView.Line(lineView.getPoint(startId), lineView.getPoint(endId), line.anwer, line.matchAnswer))
                }
                // The rebuilt lines keep their anwer and matchAnswer, so deduplication, scoring
                // and getAnswer still see the same answers after the switch.
                lineView.list = newList
                lineView.postInvalidate()
            } }
    }

    override fun getLayoutId(): Int {
        return R.layout.lib_answer_answer_connection_question_view
    }

    /**
     * Scores the distinct lines against the left options and returns -1 early when some left
     * option may still be unlinked.
     */
    override fun isCorrect(): Int {
        var count = 0
        val result = removeDuplicateUser(lineView.list)
        if (leftData.size > result.size){
            return -1;
        }

        for (line in result) {
            for (option in leftData) {
                line.matchAnswer?.let {
                    // A left option counts when the line's matchAnswer contains both its optPid
                    // and its first matchPid; return@let leaves only the lambda, so the inner loop
                    // still checks the remaining options.
                    if (it.contains(option.optPid)&&it.contains(option.matchPid.first())){
                        count++
                        return@let
                    }
                }
            }
        }
        // Example: 3 left options and 3 distinct lines, each matching one option, give count 3 and
        // status 1; a count that differs from the line count gives 0, and so do no lines and no
        // left options.
        if (count == result.size&&count !=0){
            answerStatus = 1
        }else{
            answerStatus = 0
        }
        return answerStatus
    }

}
