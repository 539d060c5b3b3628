/*
 * Base for activities that look like dialogs: onCreate inflates the layout the subclass returns,
 * reshapes the window, and then hands off to pageRender for the content. On non-tablets the
 * resources are adapted to a 375-unit design width. The window is centred with no padding or
 * dimming and fills the screen. finish closes without a transition animation and hides the soft
 * keyboard.
 */
package com.quarizo.comppassport.ui.base

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.WindowManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 用途: 界面类似于 Dialog 类型的 Activity
 */
abstract class BaseQuickActivity : FragmentActivity() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf<Any?>(savedInstanceState),this, changeQuickRedirect, false,2438, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported){return}
        super.onCreate(savedInstanceState)
        // The window is adjusted only after the content view is set, and pageRender runs last, so
        // subclasses render into the final window.
        setContentView(setLayoutResId())
        setupWindow()
        pageRender()
    }

    abstract fun setLayoutResId(): Int

    abstract fun pageRender()

    override fun finish() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2439, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        super.finish()
        try {
            // Passing 0, 0 right after super.finish turns off the exit animation; any failure here
            // or in hiding the keyboard is only logged.
            overridePendingTransition(0, 0)
            KeyboardUtils.hideSoftInput(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupWindow() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2440, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        adaptWindowLayout()
    }

    /**
     * 适配屏幕并设置窗口布局
     */
    private fun adaptWindowLayout() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2441, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        // Tablets keep their own density; phones are scaled so 375 design units span the screen
        // width.
        if (!DeviceUtils.isTablet()) {
            AdaptScreenUtils.adaptWidth(resources, 375)
        }
        val window = window
        window.setGravity(Gravity.CENTER)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp1 = window.attributes
        // With no dimming, the area behind the window is not darkened.
        lp1.dimAmount = 0f
        window.attributes = lp1

        val lp = window.attributes
        // The second write makes the window fill the screen; the dimAmount from the first write is
        // kept, because it reads the attributes back first.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }
}
