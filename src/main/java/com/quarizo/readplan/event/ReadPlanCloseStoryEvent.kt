package com.quarizo.readplan.event

/**
 * Description  关闭选择故事页面
 *
 */
class ReadPlanCloseStoryEvent
