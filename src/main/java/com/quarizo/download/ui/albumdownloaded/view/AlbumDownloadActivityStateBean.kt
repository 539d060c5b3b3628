/*
 * Holds a DownloadAlbumModel, its DownloadReposeModel audio list and a flagRevert flag as one
 * mutable value.
 */
package com.quarizo.download.ui.albumdownloaded.view

import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.libdownload.model.DownloadAlbumModel

data class AlbumDownloadActivityStateBean(
    var albumInfoObject: DownloadAlbumModel,
    var audios: List<DownloadReposeModel>,
    var flagRevert: Boolean
)
