/*
 * Mutable screen state pairing a sort-direction flag with downloaded items.
 */
package com.quarizo.download.ui.alldownloaded.view

import com.quarizo.core.models.DownloadReposeModel

data class AllAudioDownLoadedStateBean(var flagRevert: Boolean, 
    var data: List<DownloadReposeModel>)
