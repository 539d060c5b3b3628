/*
 * Sets click handlers on views that pass through RepeatClickListener. Every entry point, whatever
 * its name, ends in applyRepeatClick, so they behave the same and differ only in name and in
 * receiver style. Each one installs a new listener with setOnClickListener, so the last one called
 * on a view is the only one that runs. With this JvmName, Java sees the top-level functions as
 * static methods of ViewClicks that take the view as first argument.
 */
@file:JvmName("ViewClicks")

package com.quarizo

import android.view.View
import com.quarizo.libwidget.banner.listener.RepeatClickListener

/*
 * 防重复点击的各个入口. 它们都把点击交给 [RepeatClickListener]: 一次点击之后
 * RepeatClickListener.MIN_CLICK_INTERVAL 毫秒内的点击被丢弃, 每个 View 有自己的计时.
 * block 收到被点击的 View.
 */

/**
 * 给 View 设置防重复点击; 之前设置的点击监听被替换.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> T.applyRepeatClick(block: (T) -> Unit) {
    // setOnClickListener keeps a single listener, so this replaces any earlier one, including one
    // set through another entry point here.
    setOnClickListener(object : RepeatClickListener() {
        override fun onRepeatClick(v: View) {
            // The cast to T is unchecked; it is what lets block receive, for example, a TextView
            // when called on a TextView.
            block(v as T)
        }
    })
}

/**
 * The aliases below match this one; calling two of them on the same view keeps only the later.
 */
fun <T : View> T.click(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clicks(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.onClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.onSingleClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.onViewClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.bindClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clickView(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clickDelay(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clickNoRepeat(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clickWithDebounce(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.ddClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.enableClickHelper(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.findClickActionListener(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setClickAction(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setOnClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setOnViewClick(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setSafeClickListener(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setOnHoldClickListener(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setOnLimitClickListener(block: (T) -> Unit) = applyRepeatClick(block)

fun <T : View> T.setDebounceClickListener(block: (T) -> Unit) = applyRepeatClick(block)

/**
 * These three differ from the others only in their parameter name, which matters when passing the
 * lambda as a named argument.
 */
fun <T : View> T.setDebouncedClick(action: (T) -> Unit) = applyRepeatClick(action)

fun <T : View> T.setViewClick(listener: (T) -> Unit) = applyRepeatClick(listener)

fun <T : View> T.setClickListener(click: (T) -> Unit) = applyRepeatClick(click)

/**
 * 给 [view] 设置防重复点击; 在 View 内部以 setClickListener(this) { } 的形式调用.
 */
@JvmName("setClickListenerOn")
fun setClickListener(view: View, click: (View) -> Unit) = view.applyRepeatClick(click)

/**
 * 以 View 为参数的同一组入口 (Java 与 Kotlin 都可调用).
 */
object ViewClickHelper {

    // JvmStatic lets Java call ViewClickHelper.click(view, block) without INSTANCE; from Java,
    // block is a Function1 whose lambda must return Unit.INSTANCE.
    @JvmStatic
    fun click(view: View, block: (View) -> Unit) = view.applyRepeatClick(block)

    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.applyRepeatClick(block)

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = view.applyRepeatClick(action)

    @JvmStatic
    fun setOnClick(view: View, callback: (View) -> Unit) = view.applyRepeatClick(callback)

    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) = view.applyRepeatClick(action)

    @JvmStatic
    fun setClickListener(view: View, clickListener: (View) -> Unit) = view.applyRepeatClick(clickListener)

    /**
     * 与扩展函数 setRepeatClick 相同 (不带埋点内容).
     */
    @JvmStatic
    fun setRepeatClick(view: View, listener: (View) -> Unit) = view.setRepeatClick(block = listener)
}
