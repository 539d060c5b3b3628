/*
 * Callback that reports which position's cover was clicked.
 */
package com.quarizo.juvenile.business.player.adapter

interface OnCoverClickListener {
    fun onCoverClick(position: Int)
}
