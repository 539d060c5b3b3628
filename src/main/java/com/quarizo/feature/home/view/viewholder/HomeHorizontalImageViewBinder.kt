/*
 * Shows a HomeHorizontalImageBean as a single-image row. The image URL comes from baseInfo, and a
 * tap passes the bean's product to SubjectRouter.navigate.
 */
package com.quarizo.feature.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.setClickListener
import com.quarizo.feature.SubjectRouter
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeHorizontalImageBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDImageView

class HomeHorizontalImageViewBinder : IGCItemViewBinder<HomeHorizontalImageBean, HomeHorizontalImageViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_home_horizontal_image, parent, false)
        return Holder(view)
    }

    class Holder(itemView: View) : IGCViewHolder<HomeHorizontalImageBean>(itemView) {
        override fun onBind(item: HomeHorizontalImageBean) {
            // If baseInfo is null, null is passed as the URL; what DDImageView shows then depends
            // on setImageUrl.
            itemView.findViewById<DDImageView>(R.id.itemImage).setImageUrl(item.baseInfo?.img)
            // With a null product the tap does nothing, though the listener is still set.
            itemView.setClickListener(click = {
                item.product?.let { SubjectRouter.navigate(itemView.context, it) }
            })
        }

    }
}
