/*
 * Shows one lesson to rate and opens the rating screen for it. When the tap's context is an
 * Activity, the screen is opened for a result tagged with REQUEST_RATING, so the host can act on
 * the outcome.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseEvaluationItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.textview.IGCTextView

/**
 * A lesson of the rating list: name and date; a tap opens the lesson's rating, whose result
 * (RESULT_OK after a rating is sent) makes the list reload.
 */
class ChineseClassCourseEvaluationItemViewBinder :
        IGCItemViewBinder<ChineseClassCourseEvaluationItemBean, ChineseClassCourseEvaluationItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chineseclass_course_evaluation_item, parent, false))
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassCourseEvaluationItemBean>(view) {
        override fun onBind(item: ChineseClassCourseEvaluationItemBean) {
            itemView.findViewById<IGCTextView>(R.id.ccEvaluationName).text = item.name
            itemView.findViewById<IGCTextView>(R.id.ccEvaluationDate).text = item.date
            itemView.setOnClickListener {
                val bundle = Bundle()
                // The lesson's scheduleId goes under the key params_uuid, which is the id the
                // rating route reads.
                bundle.putString("params_uuid", item.scheduleId)
                val context = it.context
                // A request code only works through an Activity. From any other context the screen
                // opens without one, and no result comes back to the list.
                if (context is Activity) {
                    RouterHelper.routeWithRequestCode(context, "juvenile.dedao.live",
                            "/chineseclass/liveclass/evaluate", bundle, REQUEST_RATING)
                } else {
                    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.live",
                            "/chineseclass/liveclass/evaluate", bundle)
                }
            }
        }
    }

    companion object {
        /**
         * Request code that the host activity's onActivityResult compares against to tell that a
         * rating screen returned.
         */
        const val REQUEST_RATING = 1001
    }
}
