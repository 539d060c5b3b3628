/*
 * Turns downloaded section rows into a playable Playlist. Each row becomes an AudioEntity. Its
 * basic fields come from the row, and its cover, manuscript and switch flags come from the row's
 * audioInfo JSON. Every audio is grouped under the course id and title, collected into one
 * AlbumEntity, and loaded into a new Playlist.
 */
package com.quarizo.download.convert

import com.quarizo.core.models.AudioEntity
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.google.gson.Gson

/**
 * description : 实体转换类
 */
object AlbumEntityMapper {


    /**
     * 创建 AlbumEntity
     */
    fun buildAlbumEntity(
        items: List<AlreadyDownSectionBean>, courseTitle: String,
        coursePid: String
    ): Playlist {
        val playlist = Playlist()
        val albumEntity = AlbumEntity()
        // coursePid must be a decimal integer in Long range, or toLong throws
        // NumberFormatException and no playlist is returned.
        albumEntity.albumId = coursePid.toLong()
        albumEntity.albumName = courseTitle
        val audioEntities = mutableListOf<AudioEntity>()
        for (report in items) {
            val audio = AudioEntity()
            // A new Gson instance parses each row's audioInfo JSON, and the cover, manuscript and
            // flag fields below are read from this model.
            val col =
                Gson().fromJson<DownloadAudioinfoModel>(
                    report.alreadyDownSection.audioInfo, DownloadAudioinfoModel::class.java
                )
            // A null audioId leaves id null, while strAudioId keeps the raw string.
            audio.id = report.alreadyDownSection.audioId?.toLong()
            audio.strAudioId = report.alreadyDownSection.audioId
            audio.audioName = report.alreadyDownSection.audioTitle
            audio.audioPath = report.alreadyDownSection.audioUrl
            audio.audioDuration = report.alreadyDownSection.audioLength
            audio.audioIcon = col.bookCoverUrl
            audio.manuscript = col.audioArticleUrl
            audio.audioType = report.alreadyDownSection.audioType
            audio.miniCoverUrl = col.audioMiniCoverUrl
            audio.groupId = coursePid
            audio.groupTitle = courseTitle
            audio.topicFlag = col.topicFlag
            audio.docSwitch = col.docSwitch
            audio.commentSwitch = col.commentSwitch
            // Every track is stamped with the time the playlist is built, not the time it was
            // downloaded.
            audio.lastAccessTime = System.currentTimeMillis()
            audioEntities.add(audio)
        }
        albumEntity.setAudioEntities(audioEntities)
        playlist.loadAlbum(albumEntity)
        return playlist
    }
}
