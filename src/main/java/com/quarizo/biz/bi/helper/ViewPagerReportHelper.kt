/*
 * Times how long a ViewPager tab stays shown and reports a tab's name through buryFunction when
 * the user leaves it after more than EFFECTIVE_TIME milliseconds, or when the lifecycle pauses. It
 * registers on the lifecycle at construction. ON_START restarts timing on defaultTabName when one
 * is given, and every path updates lastTabName and lastSwitchTime through updateData.
 */
package com.quarizo.biz.bi.helper

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

/**
 * ViewPager埋点统计工具类 滑动到下个页面或者暂停页面时埋点，处理快速滑动时不统计的问题
 */
class ViewPagerReportHelper(
  lifecycle: Lifecycle,
  private val defaultTabName: String? = null,
  private val buryFunction: (String) -> Unit
) : LifecycleObserver {
  /**
   * Long.MIN_VALUE means no tab has been recorded yet, so the first bury call only starts timing
   * and reports nothing.
   */
  private var lastSwitchTime = Long.MIN_VALUE
  private var lastTabName = ""

  init {
    lifecycle.addObserver(this)
  }

  fun bury(tabName: String) {
    if(lastSwitchTime == Long.MIN_VALUE){
      this.updateData(tabName)
      return
    }
    if (lastTabName == tabName) {
      return
    }
    // With the previous tab set at 0 ms, a switch at 1500 ms reports it, while a switch at 600 ms
    // drops it; either way timing restarts on the new tab.
    if (System.currentTimeMillis() - lastSwitchTime > EFFECTIVE_TIME) {
      buryFunction(lastTabName)
    }
    updateData(tabName)
  }

  /**
   * 设置当前TAB并重新开始计时
   */
  fun setDefaultTabName(tabName: String) {
    updateData(tabName)
  }

  private fun updateData(tabName: String) {
    this.lastSwitchTime = System.currentTimeMillis()
    lastTabName = tabName
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
  private fun onStart() {
    defaultTabName?.apply {
      this@ViewPagerReportHelper.updateData(this)
    }
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
  private fun onPause() {
    // Pause reports the current tab without the duration check, then restarts its timer so the
    // next report measures from the pause.
    buryFunction.invoke(lastTabName)
    this.updateData(lastTabName)
  }

  companion object {
    //如果用户点击顶部TAB鼠标移动速度过快，当前停留在两个TAB之间，就算记为停留事件X秒，认为用户在根据TAB中的模块大体找内容，则不统计停留时间
    private const val EFFECTIVE_TIME = 1000L
  }
}
