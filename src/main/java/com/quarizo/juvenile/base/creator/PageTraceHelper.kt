/*
 * Reports a page-view event each time an activity or fragment is traced. initTracking installs a
 * callback on IGCPageActivityTrace, and the callback resolves a route name by matching the
 * activity's simple class name against every BaseCompRouter's routeMapper. reportPageEvent turns
 * the intent extras into JSON and sends them with the previous route and the seconds spent on it.
 * It then appends the route to the shared pageHistory, which feeds the next report.
 */
package com.quarizo.juvenile.base.creator

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import com.quarizo.libbase.statistics.report.ReportPage
import com.quarizo.libtrace.IGCPageActivityTrace
import com.quarizo.libtrace.annotation.TraceIgnore
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AbsIGCApplication
import com.luojilab.dedao.component.router.ui.BaseCompRouter
import com.luojilab.dedao.component.router.ui.UIRouter
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

object PageTraceHelper {

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Entries are (epoch seconds, route) pairs. Only the last entry is read, to supply the source
     * page and duration of the next report. An entry is added only after a report call returns
     * without throwing.
     */
    private val pageHistory = arrayListOf<Pair<Long, String>>()

    object PageTracker {
        fun startTracking(application: AbsIGCApplication) {
            IGCPageActivityTrace.getInstance(application).setActivityCallback { activity, fragment ->
                activity?.let {
                    reportActivityRoute(it)
                }
                fragment?.let {
                    reportFragmentRoute(it)
                }
            }
        }

        private fun reportActivityRoute(activity: Activity) {
            // Each registered router is cast to BaseCompRouter; a router of any other type makes
            // the cast throw.
            UIRouter.getInstance().uiRouters.map {
                it as BaseCompRouter
            }.forEach {
                // Matching is by simple class name only, so every routeMapper entry whose class
                // shares that name produces its own report.
                it.routeMapper
                    .forEach { (routerName, activityClass) ->
                        if (activityClass.simpleName == activity.javaClass.simpleName) {
                            reportPageEvent("app://$routerName", activity.intent.extras)
                        }
                    }
            }
        }

        private fun reportFragmentRoute(fragment: Fragment) {

            fragment.activity?.let {

                UIRouter.getInstance().uiRouters.map {
                    it as BaseCompRouter
                }.forEach {
                    it.routeMapper
                        .forEach { (routerName, activityClass) ->
                            if (activityClass.simpleName == fragment.activity!!.javaClass.simpleName) {

                                fragment.activity!!.javaClass.getAnnotation(TraceIgnore::class.java)?.apply {

                                    if (fragments.isNotEmpty() && routerParams.isNotEmpty()) {

                                        // indexOf returns -1 for an unlisted fragment, which is
                                        // not reported.
                                        val indexOfF = fragments.indexOf(fragment.javaClass.simpleName)

                                        if (indexOfF >= 0) {
                                            val fragmentRouterName = "${routerName}${routerParams[indexOfF]}"

                                            reportPageEvent(
                                                "app://$fragmentRouterName", fragment.activity!!.intent.extras
                                            )
                                        }
                                    }
                                }

                            }
                        }
                }
            }

        }

        /**
         * @param pageName page name
         *
         * @param parameters 页面参数
         */
        private fun reportPageEvent(pageName: String, parameters: Bundle?) {
            val jsonObject = JSONObject()
            val currentTimeMillis = System.currentTimeMillis()
            // Seconds, not milliseconds, are used for the timestamp, the history entry and the
            // duration.
            val millis = currentTimeMillis / 1000
            // With no history yet, the source page is the literal "empty".
            val lastPageName = pageHistory.let {
                if (it.size > 0) {
                    it.last().second
                } else {
                    "empty"
                }
            }
            // The duration is the seconds since the previous report, e.g. last entry at 100 and
            // now 130 gives "30". For the first page it is "0".
            val duration = pageHistory.let {
                if (it.size > 0) {
                    (millis - it.last().first).toString()
                } else {
                    "0"
                }
            }
            // If any extra cannot be wrapped, the whole report is skipped and pageHistory is not
            // updated.
            try {
                parameters?.let {
                    for (key in it.keySet()) {
                        jsonObject.put(key, JSONObject.wrap(it.get(key)))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            //埋点上报
            var elementContent = ""
            // If serialisation throws, params is sent as an empty string rather than dropping the
            // report.
            try {
                elementContent = jsonObject.toString()
            } catch (e: Exception) {
            }
            try {
                // pageHistory is appended only after reportPage returns without throwing, so a
                // failed report does not become the source page of the next one.
                Reporter.get(ReportPage::class.java)
                    .reportPage(
                        currentPage = pageName,
                        sourcePage = lastPageName,
                        showtime = formatTime(currentTimeMillis),
                        timestamp = millis.toString(),
                        showDuration = duration,
                        params = elementContent
                    )
                // 把路由和对应的时间戳放入历史记录
                pageHistory.add(Pair(millis, pageName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun formatTime(timestamp: Long): String {
            val date = Date()
            return dateFormatter.format(date)
        }
    }

    /**
     * JvmStatic exposes initTracking as a static method to Java callers.
     */
    @JvmStatic
    fun initTracking(application: AbsIGCApplication) {
        PageTracker.startTracking(application)
    }
}
