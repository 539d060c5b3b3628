/*
 * Binds a home card that shows a title, a "more" link and a three-column grid of books.
 * onBindViewHolder picks the data source: a non-empty list is bound and then saved as JSON under a
 * key built from paramsUuid, while a null or empty list falls back to the JSON last saved under
 * that key. Both paths go through bindInfo, which fills the header, wires the click tracking and
 * builds a fresh grid adapter.
 */
package com.quarizo.libcard.card.home2

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.adapter.BaseMultiTypeAdapter
import com.quarizo.libbase.router.Router
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewUtils
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.CardResourceIds
import com.quarizo.libcard.card.home.BookEntityViewBinder
import com.quarizo.libcard.models.BookEntity
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointTracker
import me.drakeet.multitype.ItemViewBinder

class CardBookExtendBeanViewBinder : ItemViewBinder<CardBookExtendBean, CardBookExtendBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(CardResourceIds.layout.item_card_book_extend_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardBookExtendBean: CardBookExtendBean) {
        if (cardBookExtendBean.list == null || cardBookExtendBean.list.size < 1) {// 列表为空，读取缓存
            // The key ends with paramsUuid, so each card keeps its own cache entry, and the entry
            // written by saveCache below for the same uuid is the one read back here.
            val cacheData = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_book_extend_" + cardBookExtendBean.paramsUuid)
            if (cacheData.isNotEmpty()) {
                try {
                    // Malformed JSON, or any exception thrown while binding the cached copy, is
                    // caught and printed, leaving the holder showing whatever it showed before.
                    val cardBookExtendBean = Gson().fromJson(cacheData, CardBookExtendBean::class.java)
                    bindInfo(holder, cardBookExtendBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            bindInfo(holder, cardBookExtendBean)
            // Only the live-data path enlarges the tap area of tvMore by 20; a holder bound from
            // cache keeps its normal touch area.
            ViewUtils.Companion.expandTouchArea(holder.tvMore, 20)
            // Saving after a successful bind means a later empty response for the same uuid still
            // shows this content.
            HttpCacheUtils.saveCache(holder.itemView.context,
                    Gson().toJson(cardBookExtendBean), "key_home_http_cache_card_book_extend_" + cardBookExtendBean.paramsUuid)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById(CardResourceIds.id.tv_title)!! as DDTextView
        val tvMore = itemView.findViewById(CardResourceIds.id.tv_more)!! as DDTextView
        val recycleView = itemView.findViewById(CardResourceIds.id.recycleView)!! as RecyclerView
    }

    private fun bindInfo(holder: ViewHolder, cardBookExtendBean: CardBookExtendBean) {
        holder.tvTitle.text = cardBookExtendBean.title
        holder.tvMore.text = cardBookExtendBean.moreName
        CardBaseBinder.bindCard(holder, cardBookExtendBean)
        val list = cardBookExtendBean.list
        initRecyclerView(holder, list, cardBookExtendBean)

        // The click navigates first and then logs sndd_home_more with the uuid and title; a null
        // title is sent as the text "null".
        holder.tvMore.setOnClickListener {
            Router.navigate(it.context, "juvenile.dedao.find", "/find/expandread")
            val map = HashMap<String, String>()
            map["params_uuid"] = cardBookExtendBean.paramsUuid
            map["title"] = cardBookExtendBean.title.toString()
            AutoPointTracker.trackEvent("sndd_home_more", map)
        }
    }

    private fun initRecyclerView(holder: ViewHolder, books: List<BookEntity>?, cardBookExtendBean: CardBookExtendBean) {
        val context = holder.itemView.context
        // A new layout manager and adapter are set on every bind rather than reused from an
        // earlier bind.
        holder.recycleView.layoutManager = GridLayoutManager(context, 3)
        var i = 0
        // Each book is stamped with the card's paramsUuid before the adapter receives it; a null
        // list skips this and passes null on to setItems.
        books?.forEach {
            i += 1
            it.params_uuid = cardBookExtendBean.paramsUuid
        }
        holder.recycleView.adapter = createAdapter(books)
    }

    private fun createAdapter(list: List<BookEntity>?): BaseMultiTypeAdapter {
        val adapter = BaseMultiTypeAdapter()
        adapter.register(BookEntity::class.java, BookEntityViewBinder(null, true))
        adapter.setItems(list)
        return adapter
    }
}
