/*
 * Event class declaring no properties, constructor parameters or methods.
 */
package com.quarizo.libbase.event

class PlaceholderEvent
