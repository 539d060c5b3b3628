package com.quarizo.complive.model.bean.chineseclass

/**已结束**/
class ChineseClassDoneTypeBean : BaseChineseClassCourseTypeBean()
