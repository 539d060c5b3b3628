package com.quarizo.complive.model.bean.chineseclass

/**
 * Adds nothing to its base; it exists as a distinct type.
 */
class ChineseClassToDoTypeBean : BaseChineseClassCourseTypeBean()
