/*
 * Passes a group's option-change event to the adapter reached through the given view holder. Each
 * event calls the adapter's onQuestionSelectChanged with no argument, so nothing about which
 * option changed is passed on.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive.adapters

import com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive.IOnQuestionSelectEvent

// Forwards option selection changes of a group to the enclosing adapter.
class GroupSelectChangeForwarder(private val holder: InductiveQuestionAdapter.GroupViewHolder) : IOnQuestionSelectEvent {
    /**
     * Called when an option in this group changes; the holder's adapter handles the change, so
     * selection state is not kept here.
     */
    override fun onQuestionOptionSelectedChange() {
        holder.adapter.onQuestionSelectChanged()
    }
}
