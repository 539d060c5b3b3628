/*
 * Defines a callback that reports which cover position was clicked.
 */
package com.quarizo.juvenile.business.player.v3.adapter

interface OnCoverClickListener {
    fun onCoverClick(position: Int)
}
