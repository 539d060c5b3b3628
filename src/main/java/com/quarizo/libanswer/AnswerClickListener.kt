/*
 * Shared click listener whose only effect is reporting each clicked view to the AutoPointHelper
 * and Sensors Data click trackers.
 */
package com.quarizo.libanswer

import android.view.View
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

object AnswerClickListener : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        AutoPointHelper.getInstance().trackClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
