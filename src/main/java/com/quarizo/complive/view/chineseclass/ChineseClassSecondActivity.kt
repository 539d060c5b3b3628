/*
 * Hosts a single list fragment under a titled toolbar. onCreate sets the layout and toolbar, then
 * runs restoreFragment and showFragment in that order, so a fragment the framework recreated is
 * found by its tag before the activity decides whether to add a new one. Every method first asks
 * the Robust PatchProxy whether a patch handles the call, and returns at once if so.
 */
package com.quarizo.complive.view.chineseclass

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import com.quarizo.complive.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.luojilab.router.facade.annotation.RouteNode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 文件描述:内容聚合页
 */
@RouteNode(path = "/chineseclass/home", desc = "内容聚合页")
class ChineseClassSecondActivity : SwipeBackActivity() {
    private lateinit var fragmentManager: FragmentManager
    /**
     * Non-null after showFragment, holding either the restored instance or the one just added.
     */
    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When a Robust patch reports the call as supported, the patch runs instead and none of
        // the setup below happens.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false,
                        930, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shell_main)
        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar("语文课", true)
        title = "语文课"
        fragmentManager = supportFragmentManager
        restoreFragment(savedInstanceState)
        showFragment()
    }

    private fun restoreFragment(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this,
                        changeQuickRedirect, false, 931, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only a recreated activity has saved state, and then the tag lookup finds the instance
        // added earlier, so showFragment does not add a second copy.
        savedInstanceState?.apply {
            fragment = fragmentManager.findFragmentByTag(CHINESE_CLASS_TAG)
        }
    }

    private fun showFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false,
                        932, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        if (fragment == null) {
            // A remove is queued only when no fragment was restored, so a restored instance
            // is shown in this transaction and not removed.
            removeFragment(transaction)
            fragment = ChineseClassSecondFragment()
            transaction.add(R.id.shell_main, fragment!!, CHINESE_CLASS_TAG)
        } else {
            transaction.show(fragment!!)
        }
        // Commits even if the activity's state has already been saved, accepting that this change
        // may not be restored.
        transaction.commitAllowingStateLoss()
    }

    private fun removeFragment(transaction: FragmentTransaction) {
        if (PatchProxy.proxy(arrayOf(transaction), this, changeQuickRedirect, false,
                        933, arrayOf(FragmentTransaction::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only queues the removal on the caller's transaction, which the caller commits; a null
        // fragment queues nothing, and exceptions are printed and swallowed.
        try {
            fragment?.let { transaction.remove(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        private val CHINESE_CLASS_TAG = "CHINESE_CLASS_TAG"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
