/*
 * Binder base that hands binding to the view holder: onBindViewHolder passes the item to
 * holder.onBind, so subclasses only create holders.
 */
package com.quarizo.libbase.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

abstract class IGCItemViewBinder<T, VH : IGCViewHolder<T>> : ItemViewBinder<T, VH>() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onBindViewHolder(holder: VH, item: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 9523, arrayOf<Class<*>>(IGCViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        holder.onBind(item)
    }

}
