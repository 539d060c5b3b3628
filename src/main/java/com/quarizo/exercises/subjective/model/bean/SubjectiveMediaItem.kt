/*
 * Wraps a picture-selector LocalMedia with a media-type string and with text content and an http
 * URL, which only their update methods set. One constructor takes a type and a blank LocalMedia,
 * and the other takes a picked LocalMedia and derives the type. mediaPath and duration go straight
 * through to the wrapped LocalMedia.
 */
package com.quarizo.exercises.subjective.model.bean

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class SubjectiveMediaItem {

    companion object

    val mediaType: String?

    private lateinit var localMedia: LocalMedia

    constructor(type: String) {
        this.mediaType = type
        this.localMedia = createLocalMedia()
    }

    constructor(localMedia: LocalMedia) {
        this.localMedia = localMedia
        // Maps the picture selector's media kind to the item type
        this.mediaType = when (PictureMimeType.pictureToVideo(localMedia.pictureType)) {
            1 -> "img"
            2 -> "video"
            3 -> "audio"
            else -> "text"
        }
    }

    fun createLocalMedia(): LocalMedia {
        return LocalMedia()
    }

    var textContent: String? = null
        private set

    fun updateTextContent(textContent: String) {
        this.textContent = textContent
    }

    var httpUrl: String? = null
        private set

    fun updateHttpUrl(httpUrl: String) {
        this.httpUrl = httpUrl
    }

    /**
     * The return type is nullable, but both constructors assign localMedia, so this returns the
     * same object that mediaPath writes to.
     */
    fun getMedia(): LocalMedia? {
        return localMedia
    }

    var mediaPath: String?
        get() = localMedia.path
        set(path) {
            localMedia.path = path
        }

    val duration: Long?
        get() = localMedia.duration

}
