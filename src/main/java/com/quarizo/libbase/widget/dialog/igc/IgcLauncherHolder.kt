/*
 * Holds one IgcDialogLauncher, created with the companion and shared through getLauncher.
 */
package com.quarizo.libbase.widget.dialog.igc

class IgcLauncherHolder {
    companion object {
        private val launcher = IgcDialogLauncher()
        private val placeholder = IgcEmptyHolder()

        fun getLauncher() = launcher
    }
}
