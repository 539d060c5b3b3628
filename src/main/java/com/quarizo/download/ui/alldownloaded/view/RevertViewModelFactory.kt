/*
 * Stateless singleton whose invoke builds a RevertViewModel from false and a new empty ArrayList,
 * so instances never share a list.
 */
package com.quarizo.download.ui.alldownloaded.view

import com.quarizo.download.ui.alldownloaded.viewmodel.RevertViewModel

/**
 * Factory producing a RevertViewModel that starts not reversed with an empty list.
 */
object RevertViewModelFactory : () -> RevertViewModel {
    override fun invoke(): RevertViewModel = RevertViewModel(false, ArrayList())
}
