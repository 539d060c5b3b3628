/*
 * A TextView that lets the user mark individual characters by touch and reports the marked text.
 * setMText shows the string and posts initTextAreaRanges, which builds one AnswerRange per
 * character from the Layout into ranges. onTouchEvent hit-tests those ranges and changes their
 * isSelected and color according to mode, and onDraw paints a filled bar under each selected range
 * before the text. Every touch-up sends getResults() to resultHandler, so setMResultHandler must
 * be called before the first touch. getMultiColorResults and getMultiColorResultsWithIndex group
 * marked ranges by color and split each group into runs of consecutive indices.
 */
package com.quarizo.libanswer.views.drawline.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.quarizo.libanswer.views.drawline.beans.AnswerRange
import java.util.ArrayList
import java.util.Stack

/**
 * description：可选取及划线的文本框
 **/
class DDSelectAndDrawlineTextView: TextView {
    /**
     * onTouchEvent compares against the literal 4 instead of MODE_DISABLE, so both must stay
     * equal; ANSWER_SPILT joins a run's text and its color in getMultiColorResults.
     */
    companion object {
        const val MODE_DRAWLINE = 0//默认划线模式
        const val MODE_NORMAL = 1  //默认普通模式 选择其他模式后，重新选择才取消上一模式
        const val MODE_BRASH = 2   //橡皮擦模式
        const val MODE_DISABLE = 4  // 不允许画线拖动
        const val ANSWER_SPILT = "##COLOR##" //选择答案分割符
    }
    private var flagDown = false    // 按下 抬起事件
    var flagEnableMultiLineSlected = false  // 是否开启多行文本划线
    private var mode = MODE_NORMAL //选择划线模式

    /**
     * mStartRange starts each gesture as a placeholder and becomes a real range on the first hit;
     * mEndRange is assigned whenever a range is hit, so multiLineDraw only reads it after
     * mStartRange stops being a placeholder.
     */
    private lateinit var mStartRange: AnswerRange
    private lateinit var mEndRange: AnswerRange
    private var mRect: Rect? = null
    private var mPaint: Paint? = null
    private var mColor = Color.RED
    private var mStrokeWidth = 40f      //画笔笔触宽度
    private var mPaintAlpha = 1.0f  //画笔透明度
    /**
     * Holds one entry per character of the displayed string, indexed by character offset; onDraw,
     * getResults and initTextAreaRanges dereference every entry with !!, so all entries are
     * expected to be filled.
     */
    private var ranges: Array<AnswerRange?> = emptyArray()//答题区域范围
    private var rawStr: String = ""

