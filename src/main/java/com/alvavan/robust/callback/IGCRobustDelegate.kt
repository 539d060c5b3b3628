package com.alvavan.robust.callback

/**
 * Supplies what the patch loader needs from the app.
 */
interface IGCRobustDelegate {
    /**
     * Full name of the class that lists the patched classes inside a patch.
     */
    fun getPatchesInfoImplClassFullName(): String
}
