/*
 * Fills a book-introduction list item from a BookDetailBean. onCreateViewHolder inflates the row
 * layout, and Holder.onBind copies the author, series, teller and intro text into its views. It
 * also wires the "more" button to pass a title and the audio introduction URL to RouterHelper in a
 * Bundle.
 */
package com.quarizo.course.view.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.setClickListener
import com.quarizo.course.R
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.models.course.BookDetailBean
import kotlinx.android.synthetic.main.item_book_detail_introduction.view.*

class BookIntroViewBinder : IGCItemViewBinder<BookDetailBean, BookIntroViewBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(inflater.inflate(R.layout.item_book_detail_introduction, parent, false))

    class Holder(view: View) : IGCViewHolder<BookDetailBean>(view) {
        override fun onBind(item: BookDetailBean) {
            // Inside with(itemView), the synthetic view ids and context resolve against this row's
            // view.
            with(itemView) {
                contentAuthor.text = item.bookAuthor
                contentSeries.text = item.seriesTitle
                contentTeller.text = item.bookTellerIntro
                contentNotice.text = item.bookIntro
                contentDesc.text = item.audioIntro
                // Opens the audio introduction page in the in-app web view
                descMoreBtn.setClickListener {
                    val bundle = Bundle()
                    // The page title is always the app name, not a field of the book.
                    bundle.putString("params_title", context.getString(R.string.app_name))
                    bundle.putString("params_url", item.audioIntroUrl)
                    // The bundle keys must match those read by the route's handler.
                    RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/h5", bundle)
                }
            }
        }
    }
}
