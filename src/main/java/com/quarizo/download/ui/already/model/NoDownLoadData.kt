/*
 * Wraps one desc string in a BaseCardBean and implements copy, toString, hashCode and equals by
 * hand so that instances compare by desc. Each of these, and the desc setter, first calls
 * PatchProxy.proxy with its arguments and declared types and returns the patched result when
 * isSupported is true. component1 skips that check.
 */
package com.quarizo.download.ui.already.model

import com.quarizo.libbase.multitype.base.BaseCardBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class NoDownLoadData (
        desc:String
): BaseCardBean(){

    companion object {
        // Robust hot-patch redirect; each method consults it before running its own body
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var desc: String = desc
        set(value) {
            // A supported patch replaces the write, so this setter does not change the backing
            // field in that case.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 3742, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    operator fun component1(): String {
        return desc
    }

    fun copy(desc: String = this.desc): NoDownLoadData {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(desc), this, changeQuickRedirect, false, 3743, arrayOf<Class<*>>(String::class.java), NoDownLoadData::class.java)
        if (result.isSupported) {
            return result.result as NoDownLoadData
        }
        // Reached only without a patch; with desc defaulting to this.desc, copy() returns a fresh
        // instance equal to the original.
        return NoDownLoadData(desc)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3744, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return (result.result as String)
        } else {
            // For desc "empty" this yields NoDownLoadData(desc=empty).
            return "NoDownLoadData(desc=" + this.desc + ")"
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3745, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Int else this.desc.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf((other as Any?)), this, changeQuickRedirect, false, 3746, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean);
        } else if (this !== other) {
            if (other is NoDownLoadData) {
                if (this.desc == other.desc) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
