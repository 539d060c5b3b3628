/*
 * Renders a matching question in which first-group options are split into a left and a right
 * column, each shown as a tappable text or image cell tagged with its QuestionOption. Each tap
 * writes the option's anchor index into a two-slot buffer. When both slots are full, the pair goes
 * to DrawLineView as a line and the buffer clears, while cell backgrounds follow the pending
 * selection. Submission is enabled only when the number of distinct lines equals the left-column
 * size, and isCorrect and getAnswer both read those deduplicated lines. bind must run first,
 * because it sets the lateinit state the other methods read.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.connection

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.answerv2.AnswerV2Contract
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.AnswerBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionAnswerResultBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption
import com.quarizo.livepanel.ui.watchlive.answerv2.views.base.AnswerBaseView
import com.luojilab.ddfix.patchbase.DDIncementalChange
import com.luojilab.netsupport.autopoint.AutoPointAgent
import com.luojilab.netsupport.autopoint.inflater.AutoPointInflater
import java.util.ArrayList
import java.util.TreeSet

/**
 * Acts as its own click listener for every option cell, so onClick always recovers the option from
 * the clicked view's tag.
 */
class ConnectionQuestionView(context: Context, answerV2View: AnswerV2Contract.View) : AnswerBaseView(context, answerV2View) , View.OnClickListener {
    
    companion object {
        // Hot-fix hook, set by the patch loader
        @JvmField
        var `$ddIncementalChange`: DDIncementalChange? = null
    }

