package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

/**
 * 长音频 item
 */
@Keep
class ChineseClassLongTimeBannerBean : BaseChineseClassListBean()
