/*
 * Declares a class with no fields, methods or constructor parameters.
 */
package com.quarizo.juvenile.business.me.message.bean

class HotActivityTitleBean
