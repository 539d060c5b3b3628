package com.quarizo.download.ui.already.model

import com.quarizo.libbase.multitype.base.BaseCardBean

/**
 * 已下载标题,该标题展示的是已下载列表总数
 */
data class AlreadyDownAllTitleBean constructor(

    /**
     * 已下载总数
     */
    var count: Int

) : BaseCardBean()
