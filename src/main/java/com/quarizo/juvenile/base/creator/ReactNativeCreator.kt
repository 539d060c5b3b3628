package com.quarizo.juvenile.base.creator

import android.util.Log
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

/**
 * Start step of the React Native package manager. The React Native runtime and its package loader
 * (com.luojilab.ddrncore) are not part of this build, so no package is loaded or updated; the step
 * only records that.
 */
class ReactNativeCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        Log.i("ReactNativeCreator", "React Native packages are not part of this build")
    }
}
