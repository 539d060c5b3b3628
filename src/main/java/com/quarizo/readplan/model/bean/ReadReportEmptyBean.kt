/*
 * A BaseItem subclass with no fields of its own, so instances carry only BaseItem's state.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseItem

@Keep
class ReadReportEmptyBean : BaseItem()
