/*
 * Declares a memberless card bean type that only extends BaseCardBean.
 */
package com.quarizo.download.ui.downloading.model

import com.quarizo.libbase.multitype.base.BaseCardBean

class DownLoadingTitleBean : BaseCardBean()
