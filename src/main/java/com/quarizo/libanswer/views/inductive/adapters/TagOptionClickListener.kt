/*
 * Handles taps on inductive-question tags by moving each option between statuses and pairing it
 * with a group slot. The pairing goes through two fields shared on the adapter's questionBean:
 * waitTagOption holds a tag waiting for a slot, and waitGropOption holds a slot waiting for a tag.
 * After every tap the tag adapter redraws and the adapter's onOptionSelectionChanged runs.
 */
package com.quarizo.libanswer.views.inductive.adapters

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Click listener for one tag in a TagOptionViewHolder; option status 0 is free, 1 is waiting to be
 * placed and 2 is matched to a group slot.
 */
class TagOptionClickListener internal constructor(private val holder: InductiveQuestionAdapter.TagOptionViewHolder) : TagFlowLayout.OnTagClickListener {
    companion object {
        /**
         * Field patch
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTagClick(view: View?, position: Int, flowLayout: FlowLayout?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, position, flowLayout), this, changeQuickRedirect,
                false, 9437,
                arrayOf<Class<*>>(View::class.java, Int::class.javaPrimitiveType!!, FlowLayout::class.java),
                Boolean::class.javaPrimitiveType)
        // When a patch handles the call, its result replaces this method entirely.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // A null mdata, null options or an out-of-range position is not guarded by the safe calls;
        // only nulls are skipped, while get() on a bad index throws.
        holder.mdata?.options?.get(position)?.run {
            // Status 2 has no branch, so tapping a matched tag changes nothing here but still
            // triggers the notifications below.
            when (status) {
                0 -> {
                    // A group slot is waiting: match this tag to it
                    if (holder.adapter.questionBean.waitGropOption != null) {
                        status = 2
                        // The waiting slot is read before both waiting fields are cleared on the
                        // next two lines; clearing them first would lose the slot.
                        holder.adapter.questionBean.waitGropOption!!.preMatchOption = this
                        holder.adapter.questionBean.waitTagOption = null
                        holder.adapter.questionBean.waitGropOption = null
                    } else {
                        // With no slot waiting, this tag becomes the single shared waiting tag
                        // until a slot takes it or it is tapped again.
                        status = 1
                        holder.adapter.questionBean.waitTagOption = this
                    }
                }
                // Tapping a waiting tag again cancels the wait and clears the shared waiting
                // reference.
                1 -> {
                    holder.adapter.questionBean.waitTagOption = null
                    status = 0
                }
            }
            // Only one tag can be waiting at a time
            if (status == 1) {
                // Siblings are matched by id, so two options sharing an id would both stay
                // waiting.
                holder.mdata?.options?.filter {
                    // Example: options with statuses [1, 0, 1], where the third was just tapped,
                    // end as [0, 0, 1].
                    it.status == 1 && it.id != id
                }?.forEach {
                    it.status = 0
                }
            }
        }
        // Both notifications run on every tap, including when the option was null or already
        // matched.
        holder.tagAdapter?.notifyDataChanged()
        holder.adapter.onOptionSelectionChanged()
        // Returning true marks the click as consumed by this listener.
        return true
    }

}
