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
