/*
 * Callbacks through which playback views ask the hosting screen for dialogs, definition and
 * orientation changes, image saving, loading toggles, and error or warning display.
 */
package com.quarizo.livepanel.ui.liveplayback.activity

/**
 * @describe 描述:直播回播页面跳转监听
 */
interface PBRouterListener {
    fun showChoseRateDlg()

    fun showChoseDefinitionDlg()

    fun selectDefinition(type: String, position: Int)

    fun showError(code: Int, message: String)

    fun changeOrientation(): Boolean

    fun showSavePicDialog(bmpArray: ByteArray)

    fun realSaveBmpToFile(bmpArray: ByteArray)

    fun showBigChatPic(url: String)

    fun showAndHideLoading(isShow: Boolean)

    fun showWaring(warn :String)
}
