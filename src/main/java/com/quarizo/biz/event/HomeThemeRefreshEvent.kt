package com.quarizo.biz.event

import com.quarizo.bizmodel.bean.hometheme.HomeThemeBean

/**刷新首页主题的事件*/
data class HomeThemeRefreshEvent(
    val themeBean: HomeThemeBean?)
