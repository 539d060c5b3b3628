/*
 * Supplies a fresh empty Path, used to lazily create the unselected tab outline.
 */
package com.quarizo.readplan.view.study

import android.graphics.Path

object UnSelectPathInitializer : () -> Path {
    override fun invoke(): Path = createPath()

    private fun createPath(): Path {
        return Path()
    }

}
