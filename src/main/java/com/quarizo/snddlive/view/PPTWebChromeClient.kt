/*
 * Chrome client for the PPT web page that logs load progress and watches the page console.
 * Error-level console messages go through ReporterLiveLogBase to ReportPPT as resource-load
 * errors. Every message of any level is also written to Logcat under the LiveSDK tag. Each
 * callback still hands over to the base WebChromeClient.
 */
package com.quarizo.snddlive.view

import android.util.Log

import com.quarizo.snddlive.report.ReportPPT
import com.quarizo.snddlive.utils.Logger
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * The internal constructor means only code in this module can create it.
 */
class PPTWebChromeClient internal constructor() : WebChromeClient() {


	/**
	 * The progress value, commonly 0 to 100, is only logged; the default handling still runs
	 * first.
	 */
	override fun onProgressChanged(p0: WebView?, p1: Int) {
		super.onProgressChanged(p0, p1)
		Logger.log("----------onProgressChanged-----------" + p1.toString())
	}

	/**
	 * 上报信息
	 */
	override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
		// A null console message skips both the report and the Logcat line, and the base method
		// then receives the null.
		consoleMessage?.let {
			// Only error-level console messages are reported, with message, line and source.
			if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
				ReporterLiveLogBase
						.create(ReportPPT::class.java)
						.loadResourceError(consoleMessage.message() + " -- From line "
								+ consoleMessage.lineNumber() + " of "
								+ consoleMessage.sourceId())
			}

			consoleMessage.messageLevel()
			// Every console message, error or not, is also written to the debug log.
			Log.d(
					"LiveSDK", consoleMessage.message() + " -- From line "
					+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId()
			)

		}

		// The default result decides whether the console message is treated as handled.
		return super.onConsoleMessage(consoleMessage)
	}
}
