/*
 * Shows a fixed placeholder row for a HotActivityEmptyBean. onCreateViewHolder inflates the
 * empty-state layout, and onBind sets no views, so every such row looks the same whatever the bean
 * holds. Both steps still go through PatchProxy first, so a Robust patch can replace either one.
 */
package com.quarizo.juvenile.business.me.message.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.message.bean.HotActivityEmptyBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotActivesEmptyViewBinder : IGCItemViewBinder<HotActivityEmptyBean, HotActivesEmptyViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(inflater, parent),
            this,
            HotActivesEmptyViewBinder.changeQuickRedirect,
            false,
            7540,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
            Holder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Holder
        }
        // The view is not attached to parent here; the adapter adds it.
        return Holder(inflater.inflate(R.layout.item_message_hot_activity_empty, parent, false))
    }

    class Holder(itemView: View) : IGCViewHolder<HotActivityEmptyBean>(itemView) {
        override fun onBind(item: HotActivityEmptyBean) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(item),
                this,
                Holder.changeQuickRedirect,
                false,
                7541,
                arrayOf<Class<*>>(HotActivityEmptyBean::class.java),
                Void.TYPE)
            // Nothing follows the patch check, so without a patch binding is a no-op.
            if (patchProxyResult.isSupported) {
                return
            }
        }

        companion object {
            /**
             * This field is read by onBind's proxy call; the outer companion holds the one for
             * onCreateViewHolder.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
