/*
 * Adds nothing to BaseChineseClassBannerBean, and its @Keep comes from Realm's internal package.
 */
package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

@Keep
class ChineseClassParentsSayBean : BaseChineseClassBannerBean()
