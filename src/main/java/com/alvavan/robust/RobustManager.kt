package com.alvavan.robust

import android.app.Application
import com.alvavan.robust.callback.IGCRobustCallback
import com.alvavan.robust.callback.IGCRobustDelegate
import com.alvavan.robust.data.RobustDataStore
import java.io.File

/**
 * Hot-fix patch manager. A patch for the stored version is looked for at
 * files/robust/<version>/patch.jar. This build has no patch loader (every PatchProxy answers
 * "not supported"), so a patch that is found is reported as not applied; clearing removes the
 * patch files and the stored version.
 */
object RobustManager {

    /**
     * Null until init; until then patchDir returns null and every callback call is skipped.
     */
    private var application: Application? = null
    private var delegate: IGCRobustDelegate? = null
    private var callback: IGCRobustCallback? = null

    @JvmStatic
    fun init(application: Application, delegate: IGCRobustDelegate, callback: IGCRobustCallback) {
        this.application = application
        this.delegate = delegate
        this.callback = callback
        RobustDataStore.instance.init(application)
    }

    /**
     * For example, version "1.2" maps to <filesDir>/robust/1.2.
     */
    private fun patchDir(version: String): File? =
        application?.let { File(File(it.filesDir, "robust"), version) }

    @JvmStatic
    fun applyPatch() {
        val version = RobustDataStore.instance.patchVersion()
        val patch = patchDir(version)?.let { File(it, "patch.jar") }
        // Checked first because an empty version would resolve to files/robust/patch.jar.
        val exists = version.isNotEmpty() && patch != null && patch.isFile
        // Reported whether the patch is found or not, before any apply step.
        callback?.ensurePatchExist(version, patch?.absolutePath, exists)
        if (!exists) {
            return
        }
        callback?.logNotify("no patch loader in this build; " + delegate?.getPatchesInfoImplClassFullName() + " not loaded", "applyPatch")
        // Always reported as not applied, even though the file exists.
        callback?.onPatchApplied(version, patch?.absolutePath, false)
    }

    @JvmStatic
    fun clearPatch() {
        val version = RobustDataStore.instance.patchVersion()
        // Skipped for an empty version, because patchDir("") is the robust directory itself and
        // would be deleted whole.
        if (version.isNotEmpty()) {
            patchDir(version)?.deleteRecursively()
        }
        // The version is cleared even when no files existed or deletion failed.
        RobustDataStore.instance.savePatchVersion("")
        callback?.logNotify("patch cleared: $version", "clearPatch")
    }
}
