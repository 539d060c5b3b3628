package com.quarizo.biz.course

import com.quarizo.biz.course.bean.ClassRoomHomeListBean
import com.quarizo.biz.course.bean.SeriesBookIntroBean
import com.quarizo.bizmodel.bean.course.CourseDetailListBean
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity

/**
 * Builds player playlists from the audio lists the server gives for a course, a series book or
 * the free broadcast: one album (id = the product's id, name = its title) whose entries are the
 * audios in list order. An empty list gives a playlist without entries.
 */
object PlaylistBuilder {

    /**
     * The audios of a course.
     */
    @JvmStatic
    fun createCoursePlaylist(list: List<CourseDetailListBean>?, albumTitle: String?, parentId: String?): Playlist {
        // A null list counts as empty. The passed parentId and albumTitle override each row's own
        // group id and title, which are used only when the passed values are null; the audio cover
        // wins over the book cover.
        val entities = (list ?: emptyList()).map { bean ->
            newEntity(bean.audioPid, bean.audioTitle, bean.audioUrl, bean.audioDuration, bean.audioCoverUrl ?: bean.bookCoverUrl,
                    bean.audioTeller, bean.audioArticleUrl, bean.audioFree, parentId ?: bean.groupId, albumTitle ?: bean.groupTitle,
                    bean.topicFlag, bean.miniCoverUrl, bean.docSwitch, bean.commentSwitch)
        }
        return buildPlaylist(parentId, albumTitle, entities)
    }

    /**
     * The audios of a series book. The list may also hold the book's intro (its cover is used for
     * entries without one); when [freeOnly] is set only the free audios are taken.
     */
    @JvmStatic
    fun createSeriesBookPlaylist(freeOnly: Boolean, list: List<BaseItem>?, albumTitle: String?, parentId: String?): Playlist {
        val items = list ?: emptyList()
        // Only the first intro found is used; without one, the fallback cover is null, and so is
        // the album title unless albumTitle is given.
        val intro = items.filterIsInstance<SeriesBookIntroBean>().firstOrNull()
        // With freeOnly set, an entry is kept only when audioFree equals 1; every other value is
        // dropped.
        val entities = items.filterIsInstance<HomeBroadcastBean>()
                .filter { !freeOnly || it.audioFree == 1 }
                .map { bean -> broadcastEntity(bean, parentId, albumTitle ?: intro?.bookTitle, intro?.bookCoverUrl) }
        return buildPlaylist(parentId, albumTitle ?: intro?.bookTitle, entities)
    }

    /**
     * The free audios of the broadcast ("少年头条") block.
     */
    @JvmStatic
    fun createBroadcastPlaylist(bean: ClassRoomHomeListBean): Playlist {
        val entities = (bean.freeAudio ?: emptyList()).map { broadcastEntity(it, bean.coursePid, bean.courseTitle, null) }
        return buildPlaylist(bean.coursePid, bean.courseTitle, entities)
    }

    private fun broadcastEntity(bean: HomeBroadcastBean, groupId: String?, groupTitle: String?, cover: String?): AudioEntity {
        // Here the bean's own book cover comes first and the passed cover is only the fallback.
        return newEntity(bean.audioPid, bean.audioTitle, bean.audioUrl, bean.audioDuration, bean.bookCoverUrl ?: cover,
                bean.audioTeller, bean.audioArticleUrl, bean.audioFree, groupId ?: bean.groupId, groupTitle ?: bean.groupTitle,
                bean.topicFlag, bean.miniCoverUrl, bean.docSwitch, bean.commentSwitch).apply { audioType = bean.currentType }
    }

    private fun newEntity(audioPid: String?, title: String?, url: String?, duration: Int?, cover: String?, teller: String?,
                          articleUrl: String?, free: Int?, groupId: String?, groupTitle: String?, topicFlag: Int,
                          miniCover: String?, docSwitch: Int, commentSwitch: Int): AudioEntity {
        return AudioEntity().apply {
            // A null or non-numeric pid gives id 0, so such entries all share id 0; "123" gives
            // 123, "a1" gives 0. The text pid is kept in audioPid and strAudioId as given.
            id = audioPid?.toLongOrNull() ?: 0L
            this.audioPid = audioPid
            strAudioId = audioPid
            audioName = title
            audioPath = url
            audioDuration = duration ?: 0
            audioIcon = cover
            albumTeller = teller
            manuscript = articleUrl
            isFree = free ?: 0
            this.groupId = groupId
            this.groupTitle = groupTitle
            this.topicFlag = topicFlag
            miniCoverUrl = miniCover
            this.docSwitch = docSwitch
            this.commentSwitch = commentSwitch
            setLastAccessTime(System.currentTimeMillis())
        }
    }

    private fun buildPlaylist(albumId: String?, albumName: String?, entities: List<AudioEntity>): Playlist {
        val album = AlbumEntity()
        album.albumId = albumId?.toLongOrNull() ?: 0L
        album.setAlbumName(albumName)
        album.setAudioEntities(entities)
        val playlist = Playlist()
        playlist.loadAlbum(album)
        return playlist
    }
}
