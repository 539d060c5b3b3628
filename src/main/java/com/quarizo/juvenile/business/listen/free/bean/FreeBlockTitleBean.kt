package com.quarizo.juvenile.business.listen.free.bean

import com.quarizo.libbase.BaseItem

/**
 * Section header row of the free listening lists, drawn by FreeBlockTitleBeanViewBinder.
 */
class FreeBlockTitleBean(var title: String? = null) : BaseItem()
