/*
 * Event class with no properties or methods; it carries no data.
 */
package com.quarizo.libbase.event

class EmptyEvent
