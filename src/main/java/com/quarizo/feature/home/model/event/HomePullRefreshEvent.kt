package com.quarizo.feature.home.model.event

/**
 * usage  首页下拉刷新
 */
class HomePullRefreshEvent
