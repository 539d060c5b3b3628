/*
 * Binds a SeriesBookIntroBean into one row of a multitype RecyclerView list, inflating the intro
 * layout and filling cover, title, section count, intro texts, teller and author on each bind.
 * Taps on the tvAll label go to an optional OnFindMoreClickListener set through setListener,
 * carrying the bean's audioIntroUrl.
 */
package com.quarizo.juvenile.business.listen.book.itemBinder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.course.bean.SeriesBookIntroBean
import com.quarizo.biz.course.bean.SeriesBookIntroTellersBean
import com.quarizo.juvenile.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import me.drakeet.multitype.ItemViewBinder

class SeriesBookIntroBeanItemBinder : ItemViewBinder<SeriesBookIntroBean, SeriesBookIntroBeanItemBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stays null until setListener is called, so taps before then do nothing.
     */
    private var listener: OnFindMoreClickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.item_listen_series_book_intro, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SeriesBookIntroBean) {
        holder.itemView.run {
            // Set again on each bind so that a recycled row reports the URL of the item it now
            // shows, not the one it showed before.
            findViewById<IGCTextView>(R.id.tvAll).setOnClickListener {
                listener?.onFindMore(item.audioIntroUrl)
            }
            findViewById<DDImageView>(R.id.ivCover).setImageUrl(item.bookCoverUrl)
            findViewById<IGCTextView>(R.id.tvSeries).text = item.seriesTitle
            findViewById<IGCTextView>(R.id.tvDuration).text = "共${item.bookSection}条"
            findViewById<IGCTextView>(R.id.tvTotalSubSection).text = "共${item.bookSection}条"
            findViewById<IGCTextView>(R.id.tvVoiceIntro).text = item.audioIntro
            findViewById<IGCTextView>(R.id.tvIntro).text = item.bookIntro
            findViewById<IGCTextView>(R.id.tvTeller).text = "${item.bookTellerIntro}"
            findViewById<IGCTextView>(R.id.tvAuthorName).text = "${item.bookAuthor}"
        }
    }

    /**
     * Builds one "name · head" line per teller, each ending in " \n" including the last; an empty
     * list gives an empty string.
     */
    private fun getTeller(tellerList: List<SeriesBookIntroTellersBean>): String {
        val result = StringBuilder()
        for (item in tellerList) {
            result.append("${item.tellerName} · ${item.tellerHead}")
            result.append(" \n")
        }
        return result.toString()
    }

    fun setListener(listener: SeriesBookIntroBeanItemBinder.OnFindMoreClickListener) {
        this.listener = listener
    }

    interface OnFindMoreClickListener {
        fun onFindMore(audioIntroUrl: String)
    }
}
