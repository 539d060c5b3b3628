package com.quarizo.feature.freezone.model.bean

import com.quarizo.libbase.BaseItem

/**
 * 空类型
 */
class FreeZoneEmptyItem() : BaseItem() {

}
