/*
 * Declares seven reading-plan events for ReporterDedaoAndSensor. The interface has no @EventName,
 * so each method names its own event through @EventAction. Every method starts with the same four
 * nullable values: readingplan_id, readingplan_name, unit_id and unit_name. All methods except
 * clickStart then add product_name and product_id, the answer events add question fields, and the
 * share event adds chapter and share fields. Only clickAnswerTimes takes a non-null value.
 */
package com.quarizo.libbase.statistics.report

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventAction
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

@EventReporter(clazz = ReporterDedaoAndSensor::class)
interface ReportReadPlan {

    /**
     * The start event carries only the four plan and unit values and no product.
     */
    @EventAction(action = "click_readingplan_start")//点击start按钮时上报
    fun clickStart(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?
    )

    /**
     * clickAnswerItem and clickAnswerTimes take the same eight leading values in the same order,
     * and the second adds one more.
     */
    @EventAction(action = "click_readingplan_answer_item")//点击选项时上报
    fun clickAnswerItem(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?,
            @EventParam(key = "question_id") question_id: String?,
            @EventParam(key = "question_name") question_name: String?
    )

    /**
     * right_or_wrong is a plain Boolean, so the caller must always supply the outcome, unlike the
     * other values, which may be null.
     */
    @EventAction(action = "click_readingplan_answer_times")//点击答题次数时上报  正确 true, 错误false
    fun clickAnswerTimes(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?,
            @EventParam(key = "question_id") question_id: String?,
            @EventParam(key = "question_name") question_name: String?,
            @EventParam(key = "right_or_wrong") right_or_wrong: Boolean
    )

    /**
     * The action string is finish_readingplan_task, without the click_ prefix that the method name
     * suggests, so searches for this event must use that string.
     */
    @EventAction(action = "finish_readingplan_task")//点击finish task按钮时上报
    fun clickFinishTask(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?
    )

    /**
     * clickToAnswer and clickToTask take identical parameters and differ only in their action,
     * click_readingplan_answer versus click_readingplan_task.
     */
    @EventAction(action = "click_readingplan_answer")
    fun clickToAnswer(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?
    )

    /**
     * The product_name key comes before product_id here, as in every method of this interface that
     * carries both.
     */
    @EventAction(action = "click_readingplan_task")
    fun clickToTask(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?
    )

    /**
     * The action is share_learning_plan rather than a readingplan_ name. This is the only method
     * with chapter, share_type, channel, title and url values, twelve in all.
     */
    @EventAction(action = "share_learning_plan")
    fun shareReadPlan(
            @EventParam(key = "readingplan_id") readingplan_id: String?,
            @EventParam(key = "readingplan_name") readingplan_name: String?,
            @EventParam(key = "unit_id") unit_id: String?,
            @EventParam(key = "unit_name") unit_name: String?,
            @EventParam(key = "product_name") product_name: String?,
            @EventParam(key = "product_id") product_id: String?,
            @EventParam(key = "chapter_name") chapter_name: String?,
            @EventParam(key = "chapter_id") chapter_id: String?,
            @EventParam(key = "share_type") share_type: String?,
            @EventParam(key = "channel") channel: String?,
            @EventParam(key = "title") title: String?,
            @EventParam(key = "url") url: String?
    )


}
