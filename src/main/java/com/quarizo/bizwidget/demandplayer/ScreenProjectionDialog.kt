/*
 * Shows a cancelable bottom sheet with a device-search screen; bindPlayView, called after showing,
 * sends the chosen device to the play view and closes the sheet.
 */
package com.quarizo.bizwidget.demandplayer

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import com.quarizo.bizwidget.demandplayer.screen.BJCenterViewRightScreen
import com.quarizo.libbase.widget.dialog.common.IDDDialog

/**
 * 投屏dialog
 */
class ScreenProjectionDialog(private val context: Context) : IDDDialog {


    private lateinit var bottomSheet: BottomSheetDialog
    /**
     * Null until the first show and replaced on every show, so bindPlayView must run after each
     * showBottomSheetDialog call.
     */
    private var screen: BJCenterViewRightScreen? = null

    override fun showBottomSheetDialog(): BottomSheetDialog {
        bottomSheet = BottomSheetDialog(context)
        bottomSheet.setCancelable(true)
        screen = BJCenterViewRightScreen(context)
        screen?.initView(context, false)
        screen?.setBackground(context, false)
        screen?.searchLeboDevice(false)
        // Closing projection from inside the screen dismisses the sheet.
        screen?.setCloseProjectionScreenListener { bottomSheet.dismiss() }
        bottomSheet.setContentView(screen)
        bottomSheet.show()

        return bottomSheet
    }

    /**
     * 把playView和投屏dialog关联起来
     */
    fun bindPlayView(playView: IGCPlayerView) {
        screen?.setDeviceClcikListener {
            bottomSheet.dismiss()
            playView.startLeBoPlay(it)
        }
    }

}
