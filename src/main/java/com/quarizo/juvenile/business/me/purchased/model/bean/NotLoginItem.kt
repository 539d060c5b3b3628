/*
 * Field-less list item marking the not-logged-in state.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseItem

class NotLoginItem : BaseItem()
