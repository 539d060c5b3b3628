/*
 * Groups a module bean, a list of reminder entries and an index under their JSON names; each field
 * stays null when its key is absent.
 */
package com.quarizo.complive.model.bean.chineseclass

import com.google.gson.annotations.SerializedName

class ChineseClassRemindAuxBean {

    @SerializedName("chineseClassModuleBean")
    var chineseClassModuleBean: ChineseClassModuleBean? = null

    @SerializedName("list")
    var list: ArrayList<ChineseClassRemindBean>? = null

    @SerializedName("index")
    var index: Int? = null
}
