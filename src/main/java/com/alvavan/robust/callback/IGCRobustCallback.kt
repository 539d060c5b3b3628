package com.alvavan.robust.callback

/**
 * Progress of a hot-fix patch: found on disk, verified, applied; plus log lines and failures.
 */
interface IGCRobustCallback {
    /**
     * result is whether the step succeeded; patchPath is null when init has not run.
     */
    fun ensurePatchExist(patchVersion: String?, patchPath: String?, result: Boolean)
    fun onPatchApplied(patchVersion: String?, patchPath: String?, result: Boolean)
    fun onPatchFetched(patchVersion: String?, patchPath: String?, result: Boolean)
    fun verifyPatch(patchVersion: String?, patchPath: String?, result: Boolean)
    fun logNotify(log: String?, where: String?)
    fun exceptionNotify(throwable: Throwable?, where: String?)
}
