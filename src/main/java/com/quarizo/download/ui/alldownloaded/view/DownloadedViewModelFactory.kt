/*
 * Stateless singleton that builds a new AlreadyDownViewModel on each invoke; callers that need one
 * shared instance must cache it themselves.
 */
package com.quarizo.download.ui.alldownloaded.view

import com.quarizo.download.ui.already.viewmodel.AlreadyDownViewModel

/**
 * Factory for the activity's AlreadyDownViewModel; every invoke returns a new instance.
 */
object DownloadedViewModelFactory : () -> AlreadyDownViewModel {
    override fun invoke(): AlreadyDownViewModel = AlreadyDownViewModel()
}