    override fun bind(data: QuestionBean) {
       // When the patch hook reports a replacement for this method id, the call is forwarded to it
       // and the body below is skipped; every method here opens with this same guard.
       if (`$ddIncementalChange`?.isNeedPatch(this, 548374280, arrayOf(data)) == true) {
           `$ddIncementalChange`!!.accessDispatch(this, 548374280, data)
           return
       }
        // The column lists are recreated on each bind, so options from an earlier question never
        // carry over.
        leftData = arrayListOf()
        rightData = arrayListOf()
        questionBean = data
        startTime = System.currentTimeMillis()

        // Only the first group is read, and options whose connectType is neither LEFT nor RIGHR
        // are dropped; a null group list leaves both columns empty.
        data.groups?.firstOrNull()?.options?.forEach {
            if (LEFT == it.connectType) {
                leftData.add(it)
            }else if(RIGHR == it.connectType){
                rightData.add(it)
            }
        }
        for (index in 0 until leftData.size) {
            val data = leftData[index]
            // Left anchors take even indices from 10 and right anchors take odd ones from 11, so
            // left item 2 gets 14 and right item 2 gets 15; DrawLineView is then given these
            // numbers as point indices.
            data.preTofillIndex = 10 + index*2
            val container = FrameLayout(mContext)
            val params : FrameLayout.LayoutParams
            // Cells with any optType other than TEXT or IMAGE are not added to the column.
            if(TEXT == data.optType){
                params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52f))
                params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                val textView = DDTextView(mContext)
                textView.text = data.key
                textView.tag = data
                textView.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                textView.gravity = Gravity.CENTER
                textView.setPadding(SizeUtils.dp2px(20f),SizeUtils.dp2px(5f),SizeUtils.dp2px(20f),SizeUtils.dp2px(5f))
                textView.maxLines = 2
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                // lineCount is only known after layout, so the check is posted; a label that wraps
                // to two lines switches from centered to left-aligned.
                textView.post {
                    if (textView.lineCount > 1) {
                        textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                }
                container.addView(textView, params)
                llLeft.addView(container,linearParam)
                textView.setOnClickListener(this)
            }else if(IMAGE == data.optType ){
                val itemView: View = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(com.quarizo.livepanel.R.layout.item_connection_image, null)
                val imageView: DDImageView = itemView.findViewById(R.id.iVConnectionItem)
                val imgContainer = itemView.findViewById<FrameLayout>(R.id.fLContainImage)
                val imageParams = imgContainer.layoutParams as FrameLayout.LayoutParams
                // Left-column images are pushed toward the right edge, next to the lines, while
                // right-column images keep the layout's gravity.
                imageParams.gravity = Gravity.RIGHT
                imgContainer.layoutParams = imageParams
                imageView.setImageUrl(data.key)
                imgContainer.tag = data
                llLeft.addView(itemView,linearParam)
                imgContainer.setOnClickListener(this)
            }

        }
        for (index in 0 until rightData.size) {
            val option = rightData[index]
            // The right-side formula gives 11, 13, 15…, which is one more than the left item in
            // the same row.
            option.preTofillIndex = index*2 + 10 + 1
            val container = FrameLayout(mContext)
            val textView : DDTextView
            val imageView : DDImageView
            val params : FrameLayout.LayoutParams
            if(TEXT == option.optType){
                params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52f))
                params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                textView = DDTextView(mContext)
                textView.text = option.key
                textView.tag = option
                textView.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                textView.gravity = Gravity.CENTER
                textView.setPadding(SizeUtils.dp2px(20f),SizeUtils.dp2px(5f),SizeUtils.dp2px(20f),SizeUtils.dp2px(5f))
                textView.maxLines = 2
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                textView.post {
                    if (textView.lineCount > 1) {
                        textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                }
                container.addView(textView, params)
                llRight.addView(container,linearParam)
                textView.setOnClickListener(this)
            }else if(IMAGE == option.optType){
                val itemView: View = AutoPointInflater.wrap(LayoutInflater.from(mContext)).inflate(com.quarizo.livepanel.R.layout.item_connection_image, null)
                imageView = itemView.findViewById(R.id.iVConnectionItem)
                val container = itemView.findViewById<FrameLayout>(R.id.fLContainImage)
                imageView.setImageUrl(option.key)
                container.tag = option
                llRight.addView(itemView,linearParam)
                container.setOnClickListener(this)
            }
        }
        
        // The point count given to the line view is the total option count, including options that
        // were not placed in either column.
        val listSize = data.groups?.firstOrNull()?.options?.size
        listSize?.let {
            lineView.setLenght(it)
        }
    }

    override fun onClick(v: View) {
        AutoPointAgent.getInstance().onViewClicked(v)
        if (`$ddIncementalChange`?.isNeedPatch(this, -1912803358, arrayOf(v)) == true) {
            `$ddIncementalChange`!!.accessDispatch(this, -1912803358, v)
            return
        }
        // The cast assumes every clicked view was given a QuestionOption tag in bind.
        val tag = v.tag as QuestionOption
        if(v is DDTextView){
            v.setBackgroundResource(R.drawable.shape_item_selected)
            v.setTextColor(ContextCompat.getColor(mContext,R.color.dd_base_app))
        }else if(v is FrameLayout){
            v.setBackgroundResource(R.drawable.shape_item_img_selected)
        }
        // The order matters: the tap is buffered first, setLine may then consume a full pair and
        // clear the buffer, and setTextBackGround checks that cleared state to decide whether to
        // reset highlights.
        setValues(tag)
        setLine()
        setTextBackGround(v)
        
        // Duplicate lines are collapsed before counting, so redrawing the same pair cannot enable
        // submission early; with 3 left options, exactly 3 distinct lines enable it.
        if(lineView.list != null){
           val trueSize =  removeDuplicateUser(lineView.list).size
           if (trueSize == leftData.size) {
               enablePostBtn(true)
           }else{
               enablePostBtn(false)
           }
        }

        // The line view's sameSlid callback raised this flag, so the click is replayed on the same
        // view; because setLine has cleared the buffer, the replay starts a new pair from this
        // view.
        if(isSame){
            isSame = false
            v.performClick()
        }
    }

    /**
     * 根据条件设置文字背景
     * @param tv
     */
    private fun setTextBackGround(tv : View){
        if (`$ddIncementalChange`?.isNeedPatch(this, -438598418, arrayOf(tv)) == true) {
            `$ddIncementalChange`!!.accessDispatch(this, -438598418, tv)
            return
        }
        // Both slots being empty here means a pair was just completed, so highlights are reset;
        // otherwise the tapped view is remembered as the first end of a pending pair.
        if(arr[0] == -1 && arr[1] == -1){
            //这块是当画出线后，OnClick触发时，用来判断触发此事件前是哪个view，并移除背景状态
            if(tv is DDTextView){
                beforTextview?.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                tv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
                tv.setBackgroundResource(R.drawable.selector_item_connection_text_back)
                beforImageview?.setBackgroundResource(R.drawable.shape_item_img_unselected)
            }else if(tv is FrameLayout){
                beforImageview?.setBackgroundResource(R.drawable.selector_item_connection_img)
                beforTextview?.setBackgroundResource(R.drawable.shape_item_unselected)
                tv.setBackgroundResource(R.drawable.selector_item_connection_img)
            }
            (beforTextview as? DDTextView)?.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_item_connection_text_color))
        }else{
            //当未画线时赋值
            if(tv is DDTextView){
                beforTextview = tv
            }else if(tv is FrameLayout){
                beforImageview = tv
            }
        }
    }

    /**
     * 给选中item分配连接锚点
     */
    private var arr = intArrayOf(-1,-1)
    
    /**
     * Parallel to arr, this holds the optPid of the option in each slot, so setLine can pass ids
     * together with anchor indices.
     */
    private var optArr = arrayOf("","")
    
    private fun setValues(values: QuestionOption) {
        if (`$ddIncementalChange`?.isNeedPatch(this, -1581305718, arrayOf(values)) == true) {
            `$ddIncementalChange`!!.accessDispatch(this, -1581305718, values)
            return
        }
        // Fills the first empty slot only; if both slots are already taken, the tap is ignored
        // here.
        for (index in arr.indices) {
            if(arr[index] == -1){
                arr[index] = values.preTofillIndex
                optArr[index] = values.optPid
                break
            }
        }
    }
    private fun setLine() {
        if (`$ddIncementalChange`?.isNeedPatch(this, -1118193411, arrayOf<Any>()) == true) {
            `$ddIncementalChange`!!.accessDispatch(this, -1118193411)
            return
        }
        // A line is drawn only once both ends are chosen; for example, tapping left item 0 and
        // then right item 1 passes 10 and 13.
        if(arr[0] != -1 && arr[1] != -1 ){
            lineView.setLine(arr[0],arr[1],optArr[0],optArr[1],object : DrawLineView.SameSide{
                override fun sameSlid() {
                    if (`$ddIncementalChange`?.isNeedPatch(this, 429920833, arrayOf<Any>()) == true) {
                        `$ddIncementalChange`!!.accessDispatch(this, 429920833)
                        return
                    }
                    isSame = true
                }
            })
            // Both slots are cleared after each attempt, whatever the line view decided, so the
            // next tap always starts a new pair.
            arr[0] = -1
            arr[1] = -1
        }
    }

    /**
     * 去除重复的视一个line
     */
    private fun removeDuplicateUser(users:MutableList<DrawLineView.Line>) :ArrayList<DrawLineView.Line>  {
        if (`$ddIncementalChange`?.isNeedPatch(this, 1910750884, arrayOf(users)) == true) {
            return `$ddIncementalChange`!!.accessDispatch(this, 1910750884, users) as ArrayList<DrawLineView.Line>
        }
        // The comparator treats lines with equal anwer text as equal, so the TreeSet keeps the
        // first such line and returns the survivors sorted by that string.
        val set = TreeSet<DrawLineView.Line>(Comparator { o1, o2 -> o1.anwer.compareTo(o2.anwer) })
        set.addAll(users)
        return ArrayList(set)
    }

    //界面旋转后重新绘制线条
    override fun switchFull() {
        if (`$ddIncementalChange`?.isNeedPatch(this, -61247766, arrayOf<Any>()) == true) {
            `$ddIncementalChange`!!.accessDispatch(this, -61247766)
            return
        }
        super.switchFull()
        // The rebuild is posted so that it runs later on the UI thread instead of inside this
        // call.
        lineView.post(object : Runnable {
            override fun run() {
                if (`$ddIncementalChange`?.isNeedPatch(this, 1548812690, arrayOf<Any>()) == true) {
                    `$ddIncementalChange`!!.accessDispatch(this, 1548812690)
                    return
                }
                val list = lineView.list
                val newList = arrayListOf<DrawLineView.Line>()
                if(list.isNotEmpty()){
                    list.forEach {
                        // anwer is read as two integers joined by "-", such as "10-13", and each
                        // integer is turned back into a point on the line view; a line whose anwer
                        // lacks that form would throw here.
                        val index1 = it.anwer.split("-")[0].toInt()
                        val index2 = it.anwer.split("-")[1].toInt()
                        // Only the endpoints are recomputed; anwer and matchAnswer are copied over
                        // unchanged.
                        newList.add(DrawLineView.Line(lineView.getPoint(index1),lineView.getPoint(index2),it.anwer,it.matchAnswer))
                    }
                    lineView.setList(newList)
                    lineView.postInvalidate()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        if (`$ddIncementalChange`?.isNeedPatch(this, -1085047211, arrayOf<Any>()) == true) {
            return (`$ddIncementalChange`!!.accessDispatch(this, -1085047211) as Number).toInt()
        }
        return R.layout.answer_connection_question_view
    }

    override fun isCorrect(): Int {
       if (`$ddIncementalChange`?.isNeedPatch(this, 54166618, arrayOf<Any>()) == true) {
           return (`$ddIncementalChange`!!.accessDispatch(this, 54166618) as Number).toInt()
       }
        val lines = removeDuplicateUser(lineView.list)
        // Fewer distinct lines than left options means the question is unfinished, and -1 is
        // returned without changing the answer status.
        if(leftData.size > lines.size) return -1
        var trueCount = 0
        // Each line is checked against every left option, and a hit needs matchAnswer to contain
        // both the option's own optPid and its first matchPid.
        lines.forEach { line ->
            leftData.forEach { data->
                    if(line.matchAnswer != null && line.matchAnswer.contains(data.optPid) && line.matchAnswer.contains(data.matchPid.first())){
                        trueCount++
                    }
            }
        }
        // The status is 1 only when every distinct line produced exactly one hit and there was at
        // least one; 3 lines with 3 hits gives 1, while 3 lines with 2 hits gives 0.
        if(trueCount == lines.size && trueCount != 0) setAnswerStatus(1) else setAnswerStatus(0)
        return getAnswerStatus()
    }

    override fun getAnswer(): String {
        if (`$ddIncementalChange`?.isNeedPatch(this, 1954694341, arrayOf<Any>()) == true) {
            return `$ddIncementalChange`!!.accessDispatch(this, 1954694341) as String
        }
        val bean = QuestionAnswerResultBean()
        bean.courseId = questionBean.courseId
        bean.subSectionId = questionBean.subSectionId
        bean.questionType = questionBean.questionType
        bean.answerStatus = isCorrect()
        bean.pid = questionBean.pid
        // Elapsed whole seconds since bind set startTime, truncated by integer division, so 2,900
        // ms is reported as 2.
        bean.answerTime = ((System.currentTimeMillis() - startTime)/1000).toInt()
        val list = arrayListOf<AnswerBean>()
        val answerBean = AnswerBean()
        answerBean.groupId = questionBean.groups.firstOrNull()?.groupPid
        val result = arrayListOf<String>()
        // The same deduplication used for enabling submission and grading is applied here, so the
        // result holds one matchAnswer string per distinct line.
        val lines = removeDuplicateUser(lineView.list)
        lines.map {
            result.add(it.matchAnswer)
        }
        answerBean.result = result
        list.add(answerBean)
        bean.answer = list
        return bean.toJson()
    }

    private lateinit var questionBean: QuestionBean
    private val LEFT = 0
    private val RIGHR = 1
    /**
     * These views are looked up while the object is constructed, in declaration order, so the
     * layout from getLayoutId must already be inflated by then.
     */
    private val llLeft: LinearLayout = getView()?.findViewById<View>(R.id.ll_left) as LinearLayout
    private val lineView: DrawLineView = getView()?.findViewById<View>(R.id.lineView) as DrawLineView
    private val llRight: LinearLayout = getView()?.findViewById<View>(R.id.ll_right) as LinearLayout
    /**
     * This one params object is shared by every row in both columns, and init gives it equal
     * weight, centering and vertical margins.
     */
    private val linearParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private lateinit var leftData: ArrayList<QuestionOption>
    private lateinit var rightData: ArrayList<QuestionOption>
    private var beforTextview : View? = null
    private var beforImageview : View? = null
    private var startTime = 0L

    /**
     * A weight of 1 makes rows in a column split its height evenly, so the left and right columns
     * line up when they have the same number of rows.
     */
    init {
        linearParam.weight = 1f
        linearParam.gravity = Gravity.CENTER
        linearParam.topMargin = SizeUtils.dp2px(5.5f)
        linearParam.bottomMargin = SizeUtils.dp2px(5.5f)
    }

    private var isSame = false //点击两个相邻位置后是否属于相同的一对

}
