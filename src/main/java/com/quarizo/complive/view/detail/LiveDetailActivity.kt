/*
 * Hosts the live detail screen. onCreate sets an empty back-enabled toolbar, inflates the layout
 * and styles the status and navigation bars, then adds a LiveDetailFragment. The fragment receives
 * the CourseEnterItem from the "params_1" extra when present. A failed read or cast closes the
 * activity before any fragment is added.
 */
package com.quarizo.complive.view.detail

import android.os.Bundle
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.complive.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播详情页面
 */
@RouteNode(path = "/chineseclass/liveclass/detail", desc = "")
class LiveDetailActivity : SwipeBackActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun showMiniBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 1328, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setToolbar("", true)
        // This must run before addDetailFragment, because the fragment is added into
        // live_detail_main from this layout.
        setContentView(R.layout.activity_live_detail_main)
        initStatusAndNavigationBar(0, parentToolbar)
        addDetailFragment()
    }

    /**
     * 绑定直播详情fragment
     */
    private fun addDetailFragment() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1329, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val fragment = LiveDetailFragment()
        try {
            if (intent.hasExtra("params_1")) {
                // If the extra is missing, the fragment gets no item. An extra of another type
                // throws ClassCastException, which is caught below.
                val item = intent.getSerializableExtra("params_1") as CourseEnterItem
                fragment.setCourseEnterItem(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.live_detail_main, fragment)
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the transaction may then be lost when state is restored.
            commitAllowingStateLoss()
        }
    }

}
