/*
 * Pairs a title id with a divider flag that defaults to true.
 */
package com.quarizo.juvenile.business.me.message.bean

class MessageTitleBean(val titleId: Int, val showDivider: Boolean = true)
