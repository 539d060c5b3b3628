/*
 * Binds a BenefitCard as a background image plus a nested three-column grid of its child cards. On
 * each bind it loads actionUrl into the background through Glide and stamps every child with the
 * parent's count as serialNo. It then installs a fresh grid layout manager and a new
 * MultiTypeAdapter listing the children, so the nested list is rebuilt for whatever card the
 * recycled holder now shows.
 */
package com.quarizo.libbase.multitype.benefit

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.AutoFitImageView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class BenefitCardViewBinder : ItemViewBinder<BenefitCard, BenefitCardViewBinder.ViewHolder>() {
    private val recyclerViewCount = 3

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): BenefitCardViewBinder.ViewHolder {
        val root = inflater.inflate(R.layout.item_benefit_card, parent, false)
        return BenefitCardViewBinder.ViewHolder(root)
    }

    override fun onBindViewHolder(holder: BenefitCardViewBinder.ViewHolder, benefitCard: BenefitCard) {
        Glide.with(holder.itemView.context).load(benefitCard.actionUrl).into(holder.ivBg)
        // Runs before the adapter is built so child binders already see the updated serialNo.
        adjustItem(benefitCard)
        initRecyclerView(holder, benefitCard)

    }

    // 把 count 赋给每个子卡片的 serialNo
    private fun adjustItem(benefitCard: BenefitCard) {
        for (benefitChildCard in benefitCard.childCards) {
            benefitChildCard.serialNo = benefitCard.count
        }
    }

    private fun initRecyclerView(holder: BenefitCardViewBinder.ViewHolder, benefitCard: BenefitCard) {
        // Three spans: seven children fill rows of 3, 3 and 1.
        holder.recycleView.layoutManager = GridLayoutManager(holder.itemView.context, recyclerViewCount)
        holder.recycleView.adapter = createAdapter(benefitCard)
    }

    private fun createAdapter(card: BenefitCard): MultiTypeAdapter {
        val adapter: MultiTypeAdapter = MultiTypeAdapter()
        adapter.register(BenefitChildCard::class.java, BenefitChildCardViewBinder())
        var items: List<Any>
        items = card.childCards
        adapter.setItems(items)
        return adapter
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBg: AutoFitImageView
        val recycleView: RecyclerView

        init {
            // The !! turns a missing view ID in the layout into an immediate exception when the
            // holder is created.
            ivBg = itemView.findViewById<AutoFitImageView>(R.id.ivBg)!!
            recycleView = itemView.findViewById<RecyclerView>(R.id.recycleView)!!

        }
    }
}
