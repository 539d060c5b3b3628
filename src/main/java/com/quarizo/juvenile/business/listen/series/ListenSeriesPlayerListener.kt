/*
 * Player listener that leaves the init and current-playlist callbacks empty, keeping the adapter's
 * defaults for all other callbacks.
 */
package com.quarizo.juvenile.business.listen.series

import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter

class ListenSeriesPlayerListener : PlayerListenerAdapter() {
    override fun onInit(currentPlaylist: Playlist) {

    }

    override fun currentPlaylist(currentPlaylist: Playlist) {

    }
}
