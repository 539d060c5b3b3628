package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

/**
 * 时代天才 item
 */
@Keep
class ChineseClassPeriodGeniusBean : BaseChineseClassBannerBean()
