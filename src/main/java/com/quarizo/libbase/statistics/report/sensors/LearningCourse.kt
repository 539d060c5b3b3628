/*
 * Declares the LearningCourse event for ReporterDedaoAndSensor, reporting time spent on one
 * chapter of a product.
 */
package com.quarizo.libbase.statistics.report.sensors

import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor
import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam
import com.alvavan.reporter.annotations.EventReporter

/**
 *作用：到学习时长
 */
@EventName("LearningCourse")
@EventReporter(ReporterDedaoAndSensor::class)
interface LearningCourse {
    /**
     * No argument is nullable, and the name comes before the id, the reverse of
     * FinishReadPlanAnswer, so positional calls must follow this order; durations are Longs,
     * free_chapter_status a Boolean, and free_learning_status an Int under the same key
     * FreeLearningPlan sends.
     */
    fun report(
            @EventParam(key = "product_name") product_name: String,//讲书名称
            @EventParam(key = "product_id") product_id: String,//讲书ID
            @EventParam(key = "chapter_name") chapter_name: String,//章节名称
            @EventParam(key = "chapter_id") chapter_id: String,//章节ID
            @EventParam(key = "product_type") product_type: String,// 学习产品类型
            @EventParam(key = "learning_duration") learning_duration: Long,//学习时长
            @EventParam(key = "free_chapter_status") free_chapter_status: Boolean,//是否免费章节
            @EventParam(key = "book_chapter_length") book_chapter_length: Long,//章节总时长
            @EventParam(key = "free_learning_status") free_learning_status:Int//试学状态
    )
}
