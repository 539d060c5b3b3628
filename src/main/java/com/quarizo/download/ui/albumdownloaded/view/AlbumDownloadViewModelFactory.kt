/*
 * Singleton factory that builds a fresh AlbumDownloadViewModel with its no-argument constructor on
 * every invoke and keeps no instance of its own.
 */
package com.quarizo.download.ui.albumdownloaded.view

import com.quarizo.download.ui.albumdownloaded.viewmodel.AlbumDownloadViewModel

/**
 * Factory passed where a no-argument function is expected; each call builds a new
 * AlbumDownloadViewModel.
 */
object AlbumDownloadViewModelFactory : Function0<AlbumDownloadViewModel> {
    override fun invoke(): AlbumDownloadViewModel = AlbumDownloadViewModel()
}