    constructor(context: Context) : super(context){ initPaint()}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){initPaint()}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){initPaint()}

    /**
     * Alpha is scaled from the 0..1 field to 0..255, so 1.0f gives 255.
     */
    private fun initPaint() {
        mRect = Rect()
        mPaint = Paint()
        mPaint?.apply {
            style = Paint.Style.FILL //填充
            color = mColor
            strokeWidth = mStrokeWidth
            alpha = (mPaintAlpha * 255).toInt()
            isAntiAlias = true
        }
    }


    /** 划线事件 分发事件处理
     *  默认普通模式
     *  可变更 0 划线       1普通选择        2橡皮擦
     * */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false in disable mode declines the gesture, so this view receives no further
        // MOVE or UP events for it.
        if (4 == mode){
            return false
        } else{

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    flagDown = true
                    // A down that hits no character leaves the start as a placeholder; a down on a
                    // character applies the mode to it and makes it the start, so in normal mode a
                    // tap toggles that character.
                    mStartRange = AnswerRange()
                    mStartRange.isPlaceholder = true
                    val foundRanges: MutableList<AnswerRange?> = ArrayList()
                    for (range in ranges) {
                        if (range != null) {
                            if (range.contains(event.x.toInt(), event.y.toInt())) {
                                foundRanges.add(range)
                            }
                        }
                    }
                    for (range in foundRanges) {
                        when (mode) {
                            MODE_DRAWLINE -> {
                                range!!.isSelected = true
                                range.color = mColor
                            }
                            MODE_NORMAL -> {
                                range!!.isSelected = !range.isSelected
                            }
                            MODE_BRASH -> {
                                range!!.isSelected = false
                            }
                            else -> {
                            }
                        }
                        mStartRange = range!!
                        mEndRange = AnswerRange()
                        mEndRange.isPlaceholder = true
                    }
                    // resultHandler is lateinit, so a touch before setMResultHandler throws
                    // UninitializedPropertyAccessException.
                    resultHandler.onStartSelect()
                    return true  // 开始返回ture 将结束及移动事件函数消费掉
                }

                MotionEvent.ACTION_MOVE -> {
                    val foundRanges: MutableList<AnswerRange?> = ArrayList()
                    for (range in ranges) {
                        if (range != null) {
                            if (range.contains(event.x.toInt(), event.y.toInt())) {
                                foundRanges.add(range)
                            }
                        }
                    }
                    for (range in foundRanges) {
                        when (mode) {
                            MODE_DRAWLINE -> {
                                range!!.isSelected = true
                                range.color = mColor
                            }
                            MODE_NORMAL -> {
                                // In normal mode, dragged characters copy the start's new state: a
                                // drag that began by selecting selects, one that began by
                                // deselecting clears; if the drag began off text, the first hit
                                // toggles and becomes the start.
                                range!!.isSelected = if (mStartRange.isPlaceholder) !range.isSelected else mStartRange.isSelected
                            }
                            MODE_BRASH -> {
                                range!!.isSelected = false
                            }
                            else -> {
                            }
                        }
                        if (mStartRange.isPlaceholder) mStartRange = range!!
                        mEndRange = range!! //赋值移动后的范围
                        // With multi-line enabled this also fills every index between start and
                        // end, so characters skipped by a fast drag are marked too.
                        multiLineDraw()
                        invalidate()
                    }

                    return true
                }

                // OUTSIDE is treated like UP; results are reported on every release, even if
                // nothing changed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    flagDown = false
                    val foundRanges: MutableList<AnswerRange?> = ArrayList()
                    for (range in ranges) {
                        if (range != null) {
                            if (range.contains(event.x.toInt(), event.y.toInt())) {
                                foundRanges.add(range)
                            }
                        }
                    }
                    for (range in foundRanges) {
                        mEndRange = range!! //赋值移动后的范围
                        multiLineDraw()
                    }
                    //返回结果
                    resultHandler.onSelectedChanged(getResults())
                    invalidate()
                    return true
                }
                else -> {
                    // Other actions only redraw and fall through to return true.
                    multiLineDraw()
                }
            }
        }


        return true
    }

    /**
     * 画线实现  onDraw() 将选框重绘
     * */
    override fun onDraw(canvas: Canvas?) {

        // For a range spanning top 0 to bottom 60 with lineSpacingExtra 10, the bar runs from 15
        // to 50: bottom minus spacing, and a top 30% down that height. Bars are drawn before
        // super.onDraw so the text paints over them, and each bar takes its range's own color.
        for (i in ranges.indices) {
            val rangeRect = ranges[i]

            if (rangeRect!!.isSelected) {

                if (canvas != null) {

                    val rect = Rect()
                    rect.left = rangeRect.left  //左边
                    rect.top = rangeRect.top + ((rangeRect.bottom - lineSpacingExtra - rangeRect.top) * 0.3).toInt() //上边
                    rect.right = rangeRect.right  //右边
                    rect.bottom = (rangeRect.bottom - lineSpacingExtra).toInt() //下边
                    mPaint?.color = rangeRect.color

                    canvas.drawRect(rect, mPaint!!)
                }
            }
        }

        super.onDraw(canvas)

    }

    /**
     * 根据下标得到文本中某个字符，并返回字符的范围
     */
    private fun getTextSelectionTextRange(index: Int): AnswerRange? {
        // Returns an empty AnswerRange while no layout exists and null for an index outside the
        // text.
        val layout = layout
        //layout为null时返回空的区域
        if (layout != null) {
            if (text == null && "" == text) {
                return null
            }
            val textSize = text.toString()
            if (index < 0 || index >= textSize.length) {
                return null
            }
        } else {
            return AnswerRange()
        }
        //获取字符所在行
        val line = layout.getLineForOffset(index)
        //获取行bounds,包含字符的文本区域
        val bounds = Rect()
        // top, bottom and end come from the whole line, so every character on a line shares them;
        // onDraw subtracts lineSpacingExtra from the bottom.
        layout.getLineBounds(line, bounds)
        // bounds是针对整行的,,获取TextView上下边缘
        val top = bounds.top
        val bottom = bounds.bottom
        //获取字符的x坐标左值
        val offsetx = layout.getPrimaryHorizontal(index).toInt()
        //获取字符的x坐标右值
        val nextx = layout.getSecondaryHorizontal(index).toInt()
        val range = AnswerRange()
        range.top = top
        range.bottom = bottom
        range.left = offsetx
        range.end = bounds.right
        range.right = nextx
        range.lineSapcing = lineSpacingExtra.toInt()//间距
        return range
    }

    /**
     * Two characters, a space and a newline, are appended, so ranges gets info.length + 2 entries;
     * the ranges are built in a posted Runnable because the layout for the new text exists only
     * after layout runs.
     */
    fun setMText(info: String) {
        rawStr = info
        val temp = "$info \n"
        text = temp
        //!!--!! 加了个换行符
        post(object : Runnable{
            override fun run() {
                initTextAreaRanges(temp)
            }
        })

    }

    /**
     * Each measure pass reapplies rawStr, so ranges are rebuilt for the current width; marks
     * survive because initTextAreaRanges copies state by index.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (rawStr != "") {
            if ("" != rawStr) { //字符串不为空
                setMText(rawStr)  //重新赋值
                invalidate()
            }
        }
    }

    /**
     * 获取文本每个字符的位置
     */
    private fun initTextAreaRanges(info: String) {
        if (TextUtils.isEmpty(info)) {
            return
        }
        // The array is only reallocated when the length changes; otherwise old entries at the same
        // index pass their isSelected and color to the new ranges.
        if (ranges.size != info.length) {
            ranges = arrayOfNulls(info.length)
        }


        for (i1 in info.indices) {
            val range = getTextSelectionTextRange(i1)
            if (range != null) {
                range.index = i1
                if (ranges[i1] != null) {
                    range.isSelected = ranges[i1]!!.isSelected
                    //保留原区间颜色
                    range.color = ranges[i1]!!.color
                } else {
                    range.isSelected = false
                }
                range.character = info[i1]
                ranges[i1] = range
            }
        }

        //遍历所有
        for (i1 in ranges.indices) {
            // Right edges: a character on the same line as the next one ends where the next
            // begins, e.g. 'a' at left 0 followed by 'b' at left 20 gives a.right = 20; the last
            // character of a line ends at the line's right bound; a newline or the final character
            // gets zero width.
            if (i1 == ranges.size - 1) {
                ranges[i1]!!.right = ranges[i1]!!.left
            } else {
                if (ranges[i1]!!.bottom == ranges[i1 + 1]!!.bottom) {
                    ranges[i1]!!.right = ranges[i1 + 1]!!.left
                } else {
                    if ('\n' == info[i1]) {
                        ranges[i1]!!.right = ranges[i1]!!.left
                    } else {
                        ranges[i1]!!.right = ranges[i1]!!.end
                    }
                }
            }

        }
        for (range in ranges) {
            range?.adjust()
        }

    }

    /** 多行文字选中区域
     *
     * %多行文本，是否开启多行划线
     */
    private fun multiLineDraw() {
        // Only acts when start and end are real, distinct ranges; the bounds are ordered, so start
        // 7 and end 3 still cover indices 3..7, each taking the start's selection state and, in
        // drawline mode, the pen color.
        if (flagEnableMultiLineSlected) {
            if (!mStartRange.isPlaceholder && mStartRange.index != mEndRange.index) {
                val startIndex = (if (mStartRange.index > mEndRange.index) mEndRange else mStartRange).index
                val endIndex = (if (mStartRange.index > mEndRange.index) mStartRange else mEndRange).index
                //开始索引至结束索引！！
                for (i in startIndex..endIndex) {
                    if (ranges[i] != null) {
                        ranges[i]?.isSelected = mStartRange.isSelected
                        if (mode == MODE_DRAWLINE) ranges[i]?.color = mColor
                    }
                }
            }
        }
        invalidate()
    }

    /**
     * Get The Result For The Selection
     */
    fun getResults(): ArrayList<String> {
        // Consecutive selected characters are pushed; the first unselected entry after them pops
        // the run, reverses it back to text order, trims it and adds it. For "hello world" with
        // indices 0-4 marked, "hello" is added on reaching index 5. A run is emitted only when an
        // unselected entry follows it.
        val result = ArrayList<String>()
        val edtStack = Stack<String>()
        for (i in ranges.indices) {
            val rangeRect = ranges[i]
            if (rangeRect!!.isSelected) {
                edtStack.push("" + this.text[i])
            } else {
                if (edtStack.size != 0) {
                    val tmp = ArrayList<String>()
                    while (edtStack.size != 0) {
                        tmp.add(edtStack.pop())
                    }
                    var temp = ""
                    for (res in tmp.reversed()) {
                        temp += res
                    }
                    temp = temp.trim()
                    result.add(temp)
                }
            }
        }
        return result
    }

    /**
     * onStartSelect fires on every ACTION_DOWN that is handled; onSelectedChanged fires on every
     * UP or OUTSIDE with getResults().
     */
    interface IDDSelectAndDrawlineTextView {
        // called when start select.
        fun onStartSelect()
        fun onSelectedChanged(results: ArrayList<String>)
    }

    /**
     * Expects one of the MODE_* constants; returns this for chaining, like the other setters.
     */
    fun setMode(pmode: Int): DDSelectAndDrawlineTextView {
        mode = pmode
        return this
    }

    /**
     * 适配不同色区域返回答案   ##color## ####
     */
    fun getMultiColorResults(): ArrayList<String>{
        // groupBy keeps first-seen color order and index order inside each group. A gap in indices
        // flushes the stacked run as text + ANSWER_SPILT + color: red marks at 1, 2, 3 and 7 of
        // "abcdefgh" give "bcd##COLOR##-65536" then "h##COLOR##-65536". Text is read from
        // this.text by each range's index.
        val result = ArrayList<String>()

        //过滤区域后按颜色分组
        val colorGroups = ranges.asSequence().filter(ValidRangeFilter).groupBy {
            // 根据颜色值进行分组
            it!!.color
        }
        //对每个分组内的区域进行处理
        for ((_, group) in colorGroups) {
            val edtStack = Stack<AnswerRange>()
            // rangeRect tracks the previous range, so the first range equals it and is pushed
            // without a gap check.
            var rangeRect: AnswerRange? = group[0]
            for (range in group) {
                if (range!!.index == rangeRect!!.index) {
                    edtStack.push(range)
                } else {
                    //若此次省略的区域与上一次顺序不为一个索引位
                    if ((range.index - rangeRect.index) == 1) {
                        edtStack.push(range)
                    } else {
                        val tmp = ArrayList<String>()
                        while (edtStack.size != 0) {
                            //获取当次颜色分组内序列化后的文字
                            val popRange = edtStack.pop()
                            tmp.add("" + this.text[popRange.index])
                        }
                        val temp = arrayListToString(tmp)
                        edtStack.push(range)
                        if (!TextUtils.isEmpty(temp)) {
                            result.add(temp + ANSWER_SPILT + range.color)

                        }
                    }
                }

                //替换
                rangeRect = range
            }

            val tmp = ArrayList<String>()
            while (edtStack.size != 0) {
                //获取当次颜色分组内序列化后的文字
                val popRange = edtStack.pop()
                tmp.add("" + this.text[popRange.index])
            }
            val temp = arrayListToString(tmp)

            if (!TextUtils.isEmpty(temp)) {
                result.add(temp + ANSWER_SPILT + rangeRect?.color)
            }
        }

        return result
    }

    /**
     * 适配不同色区域返回答案  返回带index选中的
     */
    fun getMultiColorResultsWithIndex(): ArrayList<IndexContentAnswerBean>{
        // Same run splitting as getMultiColorResults, using IndexedValidRangeFilter and collecting
        // the AnswerRange objects themselves into one IndexContentAnswerBean per run.
        val result = ArrayList<IndexContentAnswerBean>()

        //过滤区域后按颜色分组
        val colorGroups = ranges.asSequence().filter(IndexedValidRangeFilter).groupBy {
            // 根据颜色值进行分组
            it!!.color
        }
        //对每个分组内的区域进行处理
        for ((_, group) in colorGroups) {
            val edtStack = Stack<AnswerRange>()
            var rangeRect : AnswerRange? = group[0]

            for (range in group) {
                if (range!!.index == rangeRect!!.index) {
                    edtStack.push(range)
                } else {
                    //若此次省略的区域与上一次顺序不为一个索引位
                    if ((range.index - rangeRect.index) == 1) {
                        edtStack.push(range)
                    } else {
                        val tempAnswer = IndexContentAnswerBean()
                        while (edtStack.size != 0) {
                            //获取当次颜色分组内的区域
                            val popRange = edtStack.pop()
                            tempAnswer.answerRanges.add(popRange)
                        }

                        edtStack.push(range)
                        //出栈顺序为逆序，恢复原顺序
                        val tmp = tempAnswer.answerRanges.reversed()
                        tempAnswer.answerRanges.clear()
                        tempAnswer.answerRanges.addAll(tmp)

                        if (tempAnswer.answerRanges.size != 0) {
                            result.add(tempAnswer)
                        }
                    }
                }

                //替换
                rangeRect = range
            }

            val tempAnswer = IndexContentAnswerBean()
            while (edtStack.size != 0) {
                //获取当次颜色分组内的区域
                val popRange = edtStack.pop()
                tempAnswer.answerRanges.add(popRange)
            }
            //出栈顺序为逆序，恢复原顺序
            val tmp = tempAnswer.answerRanges.reversed()
            tempAnswer.answerRanges.clear()
            tempAnswer.answerRanges.addAll(tmp)

            if (tempAnswer.answerRanges.size != 0) {
                result.add(tempAnswer)
            }

        }

        return result
    }

    class IndexContentAnswerBean {
        var answerRanges = ArrayList<AnswerRange>()   //存储各答案信息

        /**
         * Joins the stored characters and appends "##COLOR##" with the last range's color; a bean
         * without ranges gives an empty string.
         */
        fun getAnswer(): String{
            var answerString = StringBuilder()
            var lastRange: AnswerRange? = null
            for (range in answerRanges) {
                answerString.append(range.character)
                lastRange = range
            }

            lastRange?.let {
                return answerString.append("##COLOR##").append(it.color).toString()
            }

            return answerString.toString()

        }
    }

    /**
     * The input comes from stack pops, so reversing it restores text order.
     */
    private fun arrayListToString(data: ArrayList<String>): String{
        var res: String = ""
        // 出栈顺序为逆序，反转后拼接
        data.reversed().forEach {
            res += it
        }
        return res
    }

    lateinit var resultHandler: IDDSelectAndDrawlineTextView

    fun setMResultHandler(handler: IDDSelectAndDrawlineTextView): DDSelectAndDrawlineTextView {
        resultHandler = handler
        return this
    }

    fun enableMultiLineSelected(flag: Boolean) : DDSelectAndDrawlineTextView{
        flagEnableMultiLineSlected = flag
        return this
    }

    /**
     * 设置画笔宽度
     * @param width 画笔宽度
     * @return This Object
     */
    fun setMPaintWidth(width: Float): DDSelectAndDrawlineTextView{
        mStrokeWidth = width
        mPaint?.strokeWidth = mStrokeWidth
        return this
    }

    /**
     * 设置画笔颜色
     * @param color 画笔颜色
     * @return This Object
     */
    fun setMPaintColor(color: Int): DDSelectAndDrawlineTextView{
        // Sets the color for new marks only; onDraw sets the paint to each range's stored color,
        // so existing marks keep theirs.
        mColor = color
        mPaint?.color = color
        return this
    }

    /**
     * 设置画笔透明度
     * @param alpha 0 ~ 1.0f
     * @return This Object
     */
    fun setMPaintAlpha(alpha: Float): DDSelectAndDrawlineTextView{
        // The 0..1 value is scaled to 0..255, so 0.5f gives 127.
        mPaintAlpha = alpha
        mPaint?.alpha = (mPaintAlpha * 255).toInt()
        return this
    }
}
