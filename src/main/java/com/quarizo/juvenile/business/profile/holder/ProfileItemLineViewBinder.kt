/*
 * Draws a thin divider row between profile items. onCreateViewHolder builds a plain View in code,
 * full width and one pixel tall, with getDp margins and a color_E6E6EB background, and wraps it in
 * a LineViewHolder. Binding a BlankProfileItem changes nothing on the view, so only the patch
 * check runs there.
 */
package com.quarizo.juvenile.business.profile.holder

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.profile.model.bean.BlankProfileItem
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.utils.getDp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.jetbrains.anko.backgroundColor

class ProfileItemLineViewBinder : IGCItemViewBinder<BlankProfileItem, ProfileItemLineViewBinder.LineViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class LineViewHolder(val view: View) : IGCViewHolder<BlankProfileItem>(view) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * There is nothing to bind, because the divider's look is fixed in onCreateViewHolder.
         */
        override fun onBind(item: BlankProfileItem) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 8438,
                            arrayOf<Class<*>>(BlankProfileItem::class.java), Void.TYPE).isSupported) {
                return
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileItemLineViewBinder.LineViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect,
                false, 8437, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
                ProfileItemLineViewBinder.LineViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ProfileItemLineViewBinder.LineViewHolder
        }
        val view = View(parent.context)
        // Height 1 is in pixels, not dp, so the line stays one pixel thick on every screen
        // density. RecyclerView.LayoutParams is the type a RecyclerView item expects, and it
        // carries the margins set below.
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        layoutParams.apply {
            // The line is indented more on the left (getDp(55)) than on the right (getDp(20)).
            // With top and bottom at getDp(9) each, the row takes getDp(9) * 2 plus one pixel of
            // height.
            leftMargin = getDp(55)
            rightMargin = getDp(20)
            topMargin = getDp(9)
            bottomMargin = getDp(9)
        }
        view.layoutParams = layoutParams
        view.backgroundColor =
                ContextCompat.getColor(parent.context, com.quarizo.juvenile.R.color.color_E6E6EB)

        return ProfileItemLineViewBinder.LineViewHolder(view)
    }
}
