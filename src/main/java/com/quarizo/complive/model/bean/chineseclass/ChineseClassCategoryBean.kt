/*
 * Category response that reuses the banner response layout, adding only @Keep.
 */
package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

@Keep
class ChineseClassCategoryBean : BaseChineseClassBannerBean()
