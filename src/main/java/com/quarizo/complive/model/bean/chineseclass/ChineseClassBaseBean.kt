/*
 * Base for these beans, adding an optional module bean that is null by default.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.quarizo.libbase.BaseBean

open class ChineseClassBaseBean : BaseBean() {
    var chineseModuleBean: ChineseClassModuleBean? = null
}
