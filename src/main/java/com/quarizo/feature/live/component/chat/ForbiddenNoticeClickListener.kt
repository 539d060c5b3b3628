/*
 * Click handler that tells the user they may not send messages. It records the click with
 * AutoPointHelper, lets a Robust patch take over the call, then shows a string-resource toast and
 * records the click with Sensors analytics. As an object, one shared instance serves every view it
 * is set on.
 */
package com.quarizo.feature.live.component.chat

import android.view.View
import com.quarizo.feature.live.R
import com.quarizo.libbase.utils.ToastUtil
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

object ForbiddenNoticeClickListener : View.OnClickListener {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	@SensorsDataInstrumented
	override fun onClick(v: View?) {
		//点击埋点
		AutoPointHelper.getInstance().trackClick(v)
		// If a patch takes over, the toast is skipped but the Sensors click is still tracked, so
		// every exit path records the click exactly once.
		if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 5051, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v)
			return
		}
		// Every click shows the forbidden-to-send notice.
		ToastUtil.showResToast(R.string.live_forbid_send_message)
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
	}
}
