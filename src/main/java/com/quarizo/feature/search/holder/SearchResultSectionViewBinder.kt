/*
 * Binds one search result section row: a cover image, title, subtitle, author line and a flow of
 * tag chips, plus a click that navigates to the item. The binder inflates the row layout and
 * records the parent's context. Each ViewHolder fills the views in onBind and installs the click
 * handler. A click opens the item's linkUrl directly when it has one, and otherwise resolves
 * routes from SearchResultActions. In both cases the click is then reported to search statistics.
 */
package com.quarizo.feature.search.holder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.biz.report.search
import com.quarizo.feature.home.R
import com.quarizo.feature.search.model.SearchResultActions
import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.quarizo.utils.setSpannableText
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchResultSectionViewBinder : IGCItemViewBinder<SearchResultSectionBean, SearchResultSectionViewBinder.ViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        context = parent.context
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while the adapter stays in charge of adding it.
        val root = inflater.inflate(R.layout.igc_view_subject_vertical, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(view: View) : IGCViewHolder<SearchResultSectionBean>(view) {

        /**
         * Every view is filled again on each bind, with null fields shown as empty text, so a
         * recycled row never keeps the previous item's title, subtitle or author.
         */
        override fun onBind(item: SearchResultSectionBean) {
            DdImageUtils.loadWithTransformSize(itemView.context, itemView.findViewById<ImageView>(R.id.ivCover), item.cover ?: "", com.quarizo.libbizwidget.R.color.dd_base_bg_tag_grey, getDp(7))
            itemView.findViewById<IGCTextView>(R.id.tvTitle).setSpannableText(item.title ?: "")
            // The subtitle view gets the subtitle and the author view gets the author name;
            // swapping either line swaps what the user sees.
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).setSpannableText(item.subTitle ?: "")
            itemView.findViewById<IGCTextView>(R.id.tvAuthor).setSpannableText(item.authorName ?: "")

            val tagNames = item.tags?.map { it.tagName }
            // A new adapter is built from the tag names on every bind and replaces whatever the
            // recycled row showed; each tag gets its own freshly inflated chip view.
            itemView.findViewById<TagFlowLayout>(R.id.tags).adapter = object : TagAdapter<String>(tagNames) {
                override fun getView(parent: FlowLayout?, position: Int, tagName: String?): View {
                    val textView = AutoPointInflater.wrap(LayoutInflater.from(parent!!.context)).inflate(R.layout.item_tag_normal, parent, false) as TextView
                    // isEmpty treats null as empty, so a null tag name yields a blank chip.
                    textView.text = if (TextUtils.isEmpty(tagName)) "" else tagName
                    return textView
                }
            }

            // The listener is set again on every bind, so it always captures the item currently
            // bound to this row.
            itemView.setOnClickListener(object : RepeatClickListener() {
                override fun onRepeatClick(view: View?) {
                    itemClick(itemView.context, item)
                }
            })
        }

        private fun itemClick(context: Context, item: SearchResultSectionBean) {
            // A non-empty linkUrl takes priority; the action routes in handleClick are consulted
            // only when the item carries no direct link.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                RouterHelper.openUrl(context, item.linkUrl)
            } else {
                handleClick(context, item)
            }

            // This runs after either branch, so both direct links and routed clicks are reported
            // with the item's title.
            StatisticsReporter.search().reportSearchListLoadMore(name = item.title)
        }

        @SuppressLint("CheckResult")
        private fun handleClick(context: Context, item: SearchResultSectionBean) {
            // Every route emitted by the concatenated sources is opened in order.
            SearchResultActions.primaryContextRoute(context, item)
                .concatWith(SearchResultActions.secondaryContextRoute(context, item))
                .concatWith(SearchResultActions.tertiaryContextRoute(context, item))
                .concatWith(SearchResultActions.primaryItemRoute(item))
                .concatWith(SearchResultActions.secondaryItemRoute(item))
                .concatWith(SearchResultActions.tertiaryItemRoute(item))
                .concatWith(SearchResultActions.quaternaryItemRoute(item))
                .concatWith(SearchResultActions.quinaryItemRoute(item))
                .concatWith(SearchResultActions.quaternaryContextRoute(context, item))
                .concatWith(SearchResultActions.quinaryContextRoute(context, item))
                .subscribe({
                    // Each emission is a pair: the first part is the URL and the second is the
                    // bundle opened with it.
                    RouterHelper.openUrlWithBundle(context, it.first, it.second)
                }, {
                    // concatWith subscribes to a source only after the previous one completes, so
                    // an error from any source ends the chain and later sources are never
                    // subscribed; the failure is only printed.
                    it.printStackTrace()
                })
        }
    }
}
