/*
 * A click listener that BookEntityViewBinder creates anew on every bind. A tap builds a bundle
 * with the book's pid under params_uuid, routes to the series book page and reports a home read
 * event.
 */
package com.quarizo.libbase.multitype.home

import android.os.Bundle
import android.view.View

import com.quarizo.libbase.multitype.base.BookEntity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportHomeRead
import com.alvavan.reporter.Reporter

class BookEntityClickListener(
        private val viewHolder: BookEntityViewBinder.ViewHolder,
        private val entity: BookEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // viewHolder.entity is assigned in bind before this listener is created, so the !! below
        // holds for any row that has been bound.
        val bundle = Bundle()
        // The routed id comes from the holder's current entity, while the report below uses the
        // entity captured at bind time; these can differ if the holder was rebound.
        bundle.putString("params_uuid", viewHolder.entity!!.bookPid)
        RouterHelper.openRouteWithBundle(v.context, "juvenile.dedao.app", "/go/listen_series_book", bundle)
        // The read event is reported with the "enter" action after navigation starts.
        Reporter.create(ReportHomeRead::class.java).reportRead(entity.bookTitle, entity.bookPid, "enter")
    }
}
