package com.alvavan.reporter

import com.alvavan.reporter.model.ReportParameter

/**
 * 上报的执行者: 接收一次事件的参数并把它送到具体的统计通道.
 * 实现类需要无参构造 (或是 Kotlin object), Reporter 按类创建并缓存它.
 */
interface IReporter {
    /**
     * Runs on the caller's thread; when called through a proxy, any exception it throws is only
     * logged.
     */
    fun report(parameter: ReportParameter)
}
