/*
 * Keeps at most one Android CountDownTimer per integer id in a SparseArray that lives for the
 * whole process. startTimer forwards to startTimerWithInterval with the default interval and a
 * tick callback that does nothing. Starting a timer for an id that already has one cancels the old
 * timer first. A timer that finishes removes its own entry before calling the finish callback.
 */
package com.quarizo.biz.course

import android.os.CountDownTimer
import android.util.SparseArray

/**
 * 用于处理定时器任务
 */
object CountDownTimers {
    // 定时器管理集合
    private val timers = SparseArray<CountDownTimer>()

    /**
     * With startTimer the tick callback does nothing, so this value only sets how often an ignored
     * onTick runs.
     */
    private val defaultIntervalMs = 5000L

    fun startTimer(timerId: Int, durationMs: Long, enter: (Int) -> Unit) {
        startTimerWithInterval(timerId, durationMs, defaultIntervalMs, enter) { _, _ -> }
    }


    // 启动定时器
    fun startTimerWithInterval(
        timerId: Int,
        durationMs: Long,
        intervalMs: Long,
        enter: (Int) -> Unit,
        tick: (timerId: Int, milliSec: Long) -> Unit,
    ) {
        // A zero or negative duration calls enter at once and returns, so any running timer with
        // the same id stays active.
        if (durationMs <= 0) {
            enter(timerId)  // 直接触发回调
            return
        }

        // 如果已存在相同 ID 的定时器，先取消
        if (timers[timerId] != null) {
            // Without this, the old timer's onFinish would later remove the new timer's entry by
            // the same id.
            cancelTimer(timerId)
        }

        // 创建新定时器
        val timer = ManagedCountDownTimer(
            timerId = timerId,
            onFinished = enter,
            onTickListener = tick,
            totalMillis = durationMs,
            intervalMillis = intervalMs,
            millisInFuture = durationMs,  // 倒计时总时长（毫秒）
            countDownInterval = intervalMs  // 回调间隔（毫秒）
        ).start()

        // 存入管理集合
        timers.put(timerId, timer)
    }

    // 取消单个定时器
    fun cancelTimer(timerId: Int) {
        timers[timerId]?.cancel()
        timers.remove(timerId)
    }

    // 取消全部定时器
    fun cancelAllTimers() {
        // Each timer is cancelled before the collection is cleared, so none of them can fire after
        // this call.
        for (i in 0 until timers.size()) timers.valueAt(i).cancel()
        timers.clear()
    }


    private class ManagedCountDownTimer(
        private val timerId: Int,
        private val onFinished: (Int) -> Unit,
        private val onTickListener: (timerId: Int, milliSec: Long) -> Unit,
        private val totalMillis: Long,
        private val intervalMillis: Long,
        millisInFuture: Long,
        countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // The entry is removed before the callback, so the callback can start a new timer with
            // the same id and keep it.
            timers.remove(timerId)
            onFinished(timerId)
        }

        override fun onTick(millisUntilFinished: Long) {
            onTickListener(timerId, millisUntilFinished)
        }
    }
}
