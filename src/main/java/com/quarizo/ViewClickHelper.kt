/*
 * Adds a View extension whose RepeatClickListener callback records the clicked view's element
 * content for Sensors Analytics, then runs block.
 */
package com.quarizo

import android.view.View
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

// 防重复点击，并将 elementContent 作为神策埋点的元素内容
fun View.setRepeatClick(
    elementContent: () -> String? = { null },
    block: (View) -> Unit
) {
    setOnClickListener(object : RepeatClickListener() {
        override fun onRepeatClick(v: View) {
            // A null result, the default, skips the property; block still runs.
            elementContent()?.let {
                SensorsDataAPI.sharedInstance().setViewProperties(v, JSONObject().apply {
                    put("\$element_content", it)
                })
            }
            block(v)
        }
    })
}
