/*
 * Provides a shared base for search screens. onCreate sets the search layout, removes the toolbar
 * and fits the status bar to the search bar, then runs the subclass hooks init, initView and
 * listenerData in that order. A touch outside the focused text field dismisses the soft keyboard.
 * Every method first asks PatchProxy whether a patch handles the call, and returns early if so.
 */
package com.quarizo.feature.search

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.feature.home.R
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.activity_search.*

abstract class BaseSearchActivity : LiveDataBaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 5983, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before disposeAll, which reaches searchBar from this layout.
        setContentView(R.layout.activity_search)
        disposeAll()
        init()
        initView()
        listenerData()
    }

    private fun disposeAll() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 5984, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        hideToolbar()
        removeToolbar()
        initStatusAndNavigationBar(0, searchBar)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 5985, arrayOf(MotionEvent::class.java), Boolean::class.javaPrimitiveType!!)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Only ACTION_DOWN is checked, so a single tap decides. getGlobalVisibleRect gives screen
        // coordinates, which match rawX and rawY rather than the view-local x and y.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(event)
    }

    abstract fun init()

    abstract fun initView()

    abstract fun listenerData()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
