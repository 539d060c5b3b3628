/*
 * Declares a home bean whose base info and mutable product list start as null and can only be set
 * inside this class.
 */
package com.quarizo.feature.bean

import com.quarizo.feature.freezone.model.bean.BaseInfo
import com.quarizo.feature.freezone.model.bean.FreeFourCaseItemBean
import com.quarizo.feature.home.model.bean.HomeBaseBean

open class FourCaseBean : HomeBaseBean() {
    var baseInfo: BaseInfo? = null
      private set
    var products: MutableList<FreeFourCaseItemBean>? = null
      private set

}
