/*
 * Event holding a class, which is also passed to BaseEvent, and an integer num.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.event

import com.quarizo.libbase.event.BaseEvent

class FavoriteDelEvent(val clazz: Class<*>, val num: Int) : BaseEvent(clazz)
