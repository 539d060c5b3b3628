/*
 * Supplies a new ShareAppViewModel on each call, as a no-argument function that can be passed to
 * whatever creates view models.
 */
package com.quarizo.juvenile.business.shareapp

import com.quarizo.juvenile.business.shareapp.viewmodel.ShareAppViewModel

object ShareViewModelFactory: Function0<ShareAppViewModel>{

    override fun invoke(): ShareAppViewModel {
        return createViewModel()
    }

    fun createViewModel(): ShareAppViewModel {
        return ShareAppViewModel()
    }
}
