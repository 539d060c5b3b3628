/*
 * Marker list item with no fields, standing for empty course content.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseItem

class EmptyCourseContentItem : BaseItem()
