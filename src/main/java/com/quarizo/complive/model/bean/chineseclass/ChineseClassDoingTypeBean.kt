package com.quarizo.complive.model.bean.chineseclass

/**进行中**/
class ChineseClassDoingTypeBean : BaseChineseClassCourseTypeBean()
