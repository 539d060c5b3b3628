/*
 * Opens a coming-soon course's soonUrl when its home row is tapped, with click tracking around it.
 * AutoPointHelper records the click first, and SensorsDataAutoTrackHelper.trackViewOnClick runs
 * last on both paths. Routing sits behind a patch check that uses the shared changeQuickRedirect
 * field.
 */
package com.quarizo.libbase.multitype.home

import android.view.View
import com.quarizo.libbase.router.RouterHelper
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ComingSoonCourseClickListener(
        private val holder: HomeCourseItemViewBinder.ViewHolder,
        private val homeCourseItem: HomeCourseItem) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        AutoPointHelper.getInstance().trackClick(view)
        // When a Robust patch reports the call as supported, the patched code has already handled
        // the click, so routing is skipped but the Sensors click event is still recorded before
        // returning.
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 9955, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return

        }

        // Routing uses the holder's item view context rather than the clicked view's context.
        RouterHelper.openUrl(holder.itemView.context, homeCourseItem.soonUrl)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        /**
         * Patch hook shared by every instance of this listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
