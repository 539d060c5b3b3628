/*
 * Opens a subject list URL, either through the cross-platform subject route or directly, depending
 * on an app config value.
 */
package com.quarizo.feature

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.quarizo.feature.widget.BaseTopicListView
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libdata.manager.ManagerRegistry

fun BaseTopicListView.navigateSubject(context: Context, url: String) {
    if (ManagerRegistry.getAppConfigStore(context).getSubjectList() == "flutter") {
        val uri = Uri.parse(url)
        val names = uri.queryParameterNames
        val bundle = Bundle()
        // Every query parameter becomes a bundle string; for a repeated name, getQueryParameter
        // gives its first value.
        for (name in names) {
            bundle.putString(name, uri.getQueryParameter(name))
        }
        RouterHelper.openRouteWithBundle(context, "juvenile.dedao.crossplatform", "/crossplatform/subject", bundle)

    } else {
        RouterHelper.openUrl(context, url)
    }
}
