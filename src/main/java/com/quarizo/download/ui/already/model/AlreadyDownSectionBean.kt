package com.quarizo.download.ui.already.model

import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libbase.multitype.base.BaseCardBean

/**
 * 已下载音频,文稿,社群,
 */
data class AlreadyDownSectionBean constructor(

    /**
     * 已下载音频,文稿,社群
     */
    var alreadyDownSection: DownloadReposeModel

) : BaseCardBean()
