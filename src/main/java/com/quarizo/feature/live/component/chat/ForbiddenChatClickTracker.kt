/*
 * Stateless click listener object whose only effect is recording the click for analytics; a null
 * view is passed to both trackers unchanged.
 */
package com.quarizo.feature.live.component.chat

import android.view.View
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

object ForbiddenChatClickTracker : View.OnClickListener {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * The annotation marks the method for the Sensors Data SDK's click instrumentation.
	 */
	@SensorsDataInstrumented
	override fun onClick(view: View?) {
		//点击埋点
		AutoPointHelper.getInstance().trackClick(view)
		// The click does nothing except get recorded, first by the auto-point helper and then by
		// Sensors tracking.
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}
}
