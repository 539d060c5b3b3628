package com.quarizo.libanswer.views.connection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * The strip between the two columns of a connection question, where the lines the child draws
 * are shown. Options are told apart by their ids: left options have even ids (10, 12, ...), right
 * options odd ones (11, 13, ...), row j of a column having id 10 + 2j (+1 on the right). A line
 * joins one left and one right option; each option takes one line, so a new line from an option
 * replaces its old one.
 */
class DrawLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /** Called instead of drawing when both taps were on the same column. */
    interface SameSide {
        fun sameSlid()
    }

    /**
     * One drawn line: its ends, [anwer] = "leftId-rightId" and [matchAnswer] = "leftPid-rightPid".
     */
    class Line(var start: Point?, var end: Point?, var anwer: String, var matchAnswer: String)

    /** The lines drawn so far, in drawing order. */
    var list: MutableList<Line> = ArrayList()

    private var optionCount = 0
    private var marginBottomDp = 0f

    private val paint = Paint().apply {
        color = Color.parseColor("#FFB400")
        // The width is 2dp, turned into pixels for the screen density.
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /** Number of options of both columns together. */
    fun setLenght(count: Int) {
        optionCount = count
        invalidate()
    }

    /** Bottom margin of each row (dp); the row centres move up by half of it. */
    fun setMarginBottom(dp: Float) {
        marginBottomDp = dp
        invalidate()
    }

    /**
     * Joins the options with ids [first] and [second] (pids [firstPid], [secondPid]). Two ids of
     * the same column draw nothing and call [sameSide].
     */
    fun setLine(first: Int, second: Int, firstPid: String, secondPid: String, sameSide: SameSide?) {
        // Ids of equal parity are in the same column, so no line is drawn.
        if (first % 2 == second % 2) {
            sameSide?.sameSlid()
            return
        }
        val leftId = if (first % 2 == 0) first else second
        val rightId = if (first % 2 == 0) second else first
        val leftPid = if (first % 2 == 0) firstPid else secondPid
        val rightPid = if (first % 2 == 0) secondPid else firstPid
        // This removes any line already on this left or right option. For example, with "10-13"
        // and "12-11" drawn, a new 10-11 removes both.
        list = list.filterNot {
            val ids = it.anwer.split("-")
            ids[0] == leftId.toString() || ids[1] == rightId.toString()
        }.toMutableList()
        list.add(Line(getPoint(leftId), getPoint(rightId), "$leftId-$rightId", "$leftPid-$rightPid"))
        invalidate()
    }

    /**
     * The point where a line meets the option with this id: the left edge for left options, the
     * right edge for right ones, at the height of the option's row.
     */
    fun getPoint(id: Int): Point {
        // The row count is options over two, rounded up: 5 options give 3 rows. It is at least 1,
        // so the division below never divides by zero.
        val rows = Math.max(1, (optionCount + 1) / 2)
        // Ids below 10 fall into row 0. For example, id 15 is row (15-10)/2 = 2.
        val row = Math.max(0, (id - 10) / 2)
        val rowHeight = height.toFloat() / rows
        // For example, a height of 300 with 3 rows gives rows 100 high. Row 1 is centred at 150,
        // then raised by half the margin in px.
        val y = (row * rowHeight + rowHeight / 2 - SizeUtils.dp2px(marginBottomDp) / 2f).toInt()
        val x = if (id % 2 == 0) 0 else width
        return Point(x, y)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Points depend on width and height, so they are recomputed here. Lines set before layout
        // were placed against a size of 0.
        super.onSizeChanged(w, h, oldw, oldh)
        for (line in list) {
            val ids = line.anwer.split("-")
            line.start = getPoint(ids[0].toInt())
            line.end = getPoint(ids[1].toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (line in list) {
            // Lines missing an end are skipped rather than drawn.
            val start = line.start ?: continue
            val end = line.end ?: continue
            canvas.drawLine(start.x.toFloat(), start.y.toFloat(), end.x.toFloat(), end.y.toFloat(), paint)
        }
    }
}
