/*
 * Banner response type that adds nothing to its parent but @Keep.
 */
package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

@Keep
class ChineseClassBannerBean :BaseChineseClassBannerBean()
