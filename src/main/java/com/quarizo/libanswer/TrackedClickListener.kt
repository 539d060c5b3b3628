/*
 * Click listener that only reports the clicked view to AutoPointHelper and Sensors Data
 * auto-tracking, adding no other click behavior.
 */
package com.quarizo.libanswer

import android.view.View
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 带神策埋点的onClickListener
 */
object TrackedClickListener : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        AutoPointHelper.getInstance().trackClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
