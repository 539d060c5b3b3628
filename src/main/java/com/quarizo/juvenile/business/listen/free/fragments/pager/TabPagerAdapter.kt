/*
 * Feeds a ViewPager from two parallel lists: position n shows fragments[n] with the title
 * tabsTitle[n], and the page count is the size of fragments. Each override first asks PatchProxy
 * and returns the patch's result when it reports isSupported.
 */
package com.quarizo.juvenile.business.listen.free.fragments.pager

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.quarizo.libbase.baseui.BaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabPagerAdapter : FragmentPagerAdapter {
    lateinit var context: Context

    /**
     * Only the four-argument constructor sets this. The single-argument constructor leaves it
     * unset, so it must be assigned before the pager queries the adapter, or access throws.
     */
    lateinit var fragments: ArrayList<BaseFragment>
    /**
     * Must hold at least as many entries as fragments, because getPageTitle indexes it with the
     * same positions.
     */
    lateinit var tabsTitle: ArrayList<String>

    constructor(fm: FragmentManager?) : super(fm)

    constructor(
        fm: FragmentManager?,
        context: Context,
        fragments: ArrayList<BaseFragment>,
        tabsTitle: ArrayList<String>
    ) : this(fm) {
        this.context = context
        this.fragments = fragments
        this.tabsTitle = tabsTitle
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6955, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // The count comes from fragments alone, and tabsTitle is never checked against it.
            this.fragments.size
        }
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 6962, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Fragment::class.java)
        return if (result.isSupported) {
            result.result as Fragment
        } else {
            this.fragments[position]
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 6963, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), CharSequence::class.java)
        return if (result.isSupported) {
            result.result as CharSequence
        } else {
            this.tabsTitle.get(position)
        }
    }

    companion object {
        /**
         * Static hook shared by all adapters and passed to every PatchProxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
