package com.quarizo.libbase.event

/**
 * @Description:  首页刷新结束
 *
 */
class HomeRefreshEndEvent
