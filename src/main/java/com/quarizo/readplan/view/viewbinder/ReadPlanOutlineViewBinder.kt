/*
 * Binds one outline row of a read-plan list from a ReadPlanOutlineBean. onCreateViewHolder
 * inflates item_read_plan_sale_outline, and Holder.onBind sets a fixed title, the unit text and a
 * thumbnail, then opens PhotoPagerActivity when the thumbnail is tapped.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.bigimage.PhotoPagerActivity
import com.quarizo.libbase.bigimage.bean.BigImageBean
import com.quarizo.libbase.bigimage.bean.BigImageItemData
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanOutlineBean
import com.quarizo.setOnClick
import kotlinx.android.synthetic.main.item_read_plan_sale_outline.view.itemOutlineImage
import org.jetbrains.anko.textResource

class ReadPlanOutlineViewBinder : IGCItemViewBinder<ReadPlanOutlineBean, ReadPlanOutlineViewBinder.Holder>() {

    class Holder(view: View) : IGCViewHolder<ReadPlanOutlineBean>(view) {

        override fun onBind(item: ReadPlanOutlineBean) {
            itemView.findViewById<TextView>(R.id.tvTitle).textResource = R.string.read_plan_outline
            itemView.findViewById<TextView>(R.id.tvDesc).text = item.unitText
            // Visibility is set on every bind rather than left to the layout, so a reused row ends
            // up in the same state each time.
            itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
            itemView.itemOutlineImage.setImageUrl(item.courseMiniImageUrlNew)
            // The listener captures this bind's item, and each rebind replaces it, so a tap always
            // opens the current row's outline.
            itemView.itemOutlineImage.setOnClick {
                // The viewer gets a one-entry list starting at index 0 that pairs courseOutline
                // with courseOutlineQrcode, and it is asked to show the QR code.
                PhotoPagerActivity.start(itemView.context, BigImageBean.Builder()
                        .selectedIndex(0)
                        .data(arrayListOf(
                                BigImageItemData(
                                        item.courseOutline,
                                        item.courseOutlineQrcode
                                )
                        )).audioType("")
                        .isNeedQRCode(true)
                        .build())
            }
        }
    }

    /**
     * Passing attachToRoot as false lets the list attach the row itself, while the parent's layout
     * params still apply.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(inflater.inflate(R.layout.item_read_plan_sale_outline, parent, false))
}
