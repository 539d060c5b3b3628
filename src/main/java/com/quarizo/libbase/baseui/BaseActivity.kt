package com.quarizo.libbase.baseui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Base of the app's pages: the DDCoreActivity frame plus the status and navigation bar set-up.
 */
open class BaseActivity : DDCoreActivity() {

    /**
     * Draws the page under a status bar of [color] (0: transparent) with dark icons and a white
     * navigation bar. [parent] (usually the toolbar or a status bar holder view) is pushed down by
     * the status bar height so its content stays clear of the bar.
     */
    fun initStatusAndNavigationBar(color: Int, parent: View?) {
        initStatusTransparent(color, parent)
        // navigationBarColor exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = Color.WHITE
        }
    }

    /**
     * Like [initStatusAndNavigationBar], leaving the navigation bar as it is.
     */
    fun initStatusTransparent(color: Int, parent: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status bar ignores statusBarColor. Clearing it and letting the window
            // draw the bar background makes the colour apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
            // LAYOUT_FULLSCREEN lets the page draw under the status bar; LAYOUT_STABLE keeps the
            // insets fixed while the bars show and hide.
            var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Dark status bar icons exist from API 23; older devices keep light icons.
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = flags
        }
        parent?.let { padForStatusBar(it) }
    }

    /**
     * Height of the system status bar in pixels (0 when the system does not say).
     */
    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    private fun padForStatusBar(view: View) {
        // Tagged so that a second call on the same view does not add the height twice.
        if (view.getTag(com.quarizo.libbase.R.id.dd_base_status_bar_padded) == true) return
        val height = getStatusBarHeight()
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams
        // Only a fixed height grows; wrap_content and match_parent are negative and gain only the
        // padding. For example, a 150 px toolbar under a 72 px bar becomes 222 px.
        if (params != null && params.height > 0) {
            params.height += height
            view.layoutParams = params
        }
        view.setTag(com.quarizo.libbase.R.id.dd_base_status_bar_padded, true)
    }
}
