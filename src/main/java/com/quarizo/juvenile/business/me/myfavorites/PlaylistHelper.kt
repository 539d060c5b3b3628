package com.quarizo.juvenile.business.me.myfavorites

import com.google.gson.Gson
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity

/**
 * The favorites as a play list: every favorite audio in the order of the list, in one album named
 * after the page ("我的收藏"), so the player plays them one after another.
 */
object PlaylistHelper {

    const val FAVORITES_ALBUM_NAME = "我的收藏"

    fun transToPlaylist(items: List<MyFavoritesBean>): Playlist {
        val album = AlbumEntity()
        album.setAlbumName(FAVORITES_ALBUM_NAME)
        // The player stores its list as AudioEntity rows: each favourite is copied into one, with
        // the address, title and cover where the player reads them.
        val gson = Gson()
        // The Gson round trip fills the AudioEntity fields whose JSON names match the favourite;
        // the rest stay at their defaults. An empty list gives an album with no audio.
        album.setAudioEntities(ArrayList(items.map {
            gson.fromJson(gson.toJson(it), AudioEntity::class.java).apply {
                // These three names differ between the two classes, so they are copied by hand
                // after the round trip.
                audioPath = it.audioUrl
                audioName = it.audioTitle
                audioIcon = it.audioCoverUrl
            }
        }))
        val playlist = Playlist()
        playlist.setAlbum(album)
        return playlist
    }
}
