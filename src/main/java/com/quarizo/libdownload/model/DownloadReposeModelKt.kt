package com.quarizo.libdownload.model

import com.quarizo.core.models.DownloadReposeModel
import com.google.gson.Gson

/**
 * Parses albumInfo into a DownloadAlbumModel; returns null when albumInfo is null or the JSON
 * fails to parse.
 */
fun DownloadReposeModel.getAlbumObject(): DownloadAlbumModel? {
    albumInfo?.let {
        return try {
            val albumObj = Gson().fromJson(it, DownloadAlbumModel::class.java)
            albumObj
        } catch (e: Exception) {
            null
        }
    }
    return null
}

/**
 * Same contract as getAlbumObject, applied to audioInfo.
 */
fun DownloadReposeModel.getAudioInfoObject(): DownloadAudioinfoModel? {
    audioInfo?.let {
        return try {
            val audioInfoObj = Gson().fromJson(it, DownloadAudioinfoModel::class.java)
            audioInfoObj
        } catch (e: Exception) {
            null
        }
    }
    return null
}

/** The album info parsed from albumInfo (see [getAlbumObject]). */
val DownloadReposeModel.albumObject: DownloadAlbumModel?
    @JvmName("albumObjectOf") get() = getAlbumObject()

/** The audio info parsed from audioInfo (see [getAudioInfoObject]). */
val DownloadReposeModel.audioInfoObject: DownloadAudioinfoModel?
    @JvmName("audioInfoObjectOf") get() = getAudioInfoObject()

/** Writes the audio info as JSON into audioInfo; reads it back parsed. */
var DownloadReposeModel.audioInfoObjToJson: DownloadAudioinfoModel?
    get() = getAudioInfoObject()
    set(value) {
        audioInfo = if (value == null) null else Gson().toJson(value)
    }

/** Writes the audio info of a download request as JSON into its audioInfo. */
var DownloadRequestModel.audioInfoObjToJson: DownloadAudioinfoModel?
    get() = audioInfo?.let { try { Gson().fromJson(it, DownloadAudioinfoModel::class.java) } catch (e: Exception) { null } }
    set(value) {
        audioInfo = if (value == null) null else Gson().toJson(value)
    }
