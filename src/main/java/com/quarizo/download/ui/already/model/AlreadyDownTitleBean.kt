/*
 * Holds one title string as a BaseCardBean and gives it value behaviour by hand, with
 * destructuring, copy, toString, hashCode and equals all working from title alone. Every member
 * except component1 first passes its arguments to PatchProxy.proxy. When the result reports
 * isSupported, it returns that patched result instead of running its own body.
 */
package com.quarizo.download.ui.already.model

import com.quarizo.libbase.multitype.base.BaseCardBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AlreadyDownTitleBean(
        title:String
): BaseCardBean(){

    companion object {
        // Robust hot-patch redirect; each method consults it before running its own body
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var title: String = title
        set(value) {
            // When a patch handles the call, the assignment is skipped entirely, so this setter
            // leaves title unchanged.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 3737, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Reads title directly without consulting the patch redirect, so val (t) = bean yields the
     * stored title even when a patch is active.
     */
    operator fun component1(): String {
        return title
    }

    /**
     * The default argument keeps the current title, so copy() with no arguments builds a separate
     * instance that equals the original.
     */
    fun copy(title: String = this.title): AlreadyDownTitleBean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 3738, arrayOf<Class<*>>(String::class.java), AlreadyDownTitleBean::class.java)
        if (result.isSupported) {
            return result.result as AlreadyDownTitleBean
        }
        return AlreadyDownTitleBean(title)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3739, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return (result.result as String)
        } else {
            return "AlreadyDownTitleBean(title=" + this.title + ")"
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3740, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // Hashes only title, matching equals, so beans with equal titles always share a hash code.
        return if (result.isSupported) result.result as Int else this.title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf((other as Any?)), this, changeQuickRedirect, false, 3741, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean);
        } else if (this !== other) {
            if (other is AlreadyDownTitleBean) {
                if (this.title == other.title) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
