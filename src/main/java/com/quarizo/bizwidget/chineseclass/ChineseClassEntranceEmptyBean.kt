/*
 * Plain holder for an empty-state row: an optional drawable resource id and an optional string
 * resource id, read by ChineseClassEmptyItemViewBinder.
 */
package com.quarizo.bizwidget.chineseclass

import com.quarizo.libbase.BaseBean
import com.meituan.robust.ChangeQuickRedirect

class ChineseClassEntranceEmptyBean : BaseBean {

    var resourceId: Int? = null
    var textId: Int? = null

    constructor() : super()

    constructor(resourceId: Int?, textId: Int?) : this() {
        this.resourceId = resourceId
        this.textId = textId
    }

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
