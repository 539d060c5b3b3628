/*
 * Page-view event that MineDownLoadActivity sends via Reporter.create during setup.
 */
package com.quarizo.download.ui.mine.view

import com.alvavan.reporter.annotations.EventName

@EventName(name = "sndd_mydownload_page")
interface ReportMyDownloadPage {
    fun report()
}
