package com.quarizo.juvenile.base.creator

import android.util.Log
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

/**
 * Start step of the dex hot-fix loader (com.luojilab.ddfix). That loader is not part of this
 * build, so no patch is loaded here; hot fixes go through RobustPatchCreator, which runs next.
 */
class PatchCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        Log.i("PatchCreator", "dex patch loader is not part of this build")
    }
}
