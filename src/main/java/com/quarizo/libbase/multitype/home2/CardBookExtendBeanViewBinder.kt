/*
 * Binds a home-page card that shows a titled grid of books with a "more" link, as one item type in
 * a multi-type list. onBindViewHolder chooses between the placeholder and the content from the
 * bean's state. With live books, it binds them and stores the bean as JSON in the HTTP cache under
 * a key built from paramsUuid. With no books, it restores the last stored copy instead. bindInfo
 * fills the texts and wires the "more" click, and initRecyclerView tags each book with the card's
 * paramsUuid before building a three-column adapter.
 */
package com.quarizo.libbase.multitype.home2

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.MultiItemAdapter
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.multitype.base.BookEntity
import com.quarizo.libbase.multitype.home.BookEntityViewBinder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.utils.statistics.EventReporter
import com.quarizo.libbase.widget.common.DDTextView
import com.google.gson.Gson
import com.luojilab.netsupport.autopoint.AutoPointHelper

import me.drakeet.multitype.ItemViewBinder

class CardBookExtendBeanViewBinder : ItemViewBinder<CardBookExtendBean, CardBookExtendBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_card_book_extend_bean, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: View = itemView.findViewById<View>(R.id.content)!!
        val placeHolder: View = itemView.findViewById<View>(R.id.placeHolder)!!

        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_title)!!
        val tvMore: DDTextView = itemView.findViewById<DDTextView>(R.id.tv_more)!!
        val recycleView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, cardBookExtendBean: CardBookExtendBean) {
        // State 1 shows only the placeholder; INVISIBLE rather than GONE keeps both views
        // occupying their layout space.
        if (cardBookExtendBean.state == 1) {
            holder.placeHolder.visibility = View.VISIBLE
            holder.content.visibility = View.INVISIBLE
        } else {
            holder.placeHolder.visibility = View.INVISIBLE
            holder.content.visibility = View.VISIBLE

            // Without a list, fall back to the cached copy of this card
            if (cardBookExtendBean.list == null || cardBookExtendBean.list.size < 1) {
                // Same key as the saveCache call below, so each paramsUuid has its own cached
                // card.
                val data = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_book_extend_" + cardBookExtendBean.paramsUuid)
                // An empty cache or a JSON parse failure leaves the card's views as they were.
                if (data.isNotEmpty()) {
                    try {
                        // Shadows the parameter; the restored bean is only bound, not saved again.
                        val cardBookExtendBean = Gson().fromJson(data, CardBookExtendBean::class.java)
                        bindInfo(holder, cardBookExtendBean)
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }
                // Returning here skips the touch-size adjustment and CardBindUtils.bindCard for
                // the cached path.
                return
            }

            bindInfo(holder, cardBookExtendBean)
            // Enlarges the tap area of the "more" label by 20.
            ViewTouchSizeUtil.adjust(holder.tvMore, 20)

            // Saved only after a successful bind with a non-empty list, so a later empty response
            // can show this copy.
            HttpCacheUtils.saveCache(holder.itemView.context,
                    Gson().toJson(cardBookExtendBean), "key_home_http_cache_card_book_extend_" + cardBookExtendBean.paramsUuid)
        }


        // Reached for the placeholder state and for live data.
        CardBindUtils.bindCard(holder, cardBookExtendBean)
    }

    private fun bindInfo(holder: ViewHolder, cardBookExtendBean: CardBookExtendBean) {
        holder.tvTitle.text = cardBookExtendBean.title
        holder.tvMore.text = cardBookExtendBean.moreName


        val list = cardBookExtendBean.list
        initRecyclerView(holder, list, cardBookExtendBean)

        // A new listener is set on each bind, capturing this bean, so the reported uuid and title
        // belong to the card currently shown.
        holder.tvMore.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                AutoPointHelper.getInstance().trackClick(v)

                RouterHelper.openRoute(v.context, "juvenile.dedao.find", "/find/expandread")

                val map = HashMap<String, String>()
                val paramsUuid = cardBookExtendBean.paramsUuid
                map["params_uuid"] = paramsUuid
                // Concatenating with "" turns a null title into the text "null" rather than a null
                // map value.
                map["title"] = "" + cardBookExtendBean.title
                EventReporter.report("sndd_home_more", map)
            }
        })
    }

    private fun initRecyclerView(holder: ViewHolder, books: List<BookEntity>, cardBookExtendBean: CardBookExtendBean) {
        val context = holder.itemView.context
        holder.recycleView.layoutManager = GridLayoutManager(context, 3)
        for (bookEntity in books) {
            // Mutates the shared BookEntity objects in place, so the book binders can read the
            // card's uuid.
            bookEntity.params_uuid = cardBookExtendBean.paramsUuid
        }
        holder.recycleView.adapter = createAdapter(books)
    }

    /**
     * A fresh adapter is built on every bind rather than reusing the previous one.
     */
    private fun createAdapter(books: List<BookEntity>): MultiItemAdapter {
        val adapter = MultiItemAdapter()
        adapter.register(BookEntity::class.java, BookEntityViewBinder(true))
        adapter.setItems(books)
        return adapter
    }

}
