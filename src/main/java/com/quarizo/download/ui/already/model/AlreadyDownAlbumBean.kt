package com.quarizo.download.ui.already.model

import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libbase.multitype.base.BaseCardBean

/**
 * 已下载音频专栏
 */
data class AlreadyDownAlbumBean constructor(

    /**
     * 已下载专栏数据
     */
    var alreadyDownAlbum: DownloadReposeModel,

    /**
     * 已下载大小
     */
    var size: Int


) : BaseCardBean()
