/*
 * Callback that receives the adapter position of a clicked cover.
 */
package com.quarizo.juvenile.business.player.v2.adapter

interface OnCoverClickListener {

    fun onCoverClick(position: Int)

}
