/*
 * Adds nothing to BaseChineseClassListBean and uses Realm's internal Keep annotation instead of
 * Android's.
 */
package com.quarizo.complive.model.bean.chineseclass

import io.realm.internal.Keep

@Keep
class ChineseClassTopicBean : BaseChineseClassListBean()
