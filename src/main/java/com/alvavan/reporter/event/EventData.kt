/*
 * Holds one report event: an optional name and action, a mutable key-value map of parameters, and
 * the IReporter class that should send it. Builder collects these values step by step. The parser
 * sets the name, reporter class and action through setters and writes parameters straight into the
 * map returned by Builder.getEventMap, because that call hands out the builder's own map. build
 * refuses to create an event until a reporter class is set, then passes that same map instance to
 * the EventData.
 */
package com.alvavan.reporter.event

import com.alvavan.reporter.IReporter
import kotlin.reflect.KClass

/**
 * 上报的 EventData,设计为如下四个属性
 */
class EventData internal constructor(
    private val eventName: String?,
    private val eventAction: String?,
    private val eventMap: HashMap<String, Any?>,
    private val reporterClass: KClass<out IReporter>
) {
    fun getEventName(): String? {
        return eventName
    }

    fun getEventAction(): String? {
        return eventAction
    }

    /**
     * Returns the same map instance the builder filled, so changes made through it are visible to
     * everyone holding this event.
     */
    fun getEventMap(): HashMap<String, Any?> {
        return eventMap
    }

    fun getReporterClass(): KClass<out IReporter> {
        return reporterClass
    }


    /**
     * EventData 的构建类
     */
    class Builder {
        /**
         * Name and action default to an empty string, so an event without these annotations
         * carries "" rather than null.
         */
        private var eventName: String? = ""
        private var eventAction: String? = ""
        private var eventMap = HashMap<String, Any?>()
        private var reporterClass: KClass<out IReporter>? = null

        fun setEventName(eventName: String?) {
            this.eventName = eventName
        }

        fun setEventAction(eventAction: String?) {
            this.eventAction = eventAction
        }

        fun getEventMap(): HashMap<String, Any?> {
            return eventMap
        }

        fun setReporterClass(reporterClass: KClass<out IReporter>?) {
            this.reporterClass = reporterClass
        }

        fun getReporterClass(): KClass<out IReporter>? {
            return reporterClass
        }

        /**
         * If build is called without setReporterClass, or after setting null, it throws instead of
         * creating an event.
         */
        fun build(): EventData {
            if (reporterClass == null) {
                throw IllegalArgumentException("The parameter of 'reporterClass' cannot be null,It is recommended to use 'IGCReporter.setDefaultReport()' to set the default value.")
            }
            return EventData(eventName, eventAction, eventMap, reporterClass!!)
        }
    }
}
