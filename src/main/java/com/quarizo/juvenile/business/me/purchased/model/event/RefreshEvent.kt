/*
 * Declares an empty class with no fields or methods, used only as a type.
 */
package com.quarizo.juvenile.business.me.purchased.model.event

class RefreshEvent
