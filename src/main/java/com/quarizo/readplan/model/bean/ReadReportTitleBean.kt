/*
 * An immutable holder of an empty-view switch and an optional link URL.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep

@Keep
class ReadReportTitleBean(val showEmptyView: Boolean, val linkUrl: String?)
