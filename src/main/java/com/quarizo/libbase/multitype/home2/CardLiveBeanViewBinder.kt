/*
 * Binds a home-page live card: a title over a nested list of live items, or a placeholder when
 * state is 1. onBindViewHolder first passes the bean to CardBindUtils and then toggles the content
 * and placeholder views. For content, it delegates to the holder's bind, which fills the title and
 * builds a new BaseMultiAdapter through initRecyclerView and createAdapter.
 */
package com.quarizo.libbase.multitype.home2

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.BaseMultiAdapter
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.widget.common.DDTextView
import me.drakeet.multitype.ItemViewBinder

class CardLiveBeanViewBinder : ItemViewBinder<CardLiveBean, CardLiveBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_card_live_bean, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, cardLiveBean: CardLiveBean) {
        // This call runs before the state check, so it happens for the placeholder and content
        // states alike.
        CardBindUtils.bindCardBean(holder, cardLiveBean)
        if (cardLiveBean.state != 1) {
            holder.content.visibility = View.VISIBLE
            holder.placeHolder.visibility = View.GONE
            holder.bind(cardLiveBean)
            // The divider view is hidden every time content is shown.
            holder.viewLine.visibility = View.GONE
        } else {
            holder.content.visibility = View.GONE
            holder.placeHolder.visibility = View.VISIBLE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The context is read once from itemView at construction and reused for each layout
         * manager.
         */
        val context: Context = itemView.context!!

        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(R.id.tvTitle)!!
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        val viewLine: View = itemView.findViewById<View>(R.id.view_line)!!
        val placeHolder: View = itemView.findViewById<View>(R.id.placeHolder)!!
        val content: View = itemView.findViewById<View>(R.id.content)!!

        /**
         * A null bean leaves the title and list as they were. An empty or null list sets the card's
         * title, clears the list and returns early.
         */
        fun bind(cardLiveBean: CardLiveBean?) {
            cardLiveBean?.let {
                if (it.getList() == null || it.getList().size < 1) {
                    tvTitle.text = it.getTitle()
                    recyclerView.adapter = null
                    return
                }
                tvTitle.text = it.getTitle()
                // No copy is made here, so createAdapter's change to the last item lands on the
                // list returned by the bean.
                val filterdList: MutableList<CardLiveItemBean> = it.getList()
                initRecyclerView(filterdList)
            }
        }

        private fun initRecyclerView(filterdList: MutableList<CardLiveItemBean>) {
            // A new layout manager and adapter replace the old ones on each bind with items.
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = createAdapter(filterdList)

        }

        private fun createAdapter(list: MutableList<CardLiveItemBean>): BaseMultiAdapter {
            val adapter = BaseMultiAdapter()
            adapter.registerItem(CardLiveItemBean::class.java, CardLiveItemBeanViewBinder())
            // Only the final entry gets line = 0, and it is set before setData. With three items,
            // only the third changes; an empty list is a no-op through lastOrNull.
            list.lastOrNull()?.line = 0
            adapter.setData(list)

            return adapter
        }
    }
}
