package com.quarizo.readplan.event

/**
 * Description  关闭准备页面
 *
 */
class ReadPlanStudyGuideEvent
