/*
 * List item carrying a mutable text for the empty-course entry row.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseItem

class EmptyCourseEnterItem(var text: String) : BaseItem()
