/*
 * Handles taps in the share dialog. For channel 1 or 2 it logs a share record built from the
 * detail activity's plan, unit and book fields, starts sharing through ShareHandler, then closes
 * the dialog with onBackPressed. Any other channel does nothing.
 */
package com.quarizo.readplan.view.report

import android.view.View
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.utils.share.ShareHandler
import com.quarizo.libbase.widget.dialog.share.ShareClickListener
import com.quarizo.libbase.widget.dialog.share.ShareDialog
import com.alvavan.reporter.Reporter

class ShareChannelListener(private val shareDialog: ShareDialog, private val activity: ReadReportDetailActivity, private val shareHelper: ShareHandler) : ShareClickListener {
    override fun onShareClick(view: View?, channel: Int) {
        when (channel) {
            1 -> {
                Reporter.create(ReportReadPlan::class.java)
                        .shareReadPlan(activity.planId, activity.planName, activity.unitId, activity.unitName, activity.bookName, activity.bookId, "", "", "阅读作品", "微信朋友圈", "", "")
                // Channel 1 passes index 0 and channel 2 passes index 1, while both branches log
                // the same report fields.
                shareHelper.startShare(view, 0)
                shareDialog.onBackPressed()
            }
            2 -> {
                Reporter.create(ReportReadPlan::class.java)
                        .shareReadPlan(activity.planId, activity.planName, activity.unitId, activity.unitName, activity.bookName, activity.bookId, "", "", "阅读作品", "微信朋友圈", "", "")
                shareHelper.startShare(view, 1)
                shareDialog.onBackPressed()
            }
        }
    }

}
