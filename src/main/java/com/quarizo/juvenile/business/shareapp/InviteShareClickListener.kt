/*
 * Click handler usable as a plain (View) -> Unit function: each invoke opens url through
 * RouterHelper from the observer's activity, then sends an invite-card report.
 */
package com.quarizo.juvenile.business.shareapp

import android.view.View
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportInvite
import com.alvavan.reporter.Reporter

class InviteShareClickListener(private val url: String, private val observer: ShareInfoObserver) : (View) -> Unit {
    override fun invoke(view: View) {
        onViewClicked(view)
    }

    fun onViewClicked(view: View) {
        RouterHelper.openUrl(observer.activity.self(), url)
        Reporter.create(ReportInvite::class.java).reportCardInvite("", "")
    }
}
