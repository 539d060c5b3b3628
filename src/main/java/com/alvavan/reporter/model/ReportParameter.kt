package com.alvavan.reporter.model

/**
 * 一次上报的参数: 事件主体 (EventName)、行为 (EventAction) 与参数表.
 *
 * eventMap 就是 EventData 的那张表, 不做拷贝: reporter 往里加的 key 调用方也能看到.
 */
class ReportParameter @JvmOverloads constructor(
    @JvmField var ev: String?,
    @JvmField var action: String? = null,
    @JvmField var eventMap: HashMap<String, Any> = HashMap(),
    /**
     * 神策使用的事件名, 为空时各 reporter 退回 ev.
     */
    @JvmField var sensorEv: String? = null
) {
    /**
     * 日志类 reporter 把事件主体叫作 tag.
     */
    val tag: String?
        get() = ev

    /**
     * 与 eventMap 是同一张表.
     */
    val params: HashMap<String, Any>
        get() = eventMap

    /**
     * Prints every entry of eventMap, so all parameter values end up in any log that prints this
     * object.
     */
    override fun toString(): String {
        return "ReportParameter(ev=$ev, action=$action, sensorEv=$sensorEv, eventMap=$eventMap)"
    }
}
